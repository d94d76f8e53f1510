/*
 * Applies a voucher code to the customer's cart and reports the result on discountState as
 * Loading, then Success or Failure. The failure kind separates an empty code, a refusal by the
 * service and any other error, so the view can place each message.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.R
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.ShopException
import com.zaldarix.android.network.dto.DiscountDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository
import state.DiscountState
import state.Failure
import state.InputError
import state.Loading
import state.Success
import utils.ErrorHandler

class DiscountViewModel(
    private val client: ShopClient, private val session: ProfileRepository, private val context: Context
) : ViewModel() {

    val discountState = MutableSharedFlow<DiscountState?>()

    /** The answer of the last applied code. */
    val discountResult = MutableLiveData<DiscountDto>()

    fun apply(code: String) {
        viewModelScope.launch {
            // A blank code is rejected before any request is made, without a Loading emission.
            if (code.isBlank()) {
                discountState.emit(Failure(InputError.Validation(context.getString(R.string.voucher_code_empty))))
                return@launch
            }
            discountState.emit(Loading)
            // The code is trimmed here, so surrounding spaces are never sent.
            val params = mapOf("id_customer" to session.customerId(), "id_cart" to session.cartId(), "code" to code.trim(), "op" to "add")
            discountState.emit(
                try {
                    val dto = withContext(Dispatchers.IO) {
                        client.post<DiscountDto>("discount", DiscountDto::class.java, ErrorHandler.buildRequestBody(params, "discount"))
                    }
                    // This is set on the main dispatcher before Success is emitted, so
                    // discountResult already holds the answer when a collector sees Success.
                    discountResult.value = dto
                    Success(dto)
                } catch (e: ShopException) {
                    Failure(InputError.Server(e.message.orEmpty()))
                } catch (e: Exception) {
                    // ErrorHandler.getMessage takes its text from the Koin context; for an
                    // IOException it also posts navigation to the error screen.
                    Failure(InputError.Network(ErrorHandler.getMessage(e)))
                }
            )
        }
    }
}
