package com.zaldarix.android.home.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import db.a_2;

import eb.j_2;

public final class AcceptTermsViewModelStoreFactory extends j_2 implements a_2 {

    public final Fragment fragment;

    public AcceptTermsViewModelStoreFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;

    }

    @Override
    public Object d() {
        Fragment storeOwner = this.fragment;

        // Hands over this fragment's own ViewModelStore rather than the one of the host activity.
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        return new oc.a_2(viewModelStore);
    }
}
