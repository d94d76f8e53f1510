/*
 * One snapshot for the search screen: the results so far, the load state and, on error, its
 * message.
 */
package search

import com.zaldarix.android.network.dto.SearchProduct
import com.zaldarix.android.uikit.LoadState

data class SearchResult(val results: List<SearchProduct>, val loadState: LoadState, val message: String? = null)
