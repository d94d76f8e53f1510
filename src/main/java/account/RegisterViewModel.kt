/*
 * Runs sign-up. register posts the form with the stored cart id. When the service answers status
 * "1", it logs in through ProfileUseCase inside the same request block, so registerState reports
 * both steps as one result.
 */
package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.register.RegisterDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import resource.Resource
import util.launchRequest
import utils.ErrorHandler

class RegisterViewModel(private val client: ShopClient, private val profile: ProfileUseCase) : ViewModel() {

    /**
     * Private; the screen reads it through registerState. The stateOf collector starts in the
     * constructor, so every emission reaches it.
     */
    private val registerResult = MutableSharedFlow<Resource<*>>(replay = 1)

    @JvmField
    val registerState: LiveData<Resource<*>> = stateOf(registerResult)

    /** "1" or "2" once chosen in the list. */
    var gender = ""

    /** Creates the customer, then logs in with the same email and password. */
    fun register(params: Map<String, String>) = launchRequest(registerResult, viewModelScope, Dispatchers.IO) {
        val body = ErrorHandler.buildRequestBody(params + ("id_cart" to profile.repository.cartId.orEmpty()), "register")
        client.post<RegisterDto>("register", RegisterDto::class.java, body).also {
            // getValue throws if email or passwd is missing; RegisterClickListener always puts
            // both in the map.
            if (it.response?.status == "1") profile.login(client, params.getValue("email"), params.getValue("passwd"))
        }
    }
}
