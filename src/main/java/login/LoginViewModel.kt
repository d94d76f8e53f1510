/*
 * Runs the login screen's three requests on the IO dispatcher and reports each result as a string
 * on one of two LiveData events. A failure in any of them becomes a message on errorEvent.
 */
package login

import account.ProfileUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.EditProfileDto
import com.zaldarix.android.network.dto.ForgotPasswordDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.ErrorHandler

class LoginViewModel(private val client: ShopClient, private val profile: ProfileUseCase) : ViewModel() {

    /**
     * LoginClickListener reads this flag to send a code to the phone instead of checking email and
     * password.
     */
    @JvmField
    var phoneLogin = false

    /** "" once logged in by email (leave the screen); the phone number once its code is sent (OTP screen). */
    @JvmField
    val navigateEvent = MutableLiveData<String?>()

    /** A message of the service: a refusal, or the forgot-password answer. */
    @JvmField
    val errorEvent = MutableLiveData<String?>()

    fun login(email: String, password: String) = request(navigateEvent) {
        profile.login(client, email, password)
        ""
    }

    /**
     * The reply's content is not kept. The phone number itself becomes the event, which
     * LoginObserver passes to the code screen.
     */
    fun sendCode(phone: String) = request(navigateEvent) {
        client.post<EditProfileDto>("phonelogin", EditProfileDto::class.java,
            ErrorHandler.buildRequestBody(mapOf("phone_mobile" to phone), "phonelogin"))
        phone
    }

    /**
     * A missing response or message gives an empty string, which still lands on errorEvent and is
     * shown as a message.
     */
    fun forgotPassword(email: String) = request(errorEvent) {
        client.post<ForgotPasswordDto>("forgotpassword", ForgotPasswordDto::class.java,
            ErrorHandler.buildRequestBody(mapOf("email" to email), "forgotpassword")).response?.message.orEmpty()
    }

    /**
     * The LiveData value is set after withContext returns, back on viewModelScope's main
     * dispatcher, where setting value is allowed.
     */
    private fun request(target: MutableLiveData<String?>, block: () -> String) = viewModelScope.launch {
        try {
            target.value = withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so clearing the view model stops the coroutine instead of
            // reporting an error.
            throw e
        } catch (e: Exception) {
            errorEvent.value = ErrorHandler.getMessage(e)
        }
    }
}
