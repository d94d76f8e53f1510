/*
 * The code-entry screen. It reads phone_number and requestBody from its arguments, and Confirm
 * sends the phone, the typed code and requestBody to VerifyOtpViewModel. The view model's result
 * drives the button's loading state, a message, and the navigation afterwards. An empty
 * requestBody means the phone log-in, which leaves past the log-in screen; a non-empty one means a
 * cash order, which returns to home.
 */
package com.zaldarix.android.account.presentation.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.R
import com.zaldarix.android.uikit.Code6EditText
import com.zaldarix.android.uikit.SimpleToolbar
import com.zaldarix.android.uikit.loadingbotton.LoadingButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.Failure
import resource.Loading
import resource.Success
import ui.UiMessages
import utils.ErrorHandler

/**
 * The code sent to `phone_number`: the phone log-in, or with `requestBody` the cash payment. Accepted:
 * the service's message, then back past the log-in screen, or home once the order is placed.
 */
class VerifyOtpFragment : Fragment(R.layout.fragment_verify_otp) {

    private val viewModel: VerifyOtpViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments become empty strings, so a missing requestBody selects the log-in
        // path.
        val phone = requireArguments().getString("phone_number").orEmpty()
        val requestBody = requireArguments().getString("requestBody").orEmpty()
        val toolbar = view.findViewById<SimpleToolbar>(R.id.toolbar)
        toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
        toolbar.setNavigationClickListener { requireActivity().onBackPressed() }
        view.findViewById<TextView>(R.id.code_sent_to).text = getString(R.string.code_sent_to, phone)
        val code = view.findViewById<Code6EditText>(R.id.code)
        val confirm = view.findViewById<LoadingButton>(R.id.confirm)
        // The label is kept so the button can get its text back after loading.
        val label = getString(R.string.confirm)
        confirm.setOnClickListener { viewModel.verify(phone, code.code, requestBody) }
        // Observed with the view's lifecycle, so the observer goes away with the view.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            UiMessages.setLoading(confirm, result is Loading, label)
            when (result) {
                is Success<*> -> {
                    // The success data is the message string that the view model returned for
                    // either path.
                    UiMessages.show(requireActivity(), result.data.toString(), R.drawable.ic_success)
                    val navController = NavHostFragment.findNavController(this)
                    // The non-inclusive pop keeps home and removes every screen above it, the
                    // checkout screens included.
                    if (requestBody.isNotEmpty()) navController.popBackStack(R.id.home_fragment, false)
                    else if (!navController.popBackStack(R.id.login_fragment, true)) navController.navigateUp()
                }
                is Failure -> ErrorHandler.handle(result.error, requireContext())
                else -> Unit
            }
        }
    }
}
