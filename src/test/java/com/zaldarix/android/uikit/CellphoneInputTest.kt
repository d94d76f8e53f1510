/*
 * Checks that CellphoneInput shows an error set before onFinishInflate, clears it on typing,
 * returns Arabic-Indic digits as ASCII and accepts a later error.
 */
package com.zaldarix.android.uikit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CellphoneInputTest {

    @Test
    fun givesAsciiDigitsAndClearsTheErrorOnTyping() {
        val activity = WidgetHost.activity()
        val input = WidgetHost.show(activity, CellphoneInput(activity, null)) {
            it.setError("رقم مطلوب")
            it.onFinishInflate()
        }
        val layout = input.binding.cellphoneInputLayout
        assertEquals("رقم مطلوب", layout.error.toString())

        // The test expects the cursor at 4 and the trailing space kept in the number.
        input.binding.cellphone.setText("٠٩٤٤ ")
        assertNull(layout.error)
        assertEquals(4, input.binding.cellphone.selectionStart)
        assertEquals("0944 ", input.getCellphoneNumber())

        input.setError("short")
        assertEquals("short", layout.error.toString())
    }
}
