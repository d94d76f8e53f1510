/*
 * Navigation arguments of the web screen. A missing type or title becomes an empty string, while a
 * missing customer_message stays null.
 */
package common

import android.os.Bundle
import androidx.navigation.NavArgs

class WebFragmentArgs(@JvmField val type: String, @JvmField val title: String, @JvmField val customerMessage: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            WebFragmentArgs(bundle.getString("type").orEmpty(), bundle.getString("title").orEmpty(), bundle.getString("customer_message"))
    }
}
