/*
 * Navigation arguments of the content screen: contentType is read from the bundle and becomes an
 * empty string when it is missing.
 */
package account

import android.os.Bundle
import androidx.navigation.NavArgs

class ContentArgs(@JvmField val contentType: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ContentArgs(bundle.getString("contentType").orEmpty())
    }
}
