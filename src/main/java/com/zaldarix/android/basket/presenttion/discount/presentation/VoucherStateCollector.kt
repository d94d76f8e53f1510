/*
 * Turns each discount state from a flow into changes on the fragment's views. Loading shows the
 * button's progress. Success stops it, posts an empty "voucher" fragment result, shows the
 * response message and goes back. Failure stops it and puts the error text on the input layout.
 * Every branch reads the fragment's binding, so collection must end before the view is destroyed.
 */
package com.zaldarix.android.basket.presenttion.discount.presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.DiscountDto
import kotlinx.coroutines.flow.FlowCollector
import state.DiscountState
import state.Failure
import state.InputError
import state.Loading
import state.Success
import ui.UiMessages

// Renders discount state changes on the given fragment.
class VoucherStateCollector<T : DiscountState?>(private val fragment: VouchersFragment) :
    FlowCollector<T> {
    /**
     * A null state or any other DiscountState subtype matches no branch and is ignored.
     */
    override suspend fun emit(state: T) {
        when (state) {
            is Loading -> VouchersFragment.setLoadingState(fragment, true)

            is Success -> {
                VouchersFragment.setLoadingState(fragment, false)
                // The bundle is empty, so a listener for the "voucher" key gets only the signal
                // that a code was applied.
                fragment.setFragmentResult("voucher", bundleOf())
                UiMessages.show(
                    fragment.requireActivity(),
                    message = (state.data as DiscountDto).response?.message ?: "",
                    iconType = R.drawable.ic_info
                )
                fragment.requireActivity().onBackPressed()
            }

            is Failure -> {
                VouchersFragment.setLoadingState(fragment, false)
                state.error.also { failure ->
                    fragment.binding!!.discountInputLayout.apply {
                        // Every InputError subtype is handled the same way: its message becomes
                        // the layout's error text.
                        when (failure) {
                            is InputError.Server -> error = failure.message
                            is InputError.Validation -> error = failure.message
                            is InputError.Network -> error = failure.message
                        }
                    }
                }
            }
        }
    }
}
