/*
 * Reacts to one of LoginViewModel's two events, chosen by index. It clears the event, hides
 * loading, and then shows the message or navigates.
 */
package login

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.R
import com.zaldarix.android.account.presentation.login.LoginFragment
import ui.UiMessages

/** 0: navigateEvent (back, or the OTP screen for the phone), 1: errorEvent (the message). Each value is taken once. */
class LoginObserver(private val fragment: LoginFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value == null) return
        val viewModel = fragment.viewModel
        (if (index == 0) viewModel.navigateEvent else viewModel.errorEvent).value = null
        fragment.showLoading(false)
        val navController = NavHostFragment.findNavController(fragment)
        when {
            index == 1 -> UiMessages.show(fragment.requireActivity(), value as String, R.drawable.ic_info)
            // An empty string means an email login finished, so the screen is left. Any other
            // string is a phone number, passed on to the code screen.
            value == "" -> navController.navigateUp()
            else -> navController.navigate(R.id.fragment_verify_cash_otp, bundleOf("phone_number" to value))
        }
    }
}
