package com.zaldarix.android.account.editprofile.presentation;

import android.content.ComponentCallbacks;

import binding.ErrorBinding;

import db.a_2;

import eb.j_2;
import eb.v_2;

import repository.ProfileRepository;

/**
 * Resolves a ProfileRepository from the scope reached through the given callbacks, with no
 * qualifier and no parameters.
 */
public final class PhoneViewModelProvider extends j_2 implements a_2 {

    @Override
    public final Object d() {
        return ((ErrorBinding) sb.i_2.h(callbacks).b).getScope().a(v_2.a(ProfileRepository.class), null, null);
    }

    public final ComponentCallbacks callbacks;

    public PhoneViewModelProvider(ComponentCallbacks componentCallbacks, zc.a_2 scope, a_2 parameters) {
        super(0);
        callbacks = componentCallbacks;
    }
}
