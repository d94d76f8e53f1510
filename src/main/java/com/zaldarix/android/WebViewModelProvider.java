/*
 * Resolves WebViewModel when invoked by calling Koin's getViewModel on the fragment with no
 * qualifier or parameters, using the stored store provider to pick the ViewModelStore; WebFragment
 * wraps it in a Lazy so this runs once.
 */
package com.zaldarix.android;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import viewmodel.WebViewModel;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

public final class WebViewModelProvider extends Lambda implements Function0 {


    @Override
    public Object invoke() {
        return ComponentCallbackExtKt.getViewModel(fragment, null, Reflection.getOrCreateKotlinClass(WebViewModel.class), storeProvider, null);
    }

    public final Fragment fragment;
    public final Function0 storeProvider;

    public WebViewModelProvider(Fragment fragment, org.koin.core.qualifier.Qualifier scope, Function0 storeProvider, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeProvider = storeProvider;
    }
}
