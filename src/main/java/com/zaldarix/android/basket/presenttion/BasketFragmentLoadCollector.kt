package com.zaldarix.android.basket.presenttion

import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Resource
import resource.Success
import utils.ErrorHandler

/**
 * Collects the load results of [BasketFragment]'s view model: a success reloads the basket,
 * a failure is passed to [ErrorHandler].
 */
internal class BasketFragmentLoadCollector(private val fragment: BasketFragment) : FlowCollector<Resource<*>> {
    /**
     * Success refetches the basket; any Resource other than Success or Failure is ignored.
     * requireContext throws if the fragment is detached.
     */
    override suspend fun emit(result: Resource<*>) {
        when (result) {
            is Success -> fragment.basketViewModel.fetchBasket()
            is Failure -> ErrorHandler.handle(result.error, fragment.requireContext())
            else -> Unit
        }
    }
}
