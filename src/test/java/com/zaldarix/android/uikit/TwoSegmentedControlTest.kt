/*
 * Checks that TwoSegmentedControl labels its buttons from attributes, selects the first at start,
 * and moves the selection on each tap while running that segment's listener once.
 * setSelectedSegment is expected to change the selection without running any listener.
 */
package com.zaldarix.android.uikit

import com.zaldarix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TwoSegmentedControlTest {

    @Test
    fun tappingASegmentSelectsItAndRunsItsCallback() {
        val activity = WidgetHost.activity()
        val attrs = WidgetHost.attrs(R.attr.firstCtaText to "Phone", R.attr.secondCtaText to "Email")
        val control = WidgetHost.show(activity, TwoSegmentedControl(activity, attrs)) { it.onFinishInflate() }
        val first = control.binding.buttonFirstCta
        val second = control.binding.buttonSecondCta
        val taps = mutableListOf<Int>()
        control.setFirstCtaClickListener { taps += 0 }
        control.setSecondCtaClickListener { taps += 1 }
        // The second label comes from the secondCtaText attribute.
        assertEquals("Email", second.text.toString())
        assertTrue(first.isSelected)
        assertFalse(second.isSelected)

        second.performClick()
        assertTrue(second.isSelected)
        assertFalse(first.isSelected)
        first.performClick()
        assertTrue(first.isSelected)
        // Taps on segments 2 and then 1 give the listener calls in that order.
        assertEquals(listOf(1, 0), taps)

        // Any index other than the first segment's is expected to select the second, and no
        // listener runs.
        control.setSelectedSegment(7)
        assertTrue(second.isSelected)
        assertEquals(listOf(1, 0), taps)
    }
}
