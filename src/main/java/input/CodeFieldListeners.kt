package input

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

/** After one character: [next] (focus the next field), then [check] (report completion). */
open class NextFieldWatcher internal constructor(
    private val next: (() -> Unit)?,
    private val check: () -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s?.length == 1) next?.invoke()
        check()
    }
}

/** Delete pressed in an empty field: [previous] (focus the previous field). */
open class PreviousFieldKeyListener internal constructor(private val previous: () -> Unit) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && (v as TextView).text.isEmpty()) {
            previous()
        }
        return false
    }
}
