/*
 * Supplies a fragment's argument Bundle as a no-argument function, read fresh on each invoke;
 * SubCategoryFragment hands it to NavArgsLazy, and a fragment without arguments makes it throw
 * IllegalStateException.
 */
package com.zaldarix.android.subcategory.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
