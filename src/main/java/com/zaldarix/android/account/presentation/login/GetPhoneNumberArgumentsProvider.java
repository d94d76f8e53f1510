/*
 * Supplies the phone-number screen's argument bundle on demand. invoke returns the fragment's
 * arguments, or throws IllegalStateException naming the fragment when none were set. Because
 * NavArgsLazy holds this provider, the check runs at the first argument read, not at construction.
 */
package com.zaldarix.android.account.presentation.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetPhoneNumberArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle result = this.fragment.getArguments();
        if (result == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        } else {
            return result;
        }
    }

    public GetPhoneNumberArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
