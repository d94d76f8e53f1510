/*
 * Checks the entered code against one of two endpoints, chosen by whether requestBody is empty.
 * verify() runs its block through launchRequest on the IO dispatcher, publishing into the
 * verification flow, and result exposes that flow to the fragment as LiveData through stateOf. The
 * log-in path stores the customer with profile.saveLogin; the cash path clears the stored cart id.
 * Each path returns a message string, which is the Success data.
 */
package com.zaldarix.android.account.presentation.login

import account.ProfileUseCase
import account.stateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.ValidateCashOtpDto
import com.zaldarix.android.network.dto.otp.ValidateOtp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import resource.Resource
import util.launchRequest
import utils.ErrorHandler

class VerifyOtpViewModel(private val client: ShopClient, private val profile: ProfileUseCase) : ViewModel() {

    /**
     * replay = 1 keeps the latest result for a collector that starts later.
     */
    private val verification = MutableSharedFlow<Resource<*>>(replay = 1)

    /** The service's message once the code is accepted. */
    val result: LiveData<Resource<*>> = stateOf(verification)

    /**
     * Without [requestBody]: the phone log-in (`validateotp`), the customer is stored. With it (the cash
     * payment's createorder body): `validatecashotp` with those keys places the order.
     */
    fun verify(phone: String, code: String, requestBody: String) = launchRequest(verification, viewModelScope, Dispatchers.IO) {
        if (requestBody.isEmpty()) {
            // The body carries the phone, the code and the current cart id; buildRequestBody is
            // also given the endpoint name.
            val body = ErrorHandler.buildRequestBody(mapOf("phone_mobile" to phone, "otp" to code, "id_cart" to profile.repository.cartId), "validateotp")
            val answer = client.post<ValidateOtp>("validateotp", ValidateOtp::class.java, body)
            // Stores the returned customer id and cart id together with the phone and gender.
            profile.saveLogin(answer.id, answer.cartId, phone, answer.customer?.idGender)
            answer.message
        } else {
            // The createorder body is sent unchanged, and the phone and code go in the separate
            // map.
            val answer = client.post<ValidateCashOtpDto>("validatecashotp", ValidateCashOtpDto::class.java, requestBody,
                mapOf("phone_number" to phone, "otp" to code))
            // The cart id is cleared once the order is placed, so later requests do not send the
            // ordered cart.
            profile.repository.cartId = null
            answer.orderMessage
        }
    }
}
