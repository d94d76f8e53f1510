package com.zaldarix.android.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of this Activity (no effect on another Context). */
fun Context.hideKeyboard() {
    val activity = this as? Activity ?: return
    val view = activity.currentFocus ?: activity.window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
