/*
 * Applies PaymentViewModel's two LiveData streams to PaymentMethodFragment. The method list drives
 * the list view and its load state. Each checkout result becomes loading, an error, the order
 * dialog or a navigation. The index given at creation decides which stream's values the observer
 * expects.
 */
package payment

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.zaldarix.android.R
import com.zaldarix.android.checkout.presentation.PaymentMethodFragment
import com.zaldarix.android.network.dto.CreateOrderDto
import com.zaldarix.android.network.dto.Payment
import com.zaldarix.android.network.dto.PaymentMethodsDto
import com.zaldarix.android.uikit.LoadState
import resource.Failure
import resource.Loading
import resource.Success
import utils.ErrorHandler

/** 0: the payment methods; 1: the confirmation of one (see [PaymentViewModel]). */
class PaymentMethodObserver(private val fragment: PaymentMethodFragment, private val which: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (which == 0) methods(value) else confirmed(value)
    }

    private fun methods(value: Any?) {
        when (value) {
            Loading -> PaymentMethodFragment.updateState(fragment, LoadState.LOADING, null)
            is Failure -> PaymentMethodFragment.updateState(fragment, LoadState.ERROR, ErrorHandler.getMessage(value.error))
            is Success<*> -> {
                // A missing response or payment list becomes empty, which then shows the empty
                // page.
                val payments = (value.data as PaymentMethodsDto).response?.payment.orEmpty()
                fragment.binding.recyclerViewPayment.adapter = fragment.adapter
                fragment.adapter.submitList(payments)
                // For example, two methods give NOTHING and the list shows, while zero methods
                // give EMPTY_PAGE.
                PaymentMethodFragment.updateState(fragment, if (payments.isEmpty()) LoadState.EMPTY_PAGE else LoadState.NOTHING, null)
            }
        }
    }

    private fun confirmed(value: Any?) {
        // Loading only turns the indicator on and returns. The null that follows every other
        // result changes nothing.
        if (value == Loading) return fragment.setLoading(true)
        if (value != null) fragment.setLoading(false)
        // The Success data picks the step: a CreateOrderDto shows the placed-order dialog, a
        // Payment opens the samapay page, and anything else is the String handed to navigateToOtp.
        when (value) {
            is Failure -> ErrorHandler.handle(value.error, fragment.requireContext())
            is Success<*> -> when (val data = value.data) {
                is CreateOrderDto -> OrderPlaced.show(fragment, data.order?.orderMessage, data.order?.confirmMessage)
                is Payment -> fragment.findNavController().navigate(
                    R.id.web_fragment,
                    bundleOf("type" to "samapay", "title" to data.displayName, "customer_message" to fragment.getNavArgs().customerMessage)
                )
                else -> fragment.navigateToOtp(data as String)
            }
        }
    }
}
