package com.zaldarix.android.base

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    private var onBack: () -> Unit = {}

    // Disabled while the action runs, so an action that calls onBackPressed() goes past it.
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            onBack()
            isEnabled = true
        }
    }

    /** Runs [action] instead of the default back handling while this fragment is started. */
    fun handleBackPress(action: () -> Unit) {
        onBack = action
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    fun setBackAction(action: () -> Unit) = handleBackPress(action)

    fun setBackPressedAction(action: () -> Unit) = handleBackPress(action)

    open fun clearViewCache() {}
}
