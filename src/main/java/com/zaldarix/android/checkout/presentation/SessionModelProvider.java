package com.zaldarix.android.checkout.presentation;

import androidx.fragment.app.Fragment;

import db.a_2;

import eb.j_2;
import eb.v_2;

import payment.SessionViewModel;

import wb.f_2;

/**
 * The qualifier and parameters constructor arguments are ignored, and the lookup always passes
 * null in their place.
 */
public final class SessionModelProvider extends j_2 implements a_2 {
    public final Fragment fragment;
    public final a_2 factory;

    @Override
    public Object d() {
        return f_2.a(this.fragment, null, this.factory, v_2.a(SessionViewModel.class), null);
    }

    public SessionModelProvider(Fragment fragment, zc.a_2 qualifier, a_2 factory, a_2 parameters) {
        super(0);
        this.fragment = fragment;
        this.factory = factory;
    }
}
