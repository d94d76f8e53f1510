/*
 * Resolves AddCommentViewModel through Koin when the fragment's view model lazy is first read. It
 * passes on the owner factory, which supplies the fragment's ViewModelStore, and the parameters
 * function that carries the navigation arguments, so the instance is kept in and reused from that
 * store.
 */
package com.zaldarix.android.comment.presentation;

import androidx.fragment.app.Fragment;

import comment.AddCommentViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt;

public final class AddCommentViewModelInjector extends Lambda implements Function0 {

    public final Fragment fragment;
    public final Function0 storeFactory;

    public final Function0 parameters;


    public AddCommentViewModelInjector(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 storeFactory, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeFactory = storeFactory;
        this.parameters = parameters;

    }

    @Override
    public Object invoke() {
        // The qualifier passed is null, so the unqualified definition for AddCommentViewModel is
        // used.
        return ComponentCallbackExtKt.getViewModel(this.fragment, null, Reflection.getOrCreateKotlinClass(AddCommentViewModel.class), this.storeFactory, this.parameters);
    }
}
