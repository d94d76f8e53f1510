package com.zaldarix.android.checkout.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import db.a_2;

import eb.j_2;

import nb.a0_2;

/**
 * Same as ViewModelStoreFactory: it wraps the fragment's own ViewModelStore and builds a new
 * wrapper on every call.
 */
public final class PaymentViewModelStoreFactory extends j_2 implements a_2 {
    public final Fragment fragment;

    @Override
    public Object d() {
        Fragment storeOwner = this.fragment;
        a0_2.h(storeOwner, "storeOwner");
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        a0_2.g(viewModelStore, "storeOwner.viewModelStore");
        return new oc.a_2(viewModelStore);
    }

    public PaymentViewModelStoreFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
