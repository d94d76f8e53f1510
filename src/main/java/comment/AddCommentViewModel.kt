/*
 * Posts a product review to the shop's addcomment operation. It reports the request through
 * addCommentResult as Loading, then as Success with the answer or Failure with the error.
 */
package comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.addcomment.AddCommentDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import utils.ErrorHandler

/** Sends the logged-in customer's review of a product. */
class AddCommentViewModel(
    val productId: String?,
    val productImage: String?,
    val productName: String?,
    private val client: ShopClient,
    private val session: ProfileRepository
) : ViewModel() {

    private val result = MutableLiveData<Resource<AddCommentDto>>()

    @JvmField
    val addCommentResult: LiveData<Resource<AddCommentDto>> = result

    fun submit(title: String, content: String, grade: Int) {
        // Set synchronously, so observers see Loading before the request starts. setValue requires
        // this, so submit must be called on the main thread.
        result.value = Loading
        val body = ErrorHandler.buildRequestBody(mapOf(
            "id_customer" to session.customerId(), "id_product" to productId, "title" to title,
            "content" to content, "grade" to grade.toString()
        ), "addcomment")
        viewModelScope.launch {
            // The blocking post runs on the IO dispatcher. Any exception it throws becomes a
            // Failure value instead of propagating.
            result.value = runCatching {
                withContext(Dispatchers.IO) { client.post<AddCommentDto>("addcomment", AddCommentDto::class.java, body) }
            }.fold({ Success(it) }, { Failure(it) })
        }
    }
}
