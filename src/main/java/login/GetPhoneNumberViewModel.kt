package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.SendOtpDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Failure
import resource.Resource
import resource.Success
import utils.ErrorHandler

/** Asks the service to send a cash payment code to a phone. */
class GetPhoneNumberViewModel(private val cashType: String?, private val client: ShopClient) : ViewModel() {

    /** Each answer is followed by null, so a new view does not open the code screen again. */
    @JvmField
    val otpChallengeSent = MutableLiveData<Resource<SendOtpDto>?>()

    fun sendOtp(phone: String) {
        val body = ErrorHandler.buildRequestBody(mapOf("phone_number" to phone, "cash_type" to cashType), "sendotp")
        viewModelScope.launch {
            otpChallengeSent.value = try {
                Success(withContext(Dispatchers.IO) { client.post<SendOtpDto>("sendotp", SendOtpDto::class.java, body) })
            } catch (e: Exception) {
                Failure(e)
            }
            otpChallengeSent.value = null
        }
    }
}
