/*
 * Forwards a click on one of SimpleToolbar's icons to the matching callback field of that toolbar.
 */
package com.zaldarix.android.uikit;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener of SimpleToolbar's icons: 0 navigation, 1 more, 2 second more.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    private final SimpleToolbar toolbar;
    private final int which;

    public ToolbarClickListener(SimpleToolbar toolbar, int which) {
        this.toolbar = toolbar;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // The field is read at click time, so callbacks set on the toolbar after this listener is
        // attached still apply. Any which other than 0 or 1 maps to the second more callback.
        Function0<Unit> callback = which == 0 ? toolbar.navigationClickListener
                : which == 1 ? toolbar.moreClickListener : toolbar.secondMoreClickListener;
        if (callback != null) {
            callback.invoke();
        }
    }
}
