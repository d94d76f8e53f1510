package account

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.ShopException
import com.zaldarix.android.network.dto.BaseError
import com.zaldarix.android.network.dto.CustomerProfileDto
import com.zaldarix.android.network.dto.EditProfileDto
import com.zaldarix.android.network.dto.UploadFileDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.simpleframework.xml.core.Persister
import repository.ProfileRepository
import resource.Resource
import util.launchRequest
import utils.ErrorHandler

/** The profile form: loaded when created; saved on confirm; the picture uploaded when picked. */
class EditProfileViewModel(private val client: ShopClient, private val repository: ProfileRepository) : ViewModel() {

    val profileLoad = MutableSharedFlow<Resource<*>>(replay = 1)
    val saveState = MutableSharedFlow<Resource<*>>()
    val updateResult = MutableSharedFlow<Resource<*>>()

    init {
        launchRequest(profileLoad, viewModelScope, Dispatchers.IO) {
            client.get<CustomerProfileDto>("customerprofile", CustomerProfileDto::class.java, mapOf("id_customer" to repository.customerId))
        }
    }

    fun save(params: Map<String, String>) = launchRequest(saveState, viewModelScope, Dispatchers.IO) {
        val body = ErrorHandler.buildRequestBody(params + ("id_customer" to repository.customerId.orEmpty()), "editprofile")
        client.post<EditProfileDto>("editprofile", EditProfileDto::class.java, body)
    }

    /** Sends the picture at [image] as the raw body of `uploadfile`. */
    fun upload(resolver: ContentResolver, image: Uri) = launchRequest(updateResult, viewModelScope, Dispatchers.IO) {
        val bytes = resolver.openInputStream(image)!!.use { it.readBytes() }
        val request = Request.Builder().url(client.url("uploadfile", mapOf("id_customer" to repository.customerId)))
            .post(bytes.toRequestBody("application/octet-stream".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            val text = response.body!!.string()
            if (!response.isSuccessful) throw ShopException(runCatching {
                Persister().read(BaseError::class.java, text, false).errors?.error?.firstOrNull()?.message
            }.getOrNull() ?: "HTTP ${response.code}", response.code)
            Persister().read(UploadFileDto::class.java, text, false)
        }
    }
}
