/*
 * Resolves the session view model through Koin from the store the factory supplies, and serves as
 * the initializer of the fragment's lazy property.
 */
package com.zaldarix.android.checkout.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import payment.SessionViewModel;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

public final class SessionModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 factory;

    @Override
    public Object invoke() {
        // No qualifier and no parameters are passed, so Koin must be able to build the model from
        // its module definition alone.
        return ComponentCallbackExtKt.getViewModel(this.fragment, null, Reflection.getOrCreateKotlinClass(SessionViewModel.class), this.factory, null);
    }

    public SessionModelProvider(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 factory, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.factory = factory;
    }
}
