/*
 * Loads one order's detail and runs the invoice and reorder actions for it, each reporting Loading
 * and then Success or Error. The detail is a cold flow that starts over for every collector. The
 * actions emit on shared flows with no replay, so only collectors present at the time see them.
 */
package orderdetail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.OrderDetailDto
import com.zaldarix.android.network.dto.ReorderDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orderlist.fetchInvoice
import orderlist.reorder
import repository.ProfileRepository
import result.Resource

class OrderDetailViewModel(
    private val orderId: String,
    private val client: ShopClient,
    private val profile: ProfileRepository,
    private val context: Context
) : ViewModel() {

    /** The order, asked for again each time the screen shows. */
    val orderDetailState: Flow<Resource<OrderDetailDto>> = flow<Resource<OrderDetailDto>> {
        emit(Resource.Loading)
        // Runs on IO because of the flowOn below. An exception becomes an Error through the catch
        // after it, and that ends the flow.
        emit(Resource.Success(client.get("orderdetail", OrderDetailDto::class.java, mapOf("id_customer" to profile.customerId, "id_order" to orderId))))
    }.flowOn(Dispatchers.IO).catch { emit(Resource.Error(it)) }

    val invoiceSaveState = MutableSharedFlow<Resource<Unit>>()

    val reorderState = MutableSharedFlow<Resource<ReorderDto>>()

    /**
     * Uses the orderId passed to this method, not the one given to the constructor.
     */
    fun saveInvoice(orderId: String) = request(invoiceSaveState) { client.fetchInvoice(context, profile, orderId) }

    fun reorder(orderId: String) = request(reorderState) { client.reorder(profile, orderId) }

    /**
     * With no buffer, emit waits for current collectors, and the value is dropped when there are
     * none.
     */
    private fun <T> request(target: MutableSharedFlow<Resource<T>>, block: () -> T) = viewModelScope.launch {
        target.emit(Resource.Loading)
        target.emit(
            try {
                Resource.Success(withContext(Dispatchers.IO) { block() })
            } catch (e: CancellationException) {
                // Cancellation passes through, so clearing the view model ends the request without
                // an Error.
                throw e
            } catch (e: Exception) {
                Resource.Error(e)
            }
        )
    }
}
