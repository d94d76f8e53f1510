/*
 * Resolves AcceptTermsViewModel through Koin on the first read of the fragment's lazy and keeps it
 * in the ViewModelStore supplied by the owner factory. It passes no qualifier and no parameters,
 * so the default definition is built without arguments.
 */
package com.zaldarix.android.home.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import home.AcceptTermsViewModel;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

public final class AcceptTermsViewModelInjector extends Lambda implements Function0 {

    public final Fragment fragment;
    public final Function0 storeFactory;


    public AcceptTermsViewModelInjector(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 storeFactory, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeFactory = storeFactory;

    }

    @Override
    public Object invoke() {
        return ComponentCallbackExtKt.getViewModel(this.fragment, null, Reflection.getOrCreateKotlinClass(AcceptTermsViewModel.class), this.storeFactory, null);
    }
}
