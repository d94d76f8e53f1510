/*
 * Holds the content page request. content() fetches a page by type and returns it directly, while
 * results emitted into contentResult reach observers through contentState.
 */
package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.ContentDto
import kotlinx.coroutines.flow.MutableSharedFlow
import resource.Resource

class ContentViewModel(private val client: ShopClient) : ViewModel() {

    /**
     * replay = 1 keeps the last result, so a collector that starts later still receives it.
     */
    @JvmField
    val contentResult = MutableSharedFlow<Resource<*>>(replay = 1)

    @JvmField
    val contentState: LiveData<Resource<*>> = stateOf(contentResult)

    fun content(type: String): ContentDto = client.get("content", ContentDto::class.java, mapOf("type" to type))
}
