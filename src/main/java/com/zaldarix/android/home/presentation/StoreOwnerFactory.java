package com.zaldarix.android.home.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import function.Producer;

import jvm.BaseLambda;

import owners.StoreHolder;

/**
 * Wraps owner.r() in a StoreHolder, so view models resolved through it share that store.
 */
public final class StoreOwnerFactory
        extends BaseLambda
        implements
        Producer {
    @Override
    public Object invoke() {
        Fragment storeOwner =
                owner;
        ViewModelStore store = storeOwner.r();
        return new StoreHolder(store);
    }

    public StoreOwnerFactory ( Fragment owner) {
        super(0);
        this.owner = owner;
    }


    public final Fragment owner;
}
