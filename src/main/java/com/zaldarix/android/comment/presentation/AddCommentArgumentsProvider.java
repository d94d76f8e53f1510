/*
 * Supplies a fragment's argument Bundle to a NavArgsLazy, which calls it on first read to build
 * the typed arguments, so the fragment must have been given arguments.
 */
package com.zaldarix.android.comment.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AddCommentArgumentsProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public AddCommentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;

    }

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // With no Bundle there is nothing to parse, so this fails fast with an
        // IllegalStateException that names the fragment rather than returning null.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return arguments;
    }
}
