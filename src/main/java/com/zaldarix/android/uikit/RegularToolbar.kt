/*
 * Toolbar view that switches between a branded header and a search field, and passes search input
 * to callers. The init block inflates and binds the layout and reads the styled attributes.
 * onFinishInflate then applies the background and alpha and wires the click handlers.
 * setSearchMode flips which views are visible. setupSuggestionTextWatcher turns text edits into
 * debounced SearchBarAction.processQuery calls. The primary-action button either calls the
 * navigation callback or clears the query, depending on whether text is present.
 */
package com.zaldarix.android.uikit

import android.content.Context
import android.content.Intent
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.zaldarix.android.MainActivity
import com.zaldarix.android.R
import com.zaldarix.android.databinding.RegularToolbarLayoutBinding
import com.zaldarix.android.extensions.hideKeyboard
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class RegularToolbar constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialToolbar(context, attrs, 0) {

    private var searchActive: Boolean = false
    /**
     * Must be set through setNavigationClickListener before the primary action is tapped with an
     * empty query, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var navigationClickListener : () -> Unit
    /**
     * Read from styled attribute index 6, defaulting to 1, and applied to the search background in
     * onFinishInflate.
     */
    private var iconAlpha = 1f
    lateinit var binding: RegularToolbarLayoutBinding
    var searchBarAction: SearchBarAction? = null
    /**
     * Holds the running suggestion collection so a later call can cancel it before starting
     * another.
     */
    private var suggestionJob: Job? = null
    var intentLauncher : ActivityResultLauncher<Intent>? = null
    private var backgroundColorRes: Int = R.color.white
    init {
        // Inflated without attaching so the returned view is the layout root, which is added by
        // hand and then bound.
        LayoutInflater.from(context).inflate(R.layout.regular_toolbar_layout,this,false).apply {
            addView(this)
            binding = RegularToolbarLayoutBinding.bind(this)
            // With no attrs the defaults of white background and full alpha stay in place.
            attrs?.let {
                // Indices into R.styleable.RegularToolbar
                val typedArray = context.obtainStyledAttributes(it, R.styleable.RegularToolbar)
                iconAlpha = typedArray.getFloat(6, 1f)
                typedArray.getString(3)
                typedArray.getResourceId(4, R.color.gray)
                typedArray.getResourceId(2, R.color.gray)
                backgroundColorRes = typedArray.getResourceId(5, R.color.white)
                typedArray.getBoolean(1, false)
                typedArray.getBoolean(0, false)
                typedArray.recycle()
            }
        }
    }


    /**
     * Search views (search, voice, searchBtn) and brand views (brand, barLogo, primaryAction,
     * notification) are shown in opposite states. The keyboard is toggled only when the field is
     * empty. The primary-action handler is attached only on enabling, and disabling does not
     * remove it.
     */
    fun setSearchMode(enabled: Boolean) {
        searchActive = enabled
        binding.search.isVisible = enabled
        binding.brand.isVisible = !enabled
        binding.barLogo.isVisible = !enabled
        binding.voice.isVisible = enabled
        binding.primaryAction.isVisible = !enabled
        binding.searchBtn.isVisible = enabled
        binding.search.requestFocus()
        binding.notification.isVisible = !enabled
        if (binding.search.text.toString().isEmpty()) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }

        if (enabled){
            binding.primaryAction.setOnClickListener(this::onPrimaryActionClick)
        }
    }

    fun setupSuggestionTextWatcher(action : SearchBarAction) {
        val search = binding.search
        // Search text changes, debounced, are passed on to the search action on the UI thread. The
        // watcher is added and removed there too, and collection ends with the screen's view or
        // when the action is replaced.
        suggestionJob?.cancel()
        // onStart emits the current text, so an existing query is also processed once the debounce
        // ends. With a 700 ms debounce, typing "a" then "b" within 700 ms gives one processQuery
        // call.
        suggestionJob = callbackFlow<CharSequence?> {
            val watcher = search.doOnTextChanged { text, _, _, _ -> trySend(text) }
            awaitClose { search.removeTextChangedListener(watcher) }
        }
            .onStart { emit(search.text) }
            .debounce(700)
            .onEach {
                (context as MainActivity).runOnUiThread {
                    // Reads the field's current text rather than the emitted value. Casting
                    // context to MainActivity throws ClassCastException if the toolbar is hosted
                    // elsewhere.
                    action.processQuery(binding.search.text.toString())
                }
            }
            .launchIn((findViewTreeLifecycleOwner() ?: context as MainActivity).lifecycleScope)

        searchBarAction = action
    }

    private fun setPrimaryActionIcon(@DrawableRes icon: Int) {
        binding.primaryAction.setImageResource(icon)
    }

    /**
     * Runs after XML inflation, when the attribute values read in init are available to apply.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.root.setBackgroundColor(ContextCompat.getColor(context,backgroundColorRes))
        binding.searchViewBackground.alpha = iconAlpha
        binding.voice.setOnClickListener { voiceSearchActionClick() }
        binding.container.setOnClickListener { badgeClicked() }
        binding.notification.setOnClickListener { notificationClicked() }

    }

    private fun badgeClicked() {

    }

    private fun notificationClicked() {
        // Finds the nav controller from this view's hierarchy, so the toolbar must sit inside a
        // NavHost.
        Navigation.findNavController(this).navigate(R.id.notification_fragment)
    }

    fun setEditorActionListener(listener: TextView.OnEditorActionListener){
        binding.search.setOnEditorActionListener(listener)
    }

    private fun voiceSearchActionClick() {
    }

    fun setNavigationMenuIcon(@DrawableRes icon : Int) {
        binding.primaryAction.setImageResource(icon)
    }



    fun setOnSearchClickedListener(listener: View.OnClickListener) {
        binding.searchBtn.setOnClickListener(listener)
    }

    /**
     * With an empty query, for example "", it calls the navigation callback, shows the close icon
     * and hides the keyboard. With a query such as "shoes", it clears the field and shows the back
     * arrow.
     */
    private fun onPrimaryActionClick(v: View) {
        val searchText = binding.search.text.toString()
        if (searchText.isEmpty()) {
            navigationClickListener()
            setPrimaryActionIcon(R.drawable.ic_baseline_close_24)
            context.hideKeyboard()
        }
        else {
            setPrimaryActionIcon(R.drawable.ic_baseline_arrow_back_24)
            binding.search.setText("")
        }
    }

     /**
      * Moves the cursor to the end, for example index 3 for "abc".
      */
     fun setSearchText(key : String) {
        binding.search.setText(key)
        binding.search.setSelection(key.length)

    }

    fun setNavigationClickListener(listener: () -> Unit) {
        navigationClickListener = listener
    }

    fun getSearchQuery(): String = binding.search.text.toString()

    fun setSearchQuery(query: String) = setSearchText(query)

    /**
     * Adds the watcher alongside any existing ones. Repeated calls stack watchers and do not
     * replace them.
     */
    fun setupSuggestionTextWatcher(watcher: TextWatcher) {
        binding.search.addTextChangedListener(watcher)
    }

    /**
     * The adapter is built on the calling thread but installed on the UI thread, so callers may
     * use a background thread.
     */
    fun setSuggestions(suggestList: Array<out String?>) {
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, suggestList)
        (context as MainActivity).runOnUiThread {  binding.search.setAdapter(adapter)}

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
