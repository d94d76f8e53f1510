/*
 * The four load states a screen's content can be in.
 */
package com.zaldarix.android.uikit

enum class LoadState {
    LOADING, EMPTY_PAGE, ERROR, NOTHING
}
