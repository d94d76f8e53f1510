package com.zaldarix.android.home.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

/**
 * Wraps the owner's ViewModelStore in a ViewModelOwner, so view models resolved through it share
 * that store.
 */
public final class StoreOwnerFactory
        extends Lambda
        implements
        Function0 {
    @Override
    public Object invoke() {
        Fragment storeOwner =
                owner;
        ViewModelStore store = storeOwner.getViewModelStore();
        return new ViewModelOwner(store, null);
    }

    public StoreOwnerFactory ( Fragment owner) {
        super(0);
        this.owner = owner;
    }


    public final Fragment owner;
}
