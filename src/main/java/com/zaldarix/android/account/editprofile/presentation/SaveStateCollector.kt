/*
 * Drives the confirm button and the end of the save flow. Loading puts the button into its loading
 * state, Failure restores it and reports the error, and Success restores it, shows an info
 * message, stores newUserInfo in the repository and navigates back.
 */
package com.zaldarix.android.account.editprofile.presentation

import com.zaldarix.android.R
import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import utils.ErrorHandler
import ui.UiMessages

class SaveStateCollector<T>(
    private val fragment: EditProfileFragment
): FlowCollector<T> {

    override suspend fun emit(value: T): Unit = when(val resource = value as Resource<*>) {
        is Success -> {
            UiMessages.showMessage(fragment.requireActivity(), fragment.getString(R.string.info_updated), R.drawable.ic_success)
            UiMessages.setLoading(fragment.binding!!.confirm, false, fragment.getString(R.string.confirm))
            // The repository copy is replaced only on success, so a failed save keeps the earlier
            // user info.
            fragment.profileRepository.saveUserInfo(fragment.newUserInfo)
            fragment.requireActivity().onBackPressed()
        }
        is Failure -> {
            UiMessages.setLoading(fragment.binding!!.confirm, false, fragment.getString(R.string.confirm))
            ErrorHandler.handle(resource.error,fragment.requireContext())
        }
        is Loading -> {
            UiMessages.setLoading(fragment.binding!!.confirm, true, fragment.getString(R.string.confirm))
        }
    }
}
