package com.zaldarix.android.home.presentation;

import android.content.ComponentCallbacks;

import org.koin.core.registry.ScopeRegistry;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import repository.ProfileRepository;

import org.koin.core.qualifier.Qualifier;

/**
 * Looks up ProfileRepository in the component's injection scope on each call. The qualifier and
 * parameters are not kept, and get receives nulls for both.
 */
public final class SessionProviderFactory
        extends Lambda
        implements
        Function0 {
    @Override
    public final Object invoke() {
        return ((ScopeRegistry) ComponentCallbackExtKt.getKoin(this.component).getScopeRegistry()).getRootScope()
                .get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null);
    }

    public SessionProviderFactory( ComponentCallbacks component,  Qualifier qualifier,
             Function0 parameters) {
        super(0);
        this.component = component;
    }


    public final ComponentCallbacks component;
}
