package payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.CreateOrderDto
import com.zaldarix.android.network.dto.Payment
import com.zaldarix.android.network.dto.PaymentMethodsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import utils.ErrorHandler

/**
 * The payment methods and the confirmation of one. Its kind (the service's additional_information)
 * decides the next step: direct places the order here (Success of the CreateOrderDto), otp goes to
 * the phone and code screens (Success of the cash type) with [requestBody], samapay to its page
 * (Success of the Payment).
 */
class PaymentViewModel(
    private val customerMessage: String, private val totalPaid: String,
    private val client: ShopClient, private val session: ProfileRepository
) : ViewModel() {

    @JvmField
    val paymentMethods = MutableLiveData<Resource<PaymentMethodsDto>>()

    /** Each result is followed by null, so a new view does not repeat its step. */
    @JvmField
    val checkoutState = MutableLiveData<Resource<Any>?>()

    /** The order request (createorder's keys) for the chosen method. */
    var requestBody = ""
        private set

    init {
        viewModelScope.launch {
            paymentMethods.value = Loading
            val params = mapOf("id_customer" to session.customerId(), "id_cart" to session.cartId())
            paymentMethods.value = try {
                Success(withContext(Dispatchers.IO) { client.get<PaymentMethodsDto>("paymentmethods", PaymentMethodsDto::class.java, params) })
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }

    fun confirm(payment: Payment) {
        requestBody = ErrorHandler.buildRequestBody(
            mapOf(
                "id_customer" to session.customerId(), "id_cart" to session.cartId(), "id_module" to payment.idModule,
                "customer_message" to customerMessage, "total_paid" to totalPaid
            ), "createorder"
        )
        when (payment.additionalInformation) {
            "otp" -> post(Success(payment.name.orEmpty()))
            "samapay" -> post(Success(payment))
            else -> viewModelScope.launch {
                post(Loading)
                post(try {
                    val dto = withContext(Dispatchers.IO) { client.post<CreateOrderDto>("createorder", CreateOrderDto::class.java, requestBody) }
                    dto.nextIdCart?.let { session.cartId = it }
                    Success(dto)
                } catch (e: Exception) {
                    Failure(e)
                })
            }
        }
    }

    private fun post(result: Resource<Any>) {
        checkoutState.value = result
        if (result !is Loading) checkoutState.value = null
    }
}
