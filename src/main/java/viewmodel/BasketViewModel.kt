package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.basket.presenttion.BasketItemState
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.DiscountDto
import com.zaldarix.android.network.dto.addtocart.AddToCartDto
import com.zaldarix.android.network.dto.basket.BasketDto
import com.zaldarix.android.network.dto.basket.ProductBasket
import com.zaldarix.android.network.dto.basket.VoucherRow
import com.zaldarix.android.network.dto.cartdetail.CartDetail
import com.zaldarix.android.network.dto.cartdetail.CartDetailDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.simpleframework.xml.core.Persister
import repository.ProfileRepository
import resource.Resource
import util.launchRequest
import utils.ErrorHandler

/** The basket as the service computed it: its lines, its vouchers and the cart's totals. */
class BasketContent(val lines: List<ProductBasket>, val vouchers: List<VoucherRow>, val totals: CartDetail?)

class BasketViewModel(private val client: ShopClient, val session: ProfileRepository) : ViewModel() {

    var status = 1

    val vouchers = MutableLiveData<List<VoucherRow>>()

    /** Results of [fetchBasket]: the latest one of the running fetch reaches a view that starts later. */
    val loadResult = MutableSharedFlow<Resource<*>>(replay = 1)

    /** Results of the row actions (+, -, delete). */
    val cartUpdate = MutableSharedFlow<Resource<*>>()

    val cartResult: Flow<Resource<*>> get() = cartUpdate

    val discountResult = MutableSharedFlow<Resource<*>>()

    val baseUrl: String get() = client.baseUrl

    /** The basket answer is read twice: for its rows (BasketDto) and for its totals (CartDetailDto). */
    fun fetchBasket() {
        loadResult.resetReplayCache()
        launchRequest(loadResult, viewModelScope, Dispatchers.IO) {
            val params = mapOf("id_customer" to session.customerId(), "id_cart" to session.cartId())
            val text = client.bytes("basket", params).decodeToString()
            val cart = Persister().read(BasketDto::class.java, text, false).carts?.carts?.firstOrNull()
            val totals = Persister().read(CartDetailDto::class.java, text, false).cartsDetail?.cart?.firstOrNull()
            totals?.idCart?.let { session.cartId = it }
            session.cartCount = totals?.nbTotalProducts?.toIntOrNull() ?: 0
            val vouchers = cart?.vouchers?.voucher.orEmpty()
            this.vouchers.postValue(vouchers)
            BasketContent(cart?.products?.product.orEmpty(), vouchers, totals)
        }
    }

    /** Takes the voucher [code] off the cart; the answer goes to [discountResult]. */
    fun removeVoucher(code: String?) {
        val params = mapOf("id_customer" to session.customerId(), "id_cart" to session.cartId(), "code" to code, "op" to "delete")
        launchRequest(discountResult, viewModelScope, Dispatchers.IO) {
            client.post<DiscountDto>("discount", DiscountDto::class.java, ErrorHandler.buildRequestBody(params, "discount"))
        }
    }

    internal fun updateCart(url: String): AddToCartDto =
        client.get<AddToCartDto>(url.removePrefix(client.baseUrl), AddToCartDto::class.java)
            .also { dto -> dto.response?.idCart?.let { session.cartId = it } }
}

/** The request of a row action on [basket]; the row is LOADING while it runs. */
@Suppress("UNUSED_PARAMETER")
fun BasketUpdateTask(
    viewModel: BasketViewModel, url: String, action: String, basket: ProductBasket, continuation: Any?
): suspend () -> Any? = {
    basket.itemState = BasketItemState.LOADING
    try {
        viewModel.updateCart(url)
    } finally {
        basket.itemState = BasketItemState.REST
    }
}
