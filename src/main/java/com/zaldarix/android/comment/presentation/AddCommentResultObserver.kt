/*
 * Drives the add-review screen from the send result. The submit state is on while loading and off
 * after either outcome.
 */
package com.zaldarix.android.comment.presentation

import androidx.lifecycle.Observer
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.addcomment.AddCommentDto
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import ui.UiMessages
import utils.ErrorHandler

/** The review sent: the service's message, then back to the product; a refusal shows its message. */
class AddCommentResultObserver(private val fragment: AddCommentFragment) : Observer<Resource<AddCommentDto>> {

    override fun onChanged(value: Resource<AddCommentDto>) {
        when (value) {
            Loading -> fragment.setSubmitting(true)
            is Success -> {
                fragment.setSubmitting(false)
                UiMessages.show(fragment.requireActivity(), value.data.response?.message.orEmpty(), R.drawable.ic_success)
                // Shows the service's message, or an empty one if it is absent, before leaving the
                // screen by going back.
                fragment.requireActivity().onBackPressed()
            }
            is Failure -> {
                fragment.setSubmitting(false)
                // Reports the error through ErrorHandler and stays on this screen.
                ErrorHandler.handle(value.error, fragment.requireContext())
            }
        }
    }
}
