/*
 * Provides the payment page URL for the current cart and asks the service for that payment's
 * status on demand, publishing Success or Failure into state.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.SamaPayDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository
import resource.Failure
import resource.Resource
import resource.Success

/** The SamaPay page of the cart, and the payment's status as the service reports it. */
class WebViewModel(private val client: ShopClient, private val session: ProfileRepository) : ViewModel() {

    /**
     * Built once, when the ViewModel is created, so a cart id changed afterwards does not change
     * it.
     */
    @JvmField
    val url: String = client.url("samapay/pay", mapOf("id_cart" to session.cartId()))

    @JvmField
    val state = MutableLiveData<Resource<SamaPayDto>>()

    fun checkStatus(customerMessage: String?) {
        val params = mapOf("id_cart" to session.cartId(), "customer_message" to customerMessage)
        viewModelScope.launch {
            // Each call overwrites state; when calls overlap, the one that finishes last wins.
            state.value = try {
                Success(withContext(Dispatchers.IO) { client.get<SamaPayDto>("samapay", SamaPayDto::class.java, params) })
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }
}
