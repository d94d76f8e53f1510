/*
 * Loads the cart detail once, when the view model is created, and publishes it in summary as
 * Loading, then Success or Failure. The cart id comes from the session, not from the checkout
 * arguments. The shown code has no reload method, so the data is fetched again only by a new
 * instance.
 */
package checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.cartdetail.CartDetailDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success

/** The cart about to be ordered: its products, delivery address, carrier and totals. */
class OrderSummaryViewModel(private val client: ShopClient, private val session: ProfileRepository) : ViewModel() {

    val summary = MutableLiveData<Resource<CartDetailDto>>()

    init {
        viewModelScope.launch {
            summary.value = Loading
            val params = mapOf("id_customer" to session.customerId(), "id_cart" to session.cartId())
            summary.value = try {
                // The request runs on the IO dispatcher. The assignment runs back on the scope's
                // main-thread dispatcher, which is where LiveData.value may be set.
                Success(withContext(Dispatchers.IO) { client.get<CartDetailDto>("cartdetail", CartDetailDto::class.java, params) })
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }
}
