/*
 * Records the tapped gender in the register view model and clears the gender error that
 * RegisterClickListener sets when no gender is chosen.
 */
package account

import android.view.View
import android.widget.AdapterView
import com.zaldarix.android.account.presentation.RegisterFragment

/** The gender list: position 0 is "1", position 1 is "2" (the service's id_gender). */
class GenderItemClickListener(private val fragment: RegisterFragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.viewModel.gender = (position + 1).toString()
        fragment.binding.gender.isErrorEnabled = false
    }
}
