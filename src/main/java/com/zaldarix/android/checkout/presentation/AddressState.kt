/*
 * Screen states: Loading holds a load state and an optional message, and Success holds a load
 * state.
 */
package com.zaldarix.android.checkout.presentation

import com.zaldarix.android.uikit.LoadState

sealed class AddressState {
    class Loading(val loadState: LoadState, val message: String?) : AddressState()
    class Success(val loadState: LoadState) : AddressState()
}
