/*
 * Wraps a fragment's ViewModelStore in a Koin ViewModelOwner as a deferred function; WebFragment
 * hands it to WebViewModelProvider so the resolved WebViewModel is kept in that fragment's store.
 */
package com.zaldarix.android;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, null);
    }

    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
