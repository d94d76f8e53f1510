package com.zaldarix.android.home.presentation;

import androidx.fragment.app.Fragment;

import db.a_2;

import eb.j_2;
import eb.v_2;

import home.AcceptTermsViewModel;

import wb.f_2;

public final class AcceptTermsViewModelInjector extends j_2 implements a_2 {

    public final Fragment fragment;
    public final a_2 storeFactory;


    /**
     * qualifier and parameters are accepted but not stored. The view model is always resolved with
     * null parameters.
     */
    public AcceptTermsViewModelInjector(Fragment fragment, zc.a_2 qualifier, a_2 storeFactory, a_2 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeFactory = storeFactory;

    }

    @Override
    public Object d() {
        return f_2.a(this.fragment, null, this.storeFactory, v_2.a(AcceptTermsViewModel.class), null);
    }
}
