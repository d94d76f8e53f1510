package com.zaldarix.android;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import db.a_2;

import eb.j_2;

/**
 * Supplies the fragment's arguments on demand and throws, naming the fragment, when none were set.
 */
public final class ArgumentsProvider extends j_2 implements a_2 {

    @Override
    public Object d() {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException((new StringBuilder("Fragment ")).append(fragment).append(" has null arguments").toString());
        } else {
            return bundle;
        }
    }

    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
