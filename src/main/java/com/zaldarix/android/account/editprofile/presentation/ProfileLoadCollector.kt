/*
 * Turns each profile load emission into screen state and form contents. Loading and failure switch
 * the screen through EditProfileFragment.applyState, and success shows the form and fills it from
 * the returned profile plus the user info stored in the repository.
 */
package com.zaldarix.android.account.editprofile.presentation

import com.zaldarix.android.network.dto.CustomerProfileDto
import com.zaldarix.android.uikit.LoadState
import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import utils.ErrorHandler

class ProfileLoadCollector<T>(
    private val fragment: EditProfileFragment
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value that is not a Resource throws ClassCastException.
        when(val resource = value as Resource<*>) {
            is Success -> {
                EditProfileFragment.applyState(fragment,LoadState.NOTHING)
                // When data or its response is null, the form is still shown but its fields are
                // left unfilled.
                val profileResponse = resource.data as CustomerProfileDto?
                profileResponse?.response?.let { response ->
                    val profileInfo = fragment.binding!!
                    val userInfo = fragment.profileRepository.getUserInfo()
                    profileInfo.firstName.setText(response.firstname)
                    profileInfo.lastName.setText(response.lastname)
                    if(userInfo?.gender != "E") {
                        profileInfo.phoneNumber.setText(fragment.profileRepository.getUserInfo()?.phone ?: "")
                    }
                    if(fragment.profileRepository.getUserInfo()?.gender != "M") {
                        profileInfo.email.setText(response.email)
                    }
                    // idGender "1" checks male and "2" checks female; any other value leaves both
                    // unchecked, which the gender getter reads back as "0".
                    profileInfo.male.isChecked = response.idGender == "1"
                    profileInfo.female.isChecked = response.idGender == "2"
                    // The birthday is filled only when no part is all zeros. Years "1990", months
                    // "05" and days "07" give "1990-05-07", while days "00" leaves the field
                    // untouched.
                    if(response.years != "0000" && response.months != "00" && response.days != "00") {
                        profileInfo.birthday.setText("${response.years}-${response.months}-${response.days}")
                    }
                }
            }
            is Failure -> {
                // No message is passed, so the error config gets an empty one, and the error
                // details go through ErrorHandler.
                EditProfileFragment.applyState(fragment,LoadState.ERROR)
                ErrorHandler.handle(resource.error,fragment.requireContext())
            }
            is Loading -> {
                EditProfileFragment.applyState(fragment,LoadState.LOADING)
            }
        }
    }
}
