package com.zaldarix.android.basket.presenttion

import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Resource
import resource.Success
import utils.ErrorHandler
import viewmodel.BasketContent

/**
 * Collects the load results of [BasketFragment]'s view model: a success shows the basket,
 * a failure is passed to [ErrorHandler].
 */
internal class BasketFragmentLoadCollector(private val fragment: BasketFragment) : FlowCollector<Resource<*>> {
    /**
     * Success shows the basket; any Resource other than Success or Failure is ignored.
     * requireContext throws if the fragment is detached.
     */
    override suspend fun emit(result: Resource<*>) {
        when (result) {
            is Success -> fragment.showBasket(result.data as BasketContent)
            is Failure -> ErrorHandler.handle(result.error, fragment.requireContext())
            else -> Unit
        }
    }
}
