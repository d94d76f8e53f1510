/*
 * Text and keyboard listeners of a CellphoneInput.
 */
package input

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zaldarix.android.extensions.hideKeyboard
import com.zaldarix.android.uikit.CellphoneInput

/** Typing clears the shown error and keeps the cursor at the end. */
class CellphoneTextWatcher(private val input: CellphoneInput) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        input.binding.cellphoneInputLayout.error = null
        CellphoneInput.keepCursorAtEnd(input, this)
    }
}

class CellphoneEditorActionListener(private val input: CellphoneInput) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action is handled here. Returning false leaves every other action to the
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        // Hides the keyboard only when the input's context is an Activity, then drops focus so the
        // field no longer holds the cursor.
        input.context.hideKeyboard()
        v.clearFocus()
        return true
    }
}
