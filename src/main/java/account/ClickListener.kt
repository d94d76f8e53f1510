/*
 * Routes a tap on the profile form by index to the picture picker, the date picker, the phone
 * number screen or the save. The save first checks the four required fields and that the new
 * password matches its confirmation. It then keeps the phone and gender in the fragment's
 * newUserInfo and hands the fields to the view model.
 */
package account

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.R
import com.zaldarix.android.account.editprofile.presentation.EditProfileFragment

/** 0: choose the picture, 1: the birthday picker, 2: edit the phone number, 3: confirm. */
class ClickListener(private val fragment: EditProfileFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = fragment.binding!!
        when (index) {
            0 -> fragment.imagePicker.launch("image/*")
            1 -> pickDate(fragment.requireContext()) { binding.birthday.setText(it) }
            2 -> NavHostFragment.findNavController(fragment).navigate(R.id.edit_phone_number_fragment)
            else -> {
                val layouts = listOf(binding.firstNameInputLayout, binding.lastNameInputLayout, binding.emailInputLayout,
                    binding.passwordInputLayout)
                // map runs requireText on every layout before all() is checked, so each empty
                // field shows its error at once; calling all() directly would stop at the first
                // empty field.
                if (!layouts.map(::requireText).all { it }) return
                // Two blank new-password fields compare equal as "", so leaving both empty passes
                // this check.
                if (binding.newPasswordInputLayout.text() != binding.confirmNewPasswordInputLayout.text()) {
                    binding.confirmNewPasswordInputLayout.error = fragment.getString(R.string.passwords_mismatch)
                    return
                }
                // The phone number is not in the request map below; it is kept only here.
                fragment.newUserInfo = UserInfo(binding.phoneNumber.text.toString(), fragment.gender)
                // The keys are the service's field names. Every value goes through text() and is
                // trimmed, except birthday, which is sent as shown (yyyy-MM-dd when chosen through
                // pickDate).
                fragment.viewModel.save(mapOf(
                    "firstname" to binding.firstNameInputLayout.text(),
                    "lastname" to binding.lastNameInputLayout.text(),
                    "email" to binding.emailInputLayout.text(),
                    "id_gender" to fragment.gender,
                    "birthday" to binding.birthday.text.toString(),
                    "passwd" to binding.passwordInputLayout.text(),
                    "new_passwd" to binding.newPasswordInputLayout.text(),
                    "confirm_passwd" to binding.confirmNewPasswordInputLayout.text()
                ))
            }
        }
    }
}
