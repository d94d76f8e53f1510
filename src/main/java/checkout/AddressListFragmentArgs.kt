/*
 * Reads the address list screen's arguments: an optional Address and isCheckout, which is false
 * when absent.
 */
package checkout

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zaldarix.android.network.dto.Address

class AddressListFragmentArgs(val address: Address?, val isCheckout: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            AddressListFragmentArgs(bundle.getParcelable("address"), bundle.getBoolean("isCheckout", false))
    }
}
