/*
 * Keeps one growing result list across pages. Callers set page before calling search. Each call
 * cancels the running request and publishes LOADING with the current results. It then appends the
 * answer and publishes NOTHING, EMPTY_PAGE or ERROR. searchResults and messages are the same
 * LiveData.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.SearchProduct
import com.zaldarix.android.network.dto.SearchProductDto
import com.zaldarix.android.uikit.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.ErrorHandler

/**
 * The search screen's results: [search] asks the service for [page] of the query and appends it to
 * [results]; page 1 shows the loader, later pages ([ProductScrollListener]) load under the results.
 */
class SearchViewModel(private val client: ShopClient) : ViewModel() {

    /** 5 asks the next view to search [lastQuery] again. */
    var state: Int = 1
    /**
     * Stored on every search so the scroll listener can ask for the next page of the same text.
     */
    var lastQuery: String = ""
    /**
     * False until an answer reports that more products remain.
     */
    var hasMore: Boolean = false
    var page: Int = 1
    val results: MutableList<SearchProduct> = mutableListOf()
    /**
     * True while a page after the first is being fetched; it is cleared when the answer is
     * published.
     */
    var suppressState: Boolean = false
    private val answers = MutableLiveData<SearchResult>()
    val searchResults: LiveData<SearchResult> = answers

    /** The same answers: the screen shows an error's message from here. */
    val messages: LiveData<SearchResult> = answers
    private var job: Job? = null

    fun isLoading(): Boolean = job?.isActive == true

    fun search(query: String) {
        lastQuery = query
        job?.cancel()
        // e.g. page 2 sets true and page 1 sets false, before LOADING goes out.
        suppressState = page > 1
        // Current results go out with LOADING so the list stays filled while the next page loads.
        answers.value = SearchResult(results.toList(), LoadState.LOADING)
        job = viewModelScope.launch {
            val answer = try {
                val products = withContext(Dispatchers.IO) {
                    client.get<SearchProductDto>("searchproduct", SearchProductDto::class.java,
                        mapOf("search_query" to query, "page" to page.toString(), "n" to PAGE_SIZE.toString()))
                }.products
                // Appended, not replaced, so earlier pages stay in front.
                results += products?.allproducts.orEmpty()
                val pagination = products?.pagination
                // e.g. showing 4 of 9 keeps hasMore true; a missing total counts as 0 and stops
                // paging.
                hasMore = (pagination?.showingProducts?.toIntOrNull() ?: 0) < (pagination?.totalProducts?.toIntOrNull() ?: 0)
                // EMPTY_PAGE only when nothing has been found in any page so far.
                SearchResult(results.toList(), if (results.isEmpty()) LoadState.EMPTY_PAGE else LoadState.NOTHING)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state = 5
                SearchResult(results.toList(), LoadState.ERROR, ErrorHandler.getMessage(e))
            }
            suppressState = false
            answers.value = answer
        }
    }

    companion object {
        const val PAGE_SIZE = 4
    }
}
