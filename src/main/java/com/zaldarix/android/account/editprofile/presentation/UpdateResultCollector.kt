package com.zaldarix.android.account.editprofile.presentation

import com.zaldarix.android.R
import kotlinx.coroutines.flow.FlowCollector
import n5.Failure
import n5.Loading
import n5.Resource
import n5.Success
import x4.ErrorHandler
import x4.UiMessages

class UpdateResultCollector<T>(
    private val fragment: EditProfileFragment
): FlowCollector<T> {

    /**
     * The value must be a Resource, otherwise the cast throws ClassCastException. Loading is
     * ignored here.
     */
    override suspend fun emit(value: T): Unit = when(val resource = value as Resource<*>) {
         is Success -> {
            UiMessages.showMessage(fragment.requireActivity(),"تم تحديث الصفحة الشخصية", R.drawable.ic_info)
        }
        is Failure -> {
            ErrorHandler.handle(resource.exception,fragment.requireContext())
        }
        is Loading -> {

        }
    }
}
