/*
 * Loads the customer's order list and runs reorder and invoice requests for an order. select must
 * come before reorder, because reorder reads the stored selection, while saveInvoice takes its id
 * directly. Results go through launchRequest onto the basket and exports flows, which have no
 * replay.
 */
package orderlist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.OrderItem
import com.zaldarix.android.network.dto.OrderListDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.ProfileRepository
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import util.launchRequest

class OrderListViewModel(
    private val client: ShopClient,
    private val profile: ProfileRepository,
    private val context: Context
) : ViewModel() {

    /**
     * Starts as a fresh OrderItem, so a reorder before any select sends whatever id that empty
     * item holds.
     */
    private var selected = OrderItem()

    /** The customer's orders, asked for again each time the screen shows. */
    val orders: Flow<Resource<OrderListDto>> = flow<Resource<OrderListDto>> {
        emit(Loading)
        // Each collection asks again, and a failure becomes a Failure item through the catch
        // below.
        emit(Success(client.get("orderlist", OrderListDto::class.java, mapOf("id_customer" to profile.customerId))))
    }.flowOn(Dispatchers.IO).catch { emit(Failure(it)) }

    val exports = MutableSharedFlow<Resource<*>>()

    val basket = MutableSharedFlow<Resource<*>>()

    fun selectedOrder(): OrderItem = selected

    fun select(order: OrderItem) {
        selected = order
    }

    /**
     * Sends the selected order's id, which may be null, as id_order.
     */
    fun reorder() = launchRequest(basket, viewModelScope, Dispatchers.IO) { client.reorder(profile, selected.id) }

    fun saveInvoice(orderId: String) =
        launchRequest(exports, viewModelScope, Dispatchers.IO) { client.fetchInvoice(context, profile, orderId) }
}
