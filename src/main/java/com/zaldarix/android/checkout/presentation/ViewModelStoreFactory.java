/*
 * Wraps the fragment's own ViewModelStore as a Koin owner, so a view model resolved through it is
 * scoped to this fragment and cleared when the fragment is destroyed.
 */
package com.zaldarix.android.checkout.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Fragment storeOwner = this.fragment;
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        // Reading the store throws IllegalStateException on a detached fragment, so invoke() must
        // come after attachment.
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, null);
    }

    public ViewModelStoreFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
