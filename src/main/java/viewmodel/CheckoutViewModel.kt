/*
 * Holds the shipping and billing addresses picked during checkout and sends them to the service as
 * the cart's delivery and invoice addresses. Selections go into LiveData. createOrder validates
 * them and reports a missing one through errorResponse; otherwise it emits Loading, then Success
 * or Failure, on state. addressUpdate and errorResponse act as one-shot signals for the view.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.R
import com.zaldarix.android.checkout.presentation.Location
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.Address
import com.zaldarix.android.network.dto.UpdateCartAddressDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository
import state.CheckoutState
import utils.ErrorHandler

/** The addresses chosen for the cart: shipping, and billing (the shipping one when shipToThisAddress). */
class CheckoutViewModel(
    private val client: ShopClient, val cartStore: ProfileRepository, private val context: Context
) : ViewModel() {

    val shipToThisAddress = MutableLiveData(false)
    val shipping = MutableLiveData<Address?>(null)
    val billing = MutableLiveData<Address?>(null)

    /** The location whose address is to be edited, then null, so the editor opens once. */
    val addressUpdate = MutableLiveData<Location?>()

    /** A message for the observer there when it is set; a returning view does not show it again. */
    val errorResponse = object : MutableLiveData<String>() {
        // A single flag serves all observers. A value that is set reaches the first wrapped
        // observer that runs and is then suppressed, including the replay LiveData gives a newly
        // started observer.
        private var pending = false

        override fun setValue(value: String) {
            pending = true
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in String>) = super.observe(owner) {
            if (pending) {
                pending = false
                observer.onChanged(it)
            }
        }
    }

    val state = MutableSharedFlow<CheckoutState>()

    fun showAddress(location: Location) {
        // Both assignments dispatch at once to active observers, which receive the location and
        // then null; an observer that starts later sees only null.
        addressUpdate.value = location
        addressUpdate.value = null
    }

    fun selectShipping(address: Address) {
        shipping.value = address
    }

    fun selectBilling(address: Address) {
        billing.value = address
    }

    fun shippingAddressId(): String? = shipping.value?.id

    /**
     * With shipToThisAddress true and a shipping address whose id is 7, this returns 7 whatever
     * billing holds.
     */
    fun billingAddressId(): String? = if (shipToThisAddress.value == true) shippingAddressId() else billing.value?.id

    /** Sets both addresses on the cart; a missing one is only reported. */
    fun createOrder() {
        // Shipping is checked first, so when neither address is chosen only the shipping message
        // is shown.
        val missing = when {
            shippingAddressId() == null -> R.string.choose_shipping_address
            billingAddressId() == null -> R.string.choose_billing_address
            else -> 0
        }
        if (missing != 0) {
            errorResponse.value = context.getString(missing)
            return
        }
        val params = mapOf(
            "id_customer" to cartStore.customerId(), "id_cart" to cartStore.cartId(),
            "id_address_delivery" to shippingAddressId(), "id_address_invoice" to billingAddressId()
        )
        viewModelScope.launch {
            // state has no replay, so a collector that subscribes after these emissions never sees
            // them.
            state.emit(CheckoutState.Loading)
            state.emit(
                try {
                    withContext(Dispatchers.IO) {
                        client.post<UpdateCartAddressDto>(
                            "updatecartaddress", UpdateCartAddressDto::class.java, ErrorHandler.buildRequestBody(params, "updatecartaddress")
                        )
                    }
                    CheckoutState.Success
                } catch (e: Exception) {
                    // Any exception from the request, a server refusal included, becomes Failure
                    // carrying that exception.
                    CheckoutState.Failure(e)
                }
            )
        }
    }
}
