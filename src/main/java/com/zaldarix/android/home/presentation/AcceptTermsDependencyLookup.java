package com.zaldarix.android.home.presentation;

import android.content.ComponentCallbacks;

import db.a_2;

import eb.j_2;
import eb.v_2;

import repository.ProfileRepository;

import u1.i_2;

public final class AcceptTermsDependencyLookup extends j_2 implements a_2 {

    public final ComponentCallbacks callbacks;

    /**
     * qualifier and parameters are accepted but unused. The lookup is by the ProfileRepository
     * class alone.
     */
    public AcceptTermsDependencyLookup(ComponentCallbacks callbacks, zc.a_2 qualifier, a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object d() {
        return ((i_2) sb.i_2.h(this.callbacks).b).f().a(v_2.a(ProfileRepository.class), null, null);
    }
}
