/*
 * Resolves GetPhoneNumberViewModel through Koin when the fragment's lazy first reads it. The
 * ViewModelOwner comes from storeProvider, so the instance lives in the fragment's ViewModelStore,
 * and the construction parameters come from parametersProvider. Koin is passed null as the
 * qualifier.
 */
package com.zaldarix.android.account.presentation.login;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import login.GetPhoneNumberViewModel;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

import org.koin.core.qualifier.Qualifier;

public final class GetPhoneNumberViewModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 storeProvider;
    public final Function0 parametersProvider;

    @Override
    public Object invoke() {
        Fragment owner = this.fragment;
        // Because the owner wraps the fragment's own store, repeated reads and view recreation in
        // the same fragment get the same view model.
        return ComponentCallbackExtKt.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(GetPhoneNumberViewModel.class), storeProvider,
                this.parametersProvider);
    }

    public GetPhoneNumberViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 storeProvider, Function0 parametersProvider) {
        super(0);
        this.fragment = fragment;
        this.storeProvider = storeProvider;
        this.parametersProvider = parametersProvider;
    }
}
