/*
 * Supplies this fragment's ViewModelStore wrapped in a Koin ViewModelOwner, so
 * AcceptTermsViewModel is scoped to the fragment and not to its activity.
 */
package com.zaldarix.android.home.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AcceptTermsViewModelStoreFactory extends Lambda implements Function0 {

    public final Fragment fragment;

    public AcceptTermsViewModelStoreFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;

    }

    @Override
    public Object invoke() {
        Fragment storeOwner = this.fragment;

        // The store is read on each invoke and not at construction because a fragment's
        // ViewModelStore can only be reached once the fragment is attached.
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, null);
    }
}
