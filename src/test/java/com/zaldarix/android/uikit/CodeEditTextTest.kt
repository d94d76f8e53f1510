/*
 * Fills the four-box and six-box code widgets one box at a time. It checks that focus moves to the
 * next box, that each change reports completion (true only when every box holds a digit), and that
 * DEL on an empty box moves focus back.
 */
package com.zaldarix.android.uikit

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodeEditTextTest {

    /**
     * One key-down DEL event, dispatched to a box that was emptied first.
     */
    private val delete = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)

    @Test
    fun fourBoxesMoveOnReportCompletionAndGoBackOnDelete() {
        val activity = WidgetHost.activity()
        val code = WidgetHost.show(activity, CodeEditText(activity, null)) { it.onFinishInflate() }
        val b = code.binding
        val reports = mutableListOf<Boolean>()
        code.setOnCompleteListener { reports += it }

        b.codeEt1.setText("1")
        assertTrue(b.codeEt2.isFocused)
        b.codeEt2.setText("2")
        b.codeEt3.setText("3")
        assertTrue(b.codeEt4.isFocused)
        b.codeEt4.setText("4")
        // Each setText reports once, so there are four reports, and only the last, with every box
        // filled, is true.
        assertEquals(listOf(false, false, false, true), reports)
        assertEquals("1234", code.getCode())

        // The box is emptied before the delete key, because the test expects DEL to move back only
        // from an empty box.
        b.codeEt4.setText("")
        b.codeEt4.dispatchKeyEvent(delete)
        assertTrue(b.codeEt3.isFocused)
        assertEquals(false, reports.last())

        // Two digits in a four-box code must report incomplete.
        code.setCode("12")
        assertEquals(false, reports.last())
    }

    @Test
    fun sixBoxesMoveOnReportCompletionAndGoBackOnDelete() {
        val activity = WidgetHost.activity()
        val code = WidgetHost.show(activity, Code6EditText(activity, null)) { it.onFinishInflate() }
        val b = code.binding
        val reports = mutableListOf<Boolean>()
        code.setOnCompleteListener { reports += it }

        // Box i gets the digit i + 1, so boxes 1 to 5 hold 1 to 5.
        listOf(b.codeEt1, b.codeEt2, b.codeEt3, b.codeEt4, b.codeEt5).forEachIndexed { i, field -> field.setText("${i + 1}") }
        assertTrue(b.codeEt6.isFocused)
        b.codeEt6.setText("6")
        assertEquals(true, reports.last())
        assertEquals("123456", code.getCode())

        // Here the report of false is expected as soon as box 6 is emptied, before any delete key.
        b.codeEt6.setText("")
        assertEquals(false, reports.last())
        b.codeEt6.dispatchKeyEvent(delete)
        assertTrue(b.codeEt5.isFocused)
    }
}
