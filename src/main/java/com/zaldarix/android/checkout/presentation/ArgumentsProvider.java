/*
 * Supplies a fragment's argument Bundle on demand as a no-argument function, for lazy parsing of
 * navigation arguments, and fails fast when the fragment has none.
 */
package com.zaldarix.android.checkout.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        // The arguments are read on every call, so arguments set after construction are still
        // seen.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
