package com.zaldarix.android.checkout.presentation;

import androidx.fragment.app.Fragment;

import db.a_2;

import eb.j_2;
import eb.v_2;

import payment.PaymentViewModel;

import wb.f_2;

/**
 * Unlike SessionModelProvider, this forwards the parameters provider, so the values supplied by
 * the fragment reach the lookup. The qualifier is still ignored and passed as null.
 */
public final class PaymentViewModelProvider extends j_2 implements a_2 {
    public final Fragment fragment;
    public final a_2 factory;
    public final a_2 parameters;

    @Override
    public Object d() {
        Fragment owner = this.fragment;
        a_2 storeFactory = this.factory;
        a_2 parametersProvider = this.parameters;
        return f_2.a(owner, null, storeFactory, v_2.a(PaymentViewModel.class), parametersProvider);
    }

    public PaymentViewModelProvider(Fragment fragment, zc.a_2 qualifier, a_2 factory, a_2 parameters) {
        super(0);
        this.fragment = fragment;
        this.factory = factory;
        this.parameters = parameters;
    }
}
