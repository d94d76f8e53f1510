/*
 * Gives Koin the view-model owner for the payment view model: the fragment's own ViewModelStore,
 * so the model lives as long as this fragment rather than its activity.
 */
package com.zaldarix.android.checkout.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentViewModelStoreFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Fragment storeOwner = this.fragment;
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        // Fragment.getViewModelStore() throws IllegalStateException if the fragment is detached,
        // so this must run only after attachment.
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, null);
    }

    public PaymentViewModelStoreFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
