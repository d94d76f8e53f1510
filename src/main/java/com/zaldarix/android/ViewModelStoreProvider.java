package com.zaldarix.android;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import db.a_2;

import eb.j_2;

/**
 * Returns this fragment's own view model store wrapped for the lookup, so view models are scoped
 * to the fragment.
 */
public final class ViewModelStoreProvider extends j_2 implements a_2 {

    @Override
    public Object d() {
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        return new oc.a_2(viewModelStore);
    }

    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
