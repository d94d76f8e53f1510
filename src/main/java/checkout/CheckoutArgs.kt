package checkout

import android.os.Bundle
import androidx.navigation.NavArgs

/** The cart and the addresses the checkout step set on it. */
data class CheckoutData(val cartId: String?, val idAddressDelivery: String?, val idAddressInvoice: String?)

class CheckoutArgs(val checkoutData: CheckoutData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CheckoutArgs(
            CheckoutData(bundle.getString("cart_id"), bundle.getString("id_address_delivery"), bundle.getString("id_address_invoice"))
        )
    }
}
