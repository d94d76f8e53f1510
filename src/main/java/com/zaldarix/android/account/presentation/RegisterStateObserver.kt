/*
 * Turns the sign-up answer into feedback on RegisterFragment. The loader shows only during
 * Loading. On success the service's message is shown with a success or warning icon; only status
 * "1" also leaves the sign-up flow. Failures go to ErrorHandler.
 */
package com.zaldarix.android.account.presentation

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.register.RegisterDto
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import ui.UiMessages
import utils.ErrorHandler

/** The sign-up answer: the service's message; once signed up, back past the log-in screen. */
class RegisterStateObserver(private val fragment: RegisterFragment) : Observer<Resource<*>> {

    override fun onChanged(value: Resource<*>) {
        fragment.setLoading(value is Loading)
        when (value) {
            is Success<*> -> {
                val response = (value.data as RegisterDto).response
                // Only status "1" counts as done. A null response shows an empty message with the
                // warning icon.
                val done = response?.status == "1"
                UiMessages.show(fragment.requireActivity(), response?.message.orEmpty(), if (done) R.drawable.ic_success else R.drawable.ic_warning)
                if (done) {
                    val navController = NavHostFragment.findNavController(fragment)
                    // The inclusive pop removes the log-in screen and everything above it. If
                    // log-in is not on the back stack, the pop returns false and the app goes up a
                    // single step instead.
                    if (!navController.popBackStack(R.id.login_fragment, true)) navController.navigateUp()
                }
            }
            is Failure -> ErrorHandler.handle(value.error, fragment.requireContext())
            else -> Unit
        }
    }
}
