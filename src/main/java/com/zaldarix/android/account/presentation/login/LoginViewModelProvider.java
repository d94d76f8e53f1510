/*
 * Resolves LoginViewModel through Koin when LoginFragment's lazy first reads it. It uses the
 * ViewModelOwner from storeProvider, so the instance lives in the fragment's ViewModelStore. Koin
 * receives null for both the qualifier and the parameters, so the view model is created without
 * construction parameters.
 */
package com.zaldarix.android.account.presentation.login;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import login.LoginViewModel;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

import org.koin.core.qualifier.Qualifier;

public final class LoginViewModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 storeProvider;

    @Override
    public Object invoke() {
        return ComponentCallbackExtKt.getViewModel(fragment, null, Reflection.getOrCreateKotlinClass(LoginViewModel.class), storeProvider,
                null);
    }

    public LoginViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 storeProvider, Function0 parametersProvider) {
        super(0);
        this.fragment = fragment;
        this.storeProvider = storeProvider;
    }
}
