/*
 * Handles the sign-up screen's taps. The birthday field opens pickDate, and the sign-up button
 * validates the form and then passes it to RegisterViewModel.register.
 */
package account

import android.view.View
import com.zaldarix.android.R
import com.zaldarix.android.account.presentation.RegisterFragment

/** 0: sign up (after the field checks), 1: the birthday picker. */
class RegisterClickListener(private val fragment: RegisterFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = fragment.binding
        // Every index other than 1 goes on to sign up.
        if (index == 1) return pickDate(fragment.requireContext()) { binding.birthday.setText(it) }
        val layouts = listOf(binding.firstNameInputLayout, binding.lastNameInputLayout, binding.emailInputLayout,
            binding.passwordInputLayout, binding.confirmPasswordInputLayout)
        // Declared as var so the gender check below can also fail the form. All fields and the
        // gender get their errors in one pass before returning.
        var valid = layouts.map(::requireText).all { it }
        if (fragment.viewModel.gender.isEmpty()) {
            binding.gender.error = fragment.getString(R.string.field_required)
            valid = false
        }
        if (!valid) return
        // This runs only once every field is filled, so an empty form shows "required" errors
        // rather than a mismatch.
        if (binding.passwordInputLayout.text() != binding.confirmPasswordInputLayout.text()) {
            binding.confirmPasswordInputLayout.error = fragment.getString(R.string.passwords_mismatch)
            return
        }
        // newsletter is sent as "1" or "0". The birthday is sent as typed and may be empty.
        fragment.viewModel.register(mapOf(
            "firstname" to binding.firstNameInputLayout.text(),
            "lastname" to binding.lastNameInputLayout.text(),
            "email" to binding.emailInputLayout.text(),
            "passwd" to binding.passwordInputLayout.text(),
            "confirm_passwd" to binding.confirmPasswordInputLayout.text(),
            "birthday" to binding.birthday.text.toString(),
            "id_gender" to fragment.viewModel.gender,
            "newsletter" to if (binding.newsletter.isChecked) "1" else "0"
        ))
    }
}
