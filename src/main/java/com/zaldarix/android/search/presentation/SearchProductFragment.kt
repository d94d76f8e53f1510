/*
 * Runs a product search screen. Typing in the toolbar filters the saved query history into a
 * suggestion list. A query can be submitted by the keyboard search action, the search button, a
 * tapped suggestion or a voice result, and each path ends in performSearch. performSearch records
 * the query in the history, swaps the suggestion list for the results layout and resets the view
 * model's paging before searching. The view model's searchResults and messages feed productAdapter
 * and showState, while the adapter's emptiness flow switches between the empty-page state and no
 * state. The history is stored as JSON in ProfileRepository during onPause and read back in
 * onCreateView.
 */
package com.zaldarix.android.search.presentation

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldarix.android.R
import com.zaldarix.android.uikit.LoadState
import com.google.gson.Gson
import com.zaldarix.android.databinding.FragmentSearchProductBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.ProductAdapter
import repository.ProfileRepository
import listener.ScrollListener
import search.SearchViewModel
import search.ProductScrollListener
import search.ProductSpanSizeLookup
import ui.StateConfig
import suggestion.OnItemClickListener
import suggestion.SuggestionAdapter
import com.zaldarix.android.extensions.hideKeyboard

class SearchProductFragment : Fragment() {

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Created once per fragment, so it outlives each view. It is attached to the results list
     * whenever results arrive, not in onViewCreated.
     */
    private val productAdapter = ProductAdapter(1)
    /**
     * Non-null only between onCreateView and onDestroyView. Every `!!` use assumes the view exists
     * at that moment.
     */
    var binding: FragmentSearchProductBinding? = null

    private val viewModel: SearchViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchProductBinding.inflate(inflater, container, false)
        // An empty stored string gives an empty history. Otherwise the JSON is parsed as a raw
        // List and cast unchecked to List<String>.
        searchList = if (preferences.searchList.isEmpty()) {
            ArrayList()
        } else {
            Gson().fromJson(preferences.searchList, List::class.java) as List<String>
        }
        // Re-run the last query and reset the state
        if (viewModel.state == 5) {
            viewModel.search(viewModel.lastQuery)
            viewModel.state = 1
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that callbacks arriving after the view is gone see null through the `?.`
        // calls.
        binding = null
    }

    private val suggestionAdapter = SuggestionAdapter(12)

    private val searchClickListener = View.OnClickListener {
        // Falls back to an empty query when the view or toolbar is gone.
        val query = binding?.toolbar?.getSearchQuery() ?: ""
        performSearch(query)
    }

    /**
     * Registered during construction, as the Activity Result API requires it before the fragment
     * is created. Only a RESULT_OK result with a "searchString" extra starts a search; every other
     * result is ignored.
     */
    private var voiceResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result != null) {
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    result.data?.getStringExtra("searchString")?.let { performSearch(it) }
                }
            }
        }
    }

    private val sortClickListener = View.OnClickListener {

    }
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it for the toolbar
     * suggestions. onPause writes it back.
     */
    lateinit var searchList: List<String>
    private val preferences: ProfileRepository by inject()

    /**
     * The search action runs the query and returns true to consume the event. Any other action
     * only hides the keyboard and returns false, so default handling still runs.
     */
    private val editorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val query = v?.text.toString()
                    performSearch(query)
                    requireContext().hideKeyboard()
                    return true
                }
                else -> {
                    requireContext().hideKeyboard()
                    return false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.recyclerViewSearch.apply {
            // Two-column grid; ProductSpanSizeLookup decides how many columns each item spans.
            val lm = GridLayoutManager(requireContext(), 2)
            lm.spanSizeLookup = ProductSpanSizeLookup()
            layoutManager = lm
            setHasFixedSize(true)
            addOnScrollListener(ProductScrollListener(this@SearchProductFragment))
        }

        binding!!.suggestionRecyclerView.apply {
            adapter = suggestionAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
        suggestionAdapter.setOnItemClickListener(object : OnItemClickListener {

            override fun onItemClicked(target: View, position: Int) {
                // Positions outside the suggestions shown are ignored.
                if (position in suggestionAdapter.currentList.indices) {
                    val query = suggestionAdapter.currentList[position]
                    binding?.toolbar?.setSearchQuery(query)
                    performSearch(query)
                }
            }
        })

        // View.setOnScrollChangeListener exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding!!.recyclerViewSearch
                .setOnScrollChangeListener(ScrollListener(this))
        }
        // Each emission replaces the adapter's results, reattaches the adapter and then updates
        // the state layout.
        viewModel.searchResults.observe(viewLifecycleOwner, {
            productAdapter.results.setResults(it.results)
            binding?.recyclerViewSearch?.adapter = productAdapter
            showState(it.loadState)
        })

        viewModel.messages.observe(viewLifecycleOwner, {
            productAdapter.results.setResults(it.results)
            binding?.recyclerViewSearch?.adapter = productAdapter
            showState(it.loadState, it.message)
        })
        // Collection pauses while the view is below STARTED. collectLatest drops the handling of
        // an older value when a newer one arrives. An empty result set shows EMPTY_PAGE; anything
        // else shows NOTHING, which hides the state layout.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            productAdapter.results.emittedResults()
                .collectLatest { isEmpty ->
                    when (isEmpty) {
                        true -> showState(LoadState.EMPTY_PAGE)
                        else -> showState(LoadState.NOTHING)
                    }
                }
        }

        with(binding!!.toolbar) {
            setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
            setSuggestions(searchList.toTypedArray())
            intentLauncher = voiceResultLauncher
            setSearchMode(true)
            setEditorActionListener(editorActionListener)
            setOnSearchClickedListener(searchClickListener)
            setNavigationClickListener {
                requireActivity().onBackPressed()
            }
            setupSuggestionTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Every edit filters the history by case-insensitive substring, so "sho" matches
                // "Shoes" and "Red shoes". Empty text matches every entry. The suggestion list is
                // then shown and the results layout hidden.
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.run {
                        suggestionAdapter.submitList(searchList.filter { it.contains(this, ignoreCase = true) })
                        this@SearchProductFragment.binding!!.suggestionRecyclerView.visibility = View.VISIBLE
                        this@SearchProductFragment.binding!!.searchLayout.visibility = View.GONE
                    }
                }

            })
        }

        binding!!.sort.setOnClickListener(sortClickListener)
    }

    fun performSearch(query: String) {
        // Returns early when the query equals lastQuery, so nothing is recorded, shown or reset
        // for a repeat.
        if (query == viewModel.lastQuery) {
            return
        }
        // The history keeps each query once, the latest first.
        if (query.isNotBlank()) searchList = listOf(query) + (searchList - query)

        binding!!.suggestionRecyclerView.visibility = View.GONE
        binding!!.searchLayout.visibility = View.VISIBLE

        // Paging is reset before searching so the new query starts at page 1 with an empty result
        // list. suppressState is set to false so showState reacts to its outcome.
        viewModel.also {
            it.hasMore = false
            it.page = 1
            it.results.clear()
            it.suppressState = false
            it.search(query)
        }

    }


    override fun onPause() {
        super.onPause()
        // Saved on every pause so the history survives the view and process; onCreateView reads it
        // back.
        preferences.searchList = Gson().toJson(searchList)
    }

    /**
     * Does nothing while suppressState is true. The state layout is visible for every state except
     * NOTHING. EMPTY_PAGE gets a fixed text and image, ERROR gets the passed message and an image,
     * and all other states pass only the state.
     */
    fun showState(loadState: LoadState, message: String? = null) {
        if (viewModel.suppressState) {
            return
        }
        binding!!.stateLayout.isVisible = loadState != LoadState.NOTHING
        when (loadState) {
            LoadState.EMPTY_PAGE -> binding!!.stateLayout.setStateConfig(
                StateConfig(
                    LoadState.EMPTY_PAGE,
                    getString(R.string.no_search_result_found),
                    imageUrl = "https://store.example//modules/mobikul/views/img/temp_img/empty_image.jpg"
                )
            )
            LoadState.ERROR ->
                binding!!.stateLayout.setStateConfig(
                    StateConfig(
                        LoadState.ERROR,
                        message,
                        imageUrl = "https://store.example//modules/mobikul/views/img/temp_img/error.jpg"
                    )
                )
            else -> binding!!.stateLayout.setStateConfig(StateConfig(loadState))

        }
    }
}
