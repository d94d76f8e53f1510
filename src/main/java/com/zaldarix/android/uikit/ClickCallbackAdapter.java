/*
 * Adapts a Kotlin no-argument function to a View click listener. Each click invokes the callback,
 * and a null callback makes clicks do nothing.
 */
package com.zaldarix.android.uikit;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickCallbackAdapter implements View.OnClickListener {
    private final Function0<Unit> callback;

    public ClickCallbackAdapter(Function0<Unit> callback, int id) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.invoke();
        }
    }
}
