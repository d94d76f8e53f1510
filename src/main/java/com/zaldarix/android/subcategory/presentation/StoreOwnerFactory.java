/*
 * Builds a Koin ViewModelOwner around the fragment's own ViewModelStore each time it is invoked;
 * ViewModelResolver receives it as the owner factory, so SubCategoryViewModel lives in that
 * fragment's store.
 */
package com.zaldarix.android.subcategory.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class StoreOwnerFactory extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    public final Fragment fragment;

    public StoreOwnerFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelOwner invoke() {
        Fragment storeOwner = fragment;
        // Read at invoke time, not at construction.
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        return new ViewModelOwner(viewModelStore, null);
    }
}
