package payment

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zaldarix.android.R

/** The end of a purchase: the service's order and confirmation messages over the (new, empty) basket. */
object OrderPlaced {
    @JvmStatic
    fun show(fragment: Fragment, orderMessage: String?, confirmMessage: String?) {
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(orderMessage)
            .setMessage(confirmMessage)
            .setPositiveButton(R.string.confirm, null)
            .show()
        val navController = fragment.findNavController()
        if (!navController.popBackStack(R.id.supplier_list_fragment, false)) navController.navigate(R.id.supplier_list_fragment)
    }
}
