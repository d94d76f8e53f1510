package com.zaldarix.android.home.presentation;

import androidx.fragment.app.Fragment;

import function.Producer;

import homeviewmodel.HomeViewModel;

import jvm.BaseLambda;
import jvm.KotlinClasses;

import qualifiers.Qualifier;

import viewmodels.ViewModelResolver;

/**
 * Builds HomeViewModel in whatever store storeOwnerProvider supplies. The qualifier and parameters
 * are dropped, and resolve is passed null for both.
 */
public final class HomeViewModelProviderFactory
        extends BaseLambda
        implements
        Producer {
    @Override
    public Object invoke() {
        return ViewModelResolver.resolve(owner, null, storeOwnerProvider, KotlinClasses.of(HomeViewModel.class), null);
    }

    public HomeViewModelProviderFactory( Fragment owner, Qualifier qualifier,
             Producer storeOwnerProvider,  Producer parameters) {
        super(0);
        this.owner = owner;
        this.storeOwnerProvider = storeOwnerProvider;
    }


    public final Fragment owner;
    public final Producer storeOwnerProvider;
}
