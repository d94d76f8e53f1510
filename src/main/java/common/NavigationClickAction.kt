package common

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The toolbar's close icon: leaves the screen at once (system back walks the page history first). */
class NavigationClickAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
