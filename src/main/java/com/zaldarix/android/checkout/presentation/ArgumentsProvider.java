package com.zaldarix.android.checkout.presentation;

import android.os.Bundle;

import androidx.activity.f_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;

import db.a_2;

import eb.j_2;

/**
 * Supplies the fragment's bundle and treats null as an error rather than an empty result, naming
 * the fragment in the message.
 */
public final class ArgumentsProvider extends j_2 implements a_2 {
    public final Fragment fragment;

    @Override
    public Object d() {
        Bundle arguments = this.fragment.l;
        if (arguments != null) {
            return arguments;
        } else {
            throw new IllegalStateException(m_2.a(f_2.a("Fragment "), this.fragment, " has null arguments"));
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
