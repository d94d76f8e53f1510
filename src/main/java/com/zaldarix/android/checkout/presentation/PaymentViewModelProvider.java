/*
 * Resolves the payment view model through Koin and serves as the initializer of the fragment's
 * lazy property.
 */
package com.zaldarix.android.checkout.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import payment.PaymentViewModel;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

public final class PaymentViewModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 factory;
    public final Function0 parameters;

    @Override
    public Object invoke() {
        Fragment owner = this.fragment;
        Function0 storeFactory = this.factory;
        Function0 parametersProvider = this.parameters;
        // Koin returns the view model already held in the owner's store if one exists, and only
        // otherwise builds it with the parameters the provider supplies, so the parameters are
        // read just once per store.
        return ComponentCallbackExtKt.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(PaymentViewModel.class), storeFactory, parametersProvider);
    }

    public PaymentViewModelProvider(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 factory, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.factory = factory;
        this.parameters = parameters;
    }
}
