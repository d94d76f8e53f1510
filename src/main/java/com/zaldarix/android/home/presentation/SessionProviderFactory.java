package com.zaldarix.android.home.presentation;

import android.content.ComponentCallbacks;

import binding.ErrorBinding;

import di.ComponentInjection;

import function.Producer;

import jvm.BaseLambda;
import jvm.KotlinClasses;

import profile.ProfileRepository;

import qualifiers.Qualifier;

/**
 * Looks up ProfileRepository in the component's injection scope on each call. The qualifier and
 * parameters are not kept, and get receives nulls for both.
 */
public final class SessionProviderFactory
        extends BaseLambda
        implements
        Producer {
    @Override
    public final Object invoke() {
        return ((ErrorBinding) ComponentInjection.forComponent(this.component).container).getScope()
                .get(KotlinClasses.of(ProfileRepository.class), null, null);
    }

    public SessionProviderFactory( ComponentCallbacks component,  Qualifier qualifier,
             Producer parameters) {
        super(0);
        this.component = component;
    }


    public final ComponentCallbacks component;
}
