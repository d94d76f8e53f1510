/*
 * Resolves SubCategoryViewModel through Koin's getViewModel for the given fragment, with no
 * qualifier, using the owner factory and the parameters factory stored at construction;
 * SubCategoryFragment runs it once through its lazy.
 */
package com.zaldarix.android.subcategory.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

import org.koin.core.qualifier.Qualifier;

import subcategory.SubCategoryViewModel;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 parametersFactory;
    public final Function0 storeOwnerFactory;

    public ViewModelResolver(Fragment fragment, Qualifier qualifier, Function0 storeOwnerFactory, Function0 parametersFactory) {
        super(0);
        this.fragment = fragment;
        this.storeOwnerFactory = storeOwnerFactory;
        this.parametersFactory = parametersFactory;
    }

    @Override
    public Object invoke() {
        Fragment storeOwnerProvider = fragment;
        // The local parametersProvider holds storeOwnerFactory and parameterProvider holds
        // parametersFactory; the names do not match the values, so go by the assignments when
        // changing the call.
        Function0 parametersProvider = storeOwnerFactory;
        Function0 parameterProvider = parametersFactory;
        return ComponentCallbackExtKt.getViewModel(
                storeOwnerProvider,
                null,
                Reflection.getOrCreateKotlinClass(SubCategoryViewModel.class),
                parametersProvider,
                parameterProvider
        );
    }
}
