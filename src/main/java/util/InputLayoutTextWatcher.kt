package util

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/** Clears the error of [layout] as soon as its field is typed in. */
class InputLayoutTextWatcher(private val layout: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        layout.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable?) {}
}
