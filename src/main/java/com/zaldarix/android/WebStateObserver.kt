/*
 * Reacts to each SamaPay status answer for a WebFragment. A responseCode of "1" shows the placed
 * order. Any other success posts a WebStatusCheck to run 3 s later, which asks for the status
 * again. Polling therefore goes on until the payment is paid or the request fails; failures go to
 * ErrorHandler, and Loading does nothing.
 */
package com.zaldarix.android

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.zaldarix.android.network.dto.SamaPayDto
import payment.OrderPlaced
import resource.Failure
import resource.Resource
import resource.Success
import utils.ErrorHandler

/** The SamaPay status: paid → the order's confirmation; pending → asked again 3 s later. */
class WebStateObserver(private val fragment: WebFragment) : Observer<Resource<SamaPayDto>> {
    override fun onChanged(result: Resource<SamaPayDto>) {
        when {
            result is Success && result.data.responseCode == "1" ->
                OrderPlaced.show(fragment, result.data.orderMessage, result.data.confirmMessage)
            // This post fires only once. Polling continues only because the check's next answer
            // reaches this observer again.
            result is Success -> Handler(Looper.getMainLooper()).postDelayed(WebStatusCheck(fragment), 3000L)
            result is Failure -> ErrorHandler.handle(result.error, fragment.requireContext())
        }
    }
}
