package com.zaldarix.android;

import androidx.fragment.app.Fragment;

import db.a_2;

import eb.j_2;
import eb.v_2;

import viewmodel.WebViewModel;

import wb.f_2;

/**
 * Resolves a WebViewModel for the fragment, taking the store from storeProvider. It is called only
 * when the lazy value is first read.
 */
public final class WebViewModelProvider extends j_2 implements a_2 {


    @Override
    public Object d() {
        return f_2.a(fragment, null, storeProvider, v_2.a(WebViewModel.class), null);
    }

    public final Fragment fragment;
    public final a_2 storeProvider;

    public WebViewModelProvider(Fragment fragment, zc.a_2 scope, a_2 storeProvider, a_2 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeProvider = storeProvider;
    }
}
