/*
 * Carries an order id between screens under the orderId key; a missing key reads back as an empty
 * string.
 */
package orderdetail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

class OrderDetailArgs(val orderId: String) : NavArgs {

    fun toBundle() = bundleOf(ORDER_ID to orderId)

    companion object {
        private const val ORDER_ID = "orderId"

        @JvmStatic
        fun fromBundle(bundle: Bundle) = OrderDetailArgs(bundle.getString(ORDER_ID).orEmpty())
    }
}
