/*
 * On every scroll, looks up the search view model through the fragment. When the last item is
 * visible, more pages exist and no search is running, it advances page and repeats the last query.
 * The loading check keeps one page from being requested twice while scroll events keep arriving.
 */
package search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.search.presentation.SearchProductFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Asks for the next page of the search when the last result comes into view. */
class ProductScrollListener(private val fragment: SearchProductFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // GridLayoutManager extends LinearLayoutManager, so a grid passes this cast too.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val viewModel = fragment.getViewModel<SearchViewModel>()
        if (viewModel.hasMore && !viewModel.isLoading() &&
            layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
        ) {
            viewModel.page += 1
            viewModel.search(viewModel.lastQuery)
        }
    }
}
