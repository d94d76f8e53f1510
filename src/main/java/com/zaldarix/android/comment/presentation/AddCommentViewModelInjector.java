package com.zaldarix.android.comment.presentation;

import androidx.fragment.app.Fragment;

import comment.AddCommentViewModel;

import db.a_2;

import eb.j_2;
import eb.v_2;

import wb.f_2;

public final class AddCommentViewModelInjector extends j_2 implements a_2 {

    public final Fragment fragment;
    public final a_2 storeFactory;

    public final a_2 parameters;


    /**
     * qualifier is accepted but never stored, so the view model is always resolved without one.
     */
    public AddCommentViewModelInjector(Fragment fragment, zc.a_2 qualifier, a_2 storeFactory, a_2 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeFactory = storeFactory;
        this.parameters = parameters;

    }

    @Override
    public Object d() {
        // Resolved by the AddCommentViewModel class, using the navigation-argument parameters
        // supplied at construction.
        return f_2.a(this.fragment, null, this.storeFactory, v_2.a(AddCommentViewModel.class), this.parameters);
    }
}
