/*
 * Backs the edit-profile screen with three result streams. profileLoad is filled from init, and
 * saveState and updateResult are filled by save and upload. Each request goes through
 * launchRequest on the IO dispatcher and carries the stored customer id.
 */
package account

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.CustomerProfileDto
import com.zaldarix.android.network.dto.EditProfileDto
import com.zaldarix.android.network.dto.UploadFileDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.ProfileRepository
import resource.Resource
import util.launchRequest
import utils.ErrorHandler

/** The profile form: loaded when created; saved on confirm; the picture uploaded when picked. */
class EditProfileViewModel(private val client: ShopClient, private val repository: ProfileRepository) : ViewModel() {

    /**
     * replay = 1 lets the screen still receive the profile if init's request finishes before it
     * starts collecting.
     */
    val profileLoad = MutableSharedFlow<Resource<*>>(replay = 1)
    /**
     * No replay: a save or upload result reaches only the collectors active when it is emitted.
     */
    val saveState = MutableSharedFlow<Resource<*>>()
    val updateResult = MutableSharedFlow<Resource<*>>()

    init {
        launchRequest(profileLoad, viewModelScope, Dispatchers.IO) {
            client.get<CustomerProfileDto>("customerprofile", CustomerProfileDto::class.java, mapOf("id_customer" to repository.customerId))
        }
    }

    fun save(params: Map<String, String>) = launchRequest(saveState, viewModelScope, Dispatchers.IO) {
        // The customer id is added last, so it overrides any id_customer in params; a missing id
        // is sent as an empty string.
        val body = ErrorHandler.buildRequestBody(params + ("id_customer" to repository.customerId.orEmpty()), "editprofile")
        client.post<EditProfileDto>("editprofile", EditProfileDto::class.java, body)
    }

    /** Sends the picture at [image] as the raw body of `uploadfile`. */
    fun upload(resolver: ContentResolver, image: Uri) = launchRequest(updateResult, viewModelScope, Dispatchers.IO) {
        // Reads the whole picture into memory before the request is made; use closes the stream
        // even if reading fails.
        val bytes = resolver.openInputStream(image)!!.use { it.readBytes() }
        client.post<UploadFileDto>("uploadfile", UploadFileDto::class.java, bytes, mapOf("id_customer" to repository.customerId))
    }
}
