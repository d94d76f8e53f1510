/*
 * Looks up a ProfileRepository in Koin's root scope with no qualifier and no parameters, finding
 * the Koin instance from the given ComponentCallbacks. Each invoke repeats the lookup, so
 * EditPhoneNumberFragment wraps it in a synchronized Lazy that caches the first result.
 */
package com.zaldarix.android.account.editprofile.presentation;

import android.content.ComponentCallbacks;

import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import repository.ProfileRepository;

public final class PhoneViewModelProvider extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return ((ScopeRegistry) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry()).getRootScope().get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null);
    }

    public final ComponentCallbacks callbacks;

    public PhoneViewModelProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier scope, Function0 parameters) {
        super(0);
        callbacks = componentCallbacks;
    }
}
