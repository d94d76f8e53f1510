/*
 * Handles the answer to the send-code request. On success it hides the loader and opens the code
 * screen, passing the operator challenge id: a non-empty idMtn goes as "id_mtn", otherwise
 * idSyriatel goes as "id_syriatel", even when that one is empty. On failure it hides the loader
 * and reports the error. A null or Loading result leaves the loader as it is.
 */
package com.zaldarix.android.account.presentation.login

import androidx.lifecycle.Observer
import com.zaldarix.android.network.dto.SendOtpDto
import resource.Failure
import resource.Resource
import resource.Success
import utils.ErrorHandler

/** The code was sent: the code screen opens with the operator's challenge id (id_mtn or id_syriatel). */
class GetPhoneNumberObserver(private val fragment: GetPhoneNumberFragment) : Observer<Resource<SendOtpDto>?> {
    override fun onChanged(result: Resource<SendOtpDto>?) {
        if (result is Success) {
            fragment.showLoading(false)
            val dto = result.data
            if (dto.idMtn.isNotEmpty()) fragment.navigateToVerifyOtp("id_mtn", dto.idMtn)
            else fragment.navigateToVerifyOtp("id_syriatel", dto.idSyriatel)
        }
        if (result is Failure) {
            fragment.showLoading(false)
            ErrorHandler.handle(result.error, fragment.requireContext())
        }
    }
}
