package clicks

import android.view.View
import com.zaldarix.android.R
import com.zaldarix.android.checkout.presentation.PaymentMethodFragment
import utils.ErrorHandler

/** Confirm of the payment step: the chosen method, or a message when none is chosen. */
class ConfirmPaymentClickListener(private val fragment: PaymentMethodFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val payment = fragment.adapter.selected
            ?: return ErrorHandler.showError(fragment.getString(R.string.choose_payment_method), fragment.requireContext())
        fragment.getPaymentViewModel().confirm(payment)
    }
}
