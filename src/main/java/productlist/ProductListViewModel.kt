/*
 * Pages through the product list service for one filter, adding each page to an in-memory list.
 * Copies of that list are published twice, as a one-shot event and as plain LiveData. Scrolling
 * reports a position, and loadMore runs when that position is within one page of the end; a
 * changed query resets everything through reload. One job at a time fetches a page, and the
 * answer's pagination numbers decide whether more remain. The class also forwards cart updates,
 * storing the count from keepCart for the badge, and keeps the grid or list choice in preferences.
 */
package productlist

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.addtocart.AddToCartDto
import com.zaldarix.android.network.dto.productlist.ProductListDto
import common.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ProductItem
import product.keepCart
import repository.ProfileRepository
import resource.Resource

/**
 * Products of a category, brand, supplier, tag or query, a page at a time: the next page loads when
 * the list is scrolled to its last page of rows, until the service has shown them all.
 */
class ProductListViewModel(
    private val supplierId: String?,
    private val categoryId: String?,
    private val brandId: String?,
    private val tagId: String?,
    val brandName: String?,
    private val client: ShopClient,
    val session: ProfileRepository,
    val prefs: SharedPreferences
) : ViewModel() {

    val basketCount = MutableLiveData<Int>()
    /**
     * A count of 3 shows "3"; zero or less shows an empty badge.
     */
    val badgeText: LiveData<String> = Transformations.map(basketCount) { if (it > 0) it.toString() else "" }
    val productsEvent = MutableLiveData<Event<List<ProductItem>>>()
    /**
     * Accumulated pages; only copies leave the view model, so observers never see it change under
     * them.
     */
    private val items = mutableListOf<ProductItem>()
    private val productList = MutableLiveData<List<ProductItem>?>()
    val products: LiveData<List<ProductItem>?> = productList
    private val loadingState = MutableStateFlow(false)
    val loading: Flow<Boolean> = loadingState
    val basketState = MutableSharedFlow<Resource<*>>(extraBufferCapacity = 1)
    /**
     * The last page loaded, 0 before any, so the first request asks for page 1.
     */
    private var page = 0
    private var hasMore = true
    /**
     * The running or last page request; it is null after reload or a failed load, so setting the
     * same query again reloads.
     */
    private var job: Job? = null

    var query: String? = null
        set(value) {
            // An unchanged query still reloads when no job exists, e.g. the first assignment of
            // null, or after a failure cleared the job.
            if (value != field || job == null) {
                field = value
                reload()
            }
        }

    var scrollPosition: Int = 0
        set(value) {
            field = value
            // With PAGE_SIZE 4 and 12 items, a position of 8 or more asks for more; loadMore
            // ignores the call when nothing remains or a page is loading.
            if (value + PAGE_SIZE >= items.size) loadMore()
        }

    fun isGridMode(): Boolean = prefs.getBoolean(GRID_MODE, true)

    fun setGridMode(grid: Boolean) = prefs.edit().putBoolean(GRID_MODE, grid).apply()

    fun headerItem(): Any? = null

    /**
     * postValue lets this run off the main thread.
     */
    suspend fun updateBasket(body: String, item: ProductItem): AddToCartDto {
        val answer = client.post<AddToCartDto>("updatecart", AddToCartDto::class.java, body, mapOf("id_cart" to session.cartId()))
        basketCount.postValue(answer.keepCart(session))
        return answer
    }

    private fun reload() {
        // Cancels a running page so an old page is not appended after the reset.
        job?.cancel()
        job = null
        items.clear()
        page = 0
        hasMore = true
        loadMore()
    }

    private fun loadMore() {
        // Stops overlapping requests and paging past the end.
        if (!hasMore || job?.isActive == true) return
        loadingState.value = true
        job = viewModelScope.launch {
            try {
                val answer = withContext(Dispatchers.IO) {
                    // Asks for page + 1 without changing page; page advances only after a
                    // successful answer.
                    client.get<ProductListDto>("productlist", ProductListDto::class.java, params(page + 1))
                }.products
                page += 1
                items += answer?.allproducts?.product.orEmpty().map(::ProductItem)
                val pagination = answer?.pagination
                // e.g. showing 8 of 10 keeps paging; a missing or unparseable total counts as 0
                // and stops paging.
                hasMore = (pagination?.showingproducts?.toIntOrNull() ?: 0) < (pagination?.totalproducts?.toIntOrNull() ?: 0)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // the list has no error view: what was loaded stays; the next view asks again
                hasMore = false
                // Clearing job lets a later assignment of the same query text reload.
                job = null
            }
            // Published after success and failure alike, so the loader always ends and the screen
            // gets the current list.
            productsEvent.value = Event(items.toList())
            productList.value = items.toList()
            loadingState.value = false
        }
    }

    /**
     * Null filters go into the map as they are; page and size are sent as strings.
     */
    private fun params(page: Int) = mapOf(
        "id_supplier" to supplierId, "id_category" to categoryId, "id_manufacturer" to brandId, "id_tag" to tagId,
        "search_query" to query, "page" to page.toString(), "n" to PAGE_SIZE.toString(), "id_lang" to session.language()
    )

    companion object {
        // Rows per request, also the look-ahead distance used by scrollPosition.
        const val PAGE_SIZE = 4
        private const val GRID_MODE = "grid_mode"
    }
}
