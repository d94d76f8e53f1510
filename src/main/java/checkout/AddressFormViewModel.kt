package checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.SaveAddressDto
import com.zaldarix.android.network.dto.address.AddressDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.ProfileRepository
import resource.Resource
import util.launchRequest
import utils.ErrorHandler

/** The address form: its countries and states from the service, and the saving of an address. */
class AddressFormViewModel(private val client: ShopClient, private val session: ProfileRepository) : ViewModel() {

    val form = MutableSharedFlow<Resource<*>>(replay = 1)
    val saveResult = MutableSharedFlow<Resource<*>>()

    fun loadForm(addressId: String?) {
        val params = mapOf("id_customer" to session.customerId(), "id_address" to addressId)
        launchRequest(form, viewModelScope, Dispatchers.IO) { client.get<AddressDto>("addressform", AddressDto::class.java, params) }
    }

    /** [fields]: the form's values by field name; with id_address the address is updated, else created. */
    fun save(fields: Map<String, String?>) {
        val body = ErrorHandler.buildRequestBody(fields + ("id_customer" to session.customerId()), "saveaddress")
        launchRequest(saveResult, viewModelScope, Dispatchers.IO) { client.post<SaveAddressDto>("saveaddress", SaveAddressDto::class.java, body) }
    }
}
