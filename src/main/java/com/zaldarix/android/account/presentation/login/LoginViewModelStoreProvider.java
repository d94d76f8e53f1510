/*
 * Wraps LoginFragment's own ViewModelStore in a Koin ViewModelOwner. LoginViewModelProvider passes
 * it on, so the login view model is scoped to the fragment and shared across its view recreations.
 * A new wrapper is made on each invoke, around the same store.
 */
package com.zaldarix.android.account.presentation.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class LoginViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.fragment.getViewModelStore();
        return new ViewModelOwner(viewModelStore, null);
    }

    public LoginViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
