/*
 * Focus wiring of the six-field code input. Text watchers move focus forward and check whether
 * every field is filled, and key listeners move focus back.
 */
package input

import com.zaldarix.android.uikit.Code6EditText

/**
 * Watcher N hands NextFieldWatcher the move to field N+1 and the all-filled check. The sixth
 * watcher has no next field, so it passes null.
 */
class CodeTextWatcher1(view: Code6EditText) :
    NextFieldWatcher({ Code6EditText.moveFocusToSecond(view) }, { Code6EditText.checkAllFilled(view) })

class CodeTextWatcher2(view: Code6EditText) :
    NextFieldWatcher({ Code6EditText.moveFocusToThird(view) }, { Code6EditText.checkAllFilled(view) })

class CodeTextWatcher3(view: Code6EditText) :
    NextFieldWatcher({ Code6EditText.moveFocusToFourth(view) }, { Code6EditText.checkAllFilled(view) })

class CodeTextWatcher4(view: Code6EditText) :
    NextFieldWatcher({ Code6EditText.moveFocusToFifth(view) }, { Code6EditText.checkAllFilled(view) })

class CodeTextWatcher5(view: Code6EditText) :
    NextFieldWatcher({ view.binding.codeEt6.requestFocus() }, { Code6EditText.checkAllFilled(view) })

class CodeTextWatcher6(view: Code6EditText) :
    NextFieldWatcher(null, { Code6EditText.checkAllFilled(view) })

/** On fields 2-6 (index 0-4): delete in an empty field goes back to field index + 1. */
class CodeKeyListener(view: Code6EditText, index: Int) : PreviousFieldKeyListener({
    // Index 2 moves back to the third field. Any index outside 0-3, negative ones included, goes
    // to the fifth.
    when (index) {
        0 -> Code6EditText.moveFocusToFirst(view)
        1 -> Code6EditText.moveFocusToSecond(view)
        2 -> Code6EditText.moveFocusToThird(view)
        3 -> Code6EditText.moveFocusToFourth(view)
        else -> Code6EditText.moveFocusToFifth(view)
    }
})
