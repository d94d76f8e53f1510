package com.zaldarix.android.basket.presenttion

import com.zaldarix.android.R
import com.zaldarix.android.network.dto.DiscountDto
import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import utils.ErrorHandler
import ui.UiMessages

/**
 * Collects the discount results of [BasketFragment]'s view model: a success shows the
 * response message and reloads the basket, a failure is passed to [ErrorHandler].
 */
internal class BasketFragmentDiscountCollector(private val fragment: BasketFragment) : FlowCollector<Resource<*>> {
    override suspend fun emit(result: Resource<*>) {
        when (result) {
            is Success -> {
                // The cast throws unless the data is a DiscountDto; a missing response or message
                // shows an empty message instead.
                val message = (result.data as DiscountDto).response?.message ?: ""
                UiMessages.show(fragment.requireActivity(), message, R.drawable.ic_success)
                // Refetch after showing the message so the basket reflects the discount result.
                fragment.basketViewModel.fetchBasket()
            }
            is Failure -> ErrorHandler.handle(result.error, fragment.requireContext())
            is Loading -> {
            }
        }
    }
}
