/*
 * Supplies a fragment's arguments Bundle on demand as a no-argument Kotlin function; WebFragment
 * passes it to NavArgsLazy, which reads its navigation arguments from that bundle.
 */
package com.zaldarix.android;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            // A fragment created without arguments is treated as a programming error, so this
            // throws instead of returning null.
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
