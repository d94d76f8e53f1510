/*
 * Holds the home screen's device registration state. Results emitted to registrationResult are
 * mirrored into registrationState, where observers read them.
 */
package homeviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.RegisterTokenDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import repository.ProfileRepository
import resource.Resource

class HomeViewModel(@JvmField val customerStore: ProfileRepository, private val client: ShopClient) : ViewModel() {

    @JvmField
    var deviceRegistered = false

    /** The device registration request (HomeFragment.registerDevice). */
    @JvmField
    val registrationResult = MutableSharedFlow<Resource<*>>(replay = 1)

    /**
     * registrationResult replays its last result, so this mirror receives the latest one. The
     * collector runs in viewModelScope and stops when the view model is cleared.
     */
    @JvmField
    val registrationState: LiveData<Resource<*>> = MutableLiveData<Resource<*>>().also { state ->
        viewModelScope.launch { registrationResult.collect { state.value = it } }
    }

    /**
     * A blocking network call through ShopClient, so it must run off the main thread.
     */
    fun register(body: String): RegisterTokenDto = client.post("registergcmuser", RegisterTokenDto::class.java, body)
}
