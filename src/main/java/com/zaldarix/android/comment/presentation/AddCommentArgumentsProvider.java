package com.zaldarix.android.comment.presentation;

import android.os.Bundle;

import androidx.activity.f_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.Fragment;

import db.a_2;

import eb.j_2;

public final class AddCommentArgumentsProvider extends j_2 implements a_2 {

    public final Fragment fragment;

    public AddCommentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;

    }

    @Override
    public Object d() {
        // Returns the raw Bundle. A fragment created without arguments fails here with
        // IllegalStateException naming the fragment.
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(m_2.a(f_2.a("Fragment "), this.fragment, " has null arguments"));
        }
        return arguments;
    }
}
