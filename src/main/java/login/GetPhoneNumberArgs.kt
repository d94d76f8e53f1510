package login

import android.os.Bundle
import androidx.navigation.NavArgs

/** What the payment step sends on to the phone and code screens (cash_type: the chosen cash method). */
class GetPhoneNumberArgs(
    @JvmField val cashType: String?,
    @JvmField val customerMessage: String,
    @JvmField val totalPaid: String,
    @JvmField val requestBody: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = GetPhoneNumberArgs(
            bundle.getString("cash_type"), bundle.getString("customer_message").orEmpty(), bundle.getString("total_paid").orEmpty(),
            bundle.getString("requestBody").orEmpty()
        )
    }
}
