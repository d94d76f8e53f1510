package account

import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.LoginDto
import com.zaldarix.android.network.dto.LoginResponse
import repository.ProfileRepository
import utils.ErrorHandler

/** The customer's log-in: asked of the service and kept in [repository]. */
class ProfileUseCase(val repository: ProfileRepository) {

    /** Logs in by email; the guest cart joins the customer's. */
    fun login(client: ShopClient, email: String, password: String): LoginResponse {
        val body = ErrorHandler.buildRequestBody(mapOf("email" to email, "passwd" to password, "id_cart" to repository.cartId), "login")
        val response = client.post<LoginDto>("login", LoginDto::class.java, body).response!!
        saveLogin(response.idCustomer, response.idCart, null, response.idGender)
        return response
    }

    /** A new log-in replaces the stored one. */
    fun saveLogin(customerId: String?, cartId: String?, phone: String?, gender: String?) {
        repository.customerId = customerId
        repository.cartId = cartId
        repository.saveUserInfo(UserInfo(phone, gender))
    }
}
