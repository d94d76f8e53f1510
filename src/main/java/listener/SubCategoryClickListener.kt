/*
 * Navigates from a subcategory screen to the supplier list destination on a click.
 */
package listener

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zaldarix.android.R
import com.zaldarix.android.subcategory.presentation.SubCategoryFragment

/** The basket icon of a category: opens the basket. */
class SubCategoryClickListener(private val fragment: SubCategoryFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The OPEN_SUPPLIER_LIST_FRAGMENT argument is a Boolean, and this listener always sends
        // true.
        fragment.findNavController().navigate(R.id.supplier_list_fragment, bundleOf("OPEN_SUPPLIER_LIST_FRAGMENT" to true))
    }
}
