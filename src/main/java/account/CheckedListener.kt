package account

import android.widget.CompoundButton
import com.zaldarix.android.account.editprofile.presentation.EditProfileFragment

/** Keeps the gender buttons exclusive: 1 male, 0 female; checking one unchecks the other. */
class CheckedListener(private val fragment: EditProfileFragment, private val index: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val binding = fragment.binding ?: return
        if (isChecked) (if (index == 1) binding.female else binding.male).isChecked = false
    }
}
