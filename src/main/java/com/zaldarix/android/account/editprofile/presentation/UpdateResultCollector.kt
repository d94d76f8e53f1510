/*
 * Reacts to update results with a fixed confirmation message on Success and with ErrorHandler on
 * Failure. Loading does nothing, and unlike the other collectors this one never touches binding or
 * the confirm button.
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

class UpdateResultCollector<T>(
    private val fragment: EditProfileFragment
): FlowCollector<T> {

    /**
     * As in the other collectors, a value that is not a Resource throws at this cast.
     */
    override suspend fun emit(value: T): Unit = when(val resource = value as Resource<*>) {
         is Success -> {
            UiMessages.showMessage(fragment.requireActivity(),"تم تحديث الصفحة الشخصية", R.drawable.ic_info)
        }
        is Failure -> {
            ErrorHandler.handle(resource.error,fragment.requireContext())
        }
        is Loading -> {

        }
    }
}
