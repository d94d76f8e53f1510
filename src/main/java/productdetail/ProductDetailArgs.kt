/*
 * Reads the product id from navigation arguments; a missing "product_id" key becomes an empty
 * string, not null.
 */
package productdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductDetailArgs(val productId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ProductDetailArgs(bundle.getString("product_id").orEmpty())
    }
}
