/*
 * Handles the login screen's buttons, choosing the action by index and by the view model's
 * phoneLogin flag. Each branch that sends a request shows loading first. The answer comes back
 * through the view model's events.
 */
package login

import account.requireText
import account.text
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.R
import com.zaldarix.android.account.presentation.login.LoginFragment

/** 0: log in (phone: ask for a code), 1: forgot password, 2: sign up. */
class LoginClickListener(private val fragment: LoginFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = fragment.binding
        val viewModel = fragment.viewModel
        when {
            index == 2 -> NavHostFragment.findNavController(fragment).navigate(R.id.register_fragment)
            index == 1 -> if (requireText(binding.emailInputLayout)) {
                fragment.showLoading(true)
                viewModel.forgotPassword(binding.emailInputLayout.text())
            }
            // Index 0 reaches this branch or the next one. With phoneLogin set, only the phone
            // field is used and email and password are ignored.
            viewModel.phoneLogin -> {
                val phone = binding.cellphone.cellphoneNumber.trim()
                // A number that is empty after trimming marks the field and returns before any
                // loading or request starts.
                if (phone.isEmpty()) return binding.cellphone.setError(fragment.getString(R.string.field_required))
                fragment.showLoading(true)
                viewModel.sendCode(phone)
            }
            // The and operator, unlike &&, runs both requireText calls, so the password field is
            // still checked when the email check fails.
            requireText(binding.emailInputLayout) and requireText(binding.passwordInputLayout) -> {
                fragment.showLoading(true)
                viewModel.login(binding.emailInputLayout.text(), binding.passwordInputLayout.text())
            }
        }
    }
}
