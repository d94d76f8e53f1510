/*
 * Loads one category for the id given at construction and exposes it through read-only LiveData.
 * load() sets status to true on the calling thread, so it must be called on the main thread. The
 * request runs on the IO dispatcher inside viewModelScope.
 */
package subcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.category.CategoryDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A category and its children; 5 in [loadState] has the next view load it. */
class SubCategoryViewModel(
    private val categoryId: String?,
    private val categoryName: String?,
    private val client: ShopClient
) : ViewModel() {

    @JvmField
    var loadState: Int = 5
    private val category = MutableLiveData<CategoryDto>()
    private val loading = MutableLiveData<Boolean>()

    @JvmField
    val content: LiveData<CategoryDto> = category

    @JvmField
    val status: LiveData<Boolean> = loading

    fun load() {
        loading.value = true
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    client.get<CategoryDto>("category", CategoryDto::class.java, mapOf("id_category" to categoryId))
                }
            }.onSuccess { category.value = it }
            // This runs after success and failure alike, back on the main dispatcher, so status
            // always returns to false.
            loading.value = false
        }
    }
}
