/*
 * Loads and deletes the customer's addresses. loadAddresses runs on the main scope, switches to IO
 * only for the request, and moves addressState from loading to success or error while filling
 * addresses. deleteAddress reports its result through deleteAddressResult.
 */
package checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.checkout.presentation.AddressState
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.Address
import com.zaldarix.android.network.dto.AddressListDto
import com.zaldarix.android.network.dto.DeleteAddressDto
import com.zaldarix.android.uikit.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository
import resource.Resource
import util.launchRequest
import utils.ErrorHandler

/** The customer's addresses (the address list and the checkout's address picker). */
class AddressListViewModel(val address: Address?, private val client: ShopClient, private val session: ProfileRepository) : ViewModel() {

    var loadStatus = 1
    val addressState = MutableLiveData<AddressState>()
    val addresses = MutableLiveData<List<Address>>()
    /**
     * No replay: a delete result reaches only the collectors active when it is emitted.
     */
    val deleteAddressResult = MutableSharedFlow<Resource<*>>()

    fun loadAddresses() {
        viewModelScope.launch {
            addressState.value = AddressState.Loading(LoadState.LOADING, null)
            try {
                // Only the request runs on IO; both LiveData are then set with value on the main
                // thread.
                val dto = withContext(Dispatchers.IO) {
                    client.get<AddressListDto>("addresslist", AddressListDto::class.java, mapOf("id_customer" to session.customerId()))
                }
                // A missing address list becomes an empty list, which is reported as EMPTY_PAGE
                // below.
                addresses.value = dto.addresses?.address.orEmpty()
                addressState.value = AddressState.Success(if (addresses.value!!.isEmpty()) LoadState.EMPTY_PAGE else LoadState.NOTHING)
            } catch (e: Exception) {
                addressState.value = AddressState.Loading(LoadState.ERROR, ErrorHandler.getMessage(e))
            }
        }
    }

    fun deleteAddress(address: Address) {
        // The body is built before launch, on the caller's thread, and only the post runs on IO.
        val body = ErrorHandler.buildRequestBody(mapOf("id_customer" to session.customerId(), "id_address" to address.id), "deleteaddress")
        launchRequest(deleteAddressResult, viewModelScope, Dispatchers.IO) {
            client.post<DeleteAddressDto>("deleteaddress", DeleteAddressDto::class.java, body)
        }
    }
}
