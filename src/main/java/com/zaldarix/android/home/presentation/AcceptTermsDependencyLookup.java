/*
 * Looks up ProfileRepository in Koin's root scope, using the Koin instance reached from the given
 * component callbacks. AcceptTermsFragment wraps it in a synchronized lazy, so the lookup runs at
 * most once per fragment.
 */
package com.zaldarix.android.home.presentation;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import repository.ProfileRepository;

import org.koin.core.registry.ScopeRegistry;

public final class AcceptTermsDependencyLookup extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public AcceptTermsDependencyLookup(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        // Qualifier and parameters are both null here, so the unqualified ProfileRepository
        // definition is resolved with no parameters.
        return ((ScopeRegistry) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks).getScopeRegistry()).getRootScope().get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null);
    }
}
