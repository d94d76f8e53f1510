package com.zaldarix.android.account.presentation.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import oc.a_2;

/**
 * Lazily supplies this fragment's ViewModelStore, scoping LoginViewModel to this fragment
 * instance.
 */
public final class LoginViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.fragment.getViewModelStore();
        return new a_2(viewModelStore);
    }

    public LoginViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
