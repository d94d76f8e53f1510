package login

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Reads the registered flag from navigation arguments; a missing key gives false.
 */
class LoginFragmentArgs(@JvmField val registered: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LoginFragmentArgs(bundle.getBoolean("registered"))
    }
}
