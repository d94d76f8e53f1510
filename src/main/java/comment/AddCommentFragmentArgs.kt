/*
 * Navigation arguments of the add-comment screen. fromBundle reads three string keys, and any key
 * absent from the bundle yields null.
 */
package comment

import android.os.Bundle
import androidx.navigation.NavArgs

class AddCommentFragmentArgs(
    @JvmField val productId: String?,
    @JvmField val productImage: String?,
    @JvmField val productName: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddCommentFragmentArgs(
            bundle.getString("productId"), bundle.getString("productImage"), bundle.getString("productName")
        )
    }
}
