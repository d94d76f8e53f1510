/*
 * Reads the customer message and amount to pay from navigation arguments; each missing key becomes
 * an empty string.
 */
package payment

import android.os.Bundle
import androidx.navigation.NavArgs

class PaymentMethodFragmentArgs(@JvmField val customerMessage: String, @JvmField val totalPaid: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            PaymentMethodFragmentArgs(bundle.getString("customer_message").orEmpty(), bundle.getString("total_paid").orEmpty())
    }
}
