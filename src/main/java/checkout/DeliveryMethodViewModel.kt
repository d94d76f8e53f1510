/*
 * Loads the carriers offered for the cart's delivery address into deliveryRv, and sends the chosen
 * one to the shop service. refresh() fetches "carriers" off the main thread, turns each row into a
 * CarrierRV and remembers the row the service marks as selected. select() moves that mark within
 * the list that deliveryRv already holds. confirm() posts carrierSelected to "updatecartshipping"
 * and reports the outcome through confirmBtnState. carrierSelected is the state these three share:
 * refresh() and select() write it and confirm() reads it, so confirming before any carrier is
 * known only emits the choose_carrier error.
 */
package checkout

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.R
import com.zaldarix.android.checkout.presentation.CarrierRV
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.CarrierDto
import com.zaldarix.android.network.dto.UpdateCartShippingDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository
import state.BaseState
import state.DataSuccess
import state.ErrorWithTitleMsg
import state.Progress
import utils.ErrorHandler

/** The carriers of the cart's delivery address, and the one chosen, set on the cart. */
class DeliveryMethodViewModel(
    private val checkoutData: CheckoutData, private val client: ShopClient,
    private val session: ProfileRepository, private val context: Context
) : ViewModel() {

    /** 5 until the screen first asks for the carriers. */
    var screenState = 5
    /**
     * Holds Progress first, then either the carrier rows or an error whose text comes from
     * ErrorHandler.
     */
    val deliveryRv = MutableLiveData<BaseState<MutableList<CarrierRV>>>()
    /**
     * Has no replay, so anything emitted while nothing is collecting is lost.
     */
    val confirmBtnState = MutableSharedFlow<BaseState<*>>()
    var carrierSelected: CarrierRV? = null

    fun refresh() {
        viewModelScope.launch {
            deliveryRv.value = Progress
            val params = mapOf(
                "id_customer" to session.customerId(), "id_cart" to checkoutData.cartId,
                "id_address_delivery" to checkoutData.idAddressDelivery
            )
            deliveryRv.value = try {
                val dto = withContext(Dispatchers.IO) { client.get<CarrierDto>("carriers", CarrierDto::class.java, params) }
                // A null at any level of the response gives an empty list, not an error. A row
                // counts as selected only when its selected field is the string "1"; "0" or null
                // do not.
                val rows = dto.response?.addressRow?.carriers?.carrierRow.orEmpty().map {
                    CarrierRV(it.id_carrier, it.name, it.delay, it.logo, it.display_message, it.selected == "1")
                }.toMutableList()
                // The first marked row wins. If no row is marked, carrierSelected becomes null and
                // confirm() reports choose_carrier until select() is called.
                carrierSelected = rows.firstOrNull { it.isSelected }
                DataSuccess(rows)
            } catch (e: Exception) {
                ErrorWithTitleMsg(ErrorHandler.getMessage(e))
            }
        }
    }

    /**
     * Changes the isSelected flags in place, comparing by identity, so only the very instance
     * taken from the list gets marked. The list is not set on deliveryRv again, so LiveData
     * observers are not notified of this change.
     */
    fun select(carrier: CarrierRV) {
        (deliveryRv.value as? DataSuccess)?.data?.forEach { it.isSelected = it === carrier }
        carrierSelected = carrier
    }

    /** Sets the chosen carrier on the cart; none chosen is only reported. */
    fun confirm() {
        viewModelScope.launch {
            // With nothing chosen, the coroutine returns right after emitting the error: no
            // Progress is shown and no request is sent.
            val carrier = carrierSelected
                ?: return@launch confirmBtnState.emit(ErrorWithTitleMsg(context.getString(R.string.choose_carrier)))
            confirmBtnState.emit(Progress)
            val params = mapOf("id_customer" to session.customerId(), "id_cart" to checkoutData.cartId, "id_carrier" to carrier.idCarrier)
            confirmBtnState.emit(
                try {
                    DataSuccess(withContext(Dispatchers.IO) {
                        // The body comes from ErrorHandler.buildRequestBody, which gets the params
                        // and the same endpoint name as the path.
                        client.post<UpdateCartShippingDto>(
                            "updatecartshipping", UpdateCartShippingDto::class.java, ErrorHandler.buildRequestBody(params, "updatecartshipping")
                        )
                    })
                } catch (e: Exception) {
                    ErrorWithTitleMsg(ErrorHandler.getMessage(e))
                }
            )
        }
    }
}
