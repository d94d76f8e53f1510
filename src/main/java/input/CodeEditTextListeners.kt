/*
 * Wires the four digit fields of a CodeEditText. Each text watcher moves focus onward once a field
 * holds one character and then validates the whole code. Each key listener moves focus back when
 * delete is pressed in an empty field.
 */
package input

import com.zaldarix.android.uikit.CodeEditText

class FirstDigitWatcher(view: CodeEditText) :
    NextFieldWatcher({ CodeEditText.moveFocusToSecond(view) }, { CodeEditText.validateCode(view) })

class SecondDigitWatcher(view: CodeEditText) :
    NextFieldWatcher({ CodeEditText.moveFocusToThird(view) }, { CodeEditText.validateCode(view) })

class ThirdDigitWatcher(view: CodeEditText) :
    NextFieldWatcher({ view.lastEditText.requestFocus() }, { CodeEditText.validateCode(view) })

/**
 * The last field has no field after it, so it only validates.
 */
class FourthDigitWatcher(view: CodeEditText) :
    NextFieldWatcher(null, { CodeEditText.validateCode(view) })

/** On fields 2-4 (index 0-2): delete in an empty field goes back to field index + 1. */
class DigitKeyListener(view: CodeEditText, index: Int) : PreviousFieldKeyListener({
    when (index) {
        0 -> CodeEditText.moveFocusToFirst(view)
        1 -> CodeEditText.moveFocusToSecond(view)
        else -> CodeEditText.moveFocusToThird(view)
    }
})
