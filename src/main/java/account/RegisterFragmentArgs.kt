package account

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of RegisterFragment (it takes none). */
class RegisterFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(@Suppress("UNUSED_PARAMETER") bundle: Bundle) = RegisterFragmentArgs()
    }
}
