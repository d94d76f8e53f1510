/*
 * Resolves a BrandsViewModel through Koin when invoked, for the owner fragment, using the view
 * model store that storeOwnerProvider returns. HomeFragment wraps it in a Kotlin lazy, so the
 * lookup runs on first access.
 */
package com.zaldarix.android.home.presentation;

import androidx.fragment.app.Fragment;

import brands.BrandsViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

public final class BrandsViewModelProviderFactory
        extends Lambda
        implements
        Function0 {
    @Override
    public Object invoke() {
        // The store owner returned by storeOwnerProvider decides which ViewModelStore holds the
        // instance, so later calls with the same store get the same view model back.
        return ComponentCallbackExtKt.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(BrandsViewModel.class), storeOwnerProvider, null);
    }

    public BrandsViewModelProviderFactory( Fragment owner, Qualifier qualifier,
             Function0 storeOwnerProvider, Function0 parameters) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.owner = owner;
        this.storeOwnerProvider = storeOwnerProvider;
    }


    public final Fragment owner;
    public final Function0 storeOwnerProvider;
}
