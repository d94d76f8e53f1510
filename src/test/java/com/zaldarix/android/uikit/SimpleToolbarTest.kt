/*
 * Checks SimpleToolbar's title from attributes, the static updateTitle switch on its last
 * argument, and the badge. The badge should show a positive count, hide for zero, and stay hidden
 * once secondMoreVisible is off.
 */
package com.zaldarix.android.uikit

import android.view.View
import com.zaldarix.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimpleToolbarTest {

    @Test
    fun updateTitleMaskAndBadgeCount() {
        val activity = WidgetHost.activity()
        val attrs = WidgetHost.attrs(R.attr.stTitle to "Basket", R.attr.stSecondMoreVisible to "true")
        val toolbar = WidgetHost.show(activity, SimpleToolbar(activity, attrs)) { it.onFinishInflate() }
        val b = toolbar.binding
        assertEquals("Basket", b.textViewTitle.text.toString())

        // The last argument picks the title in the test's expectations: 0 gives the string
        // resource, 1 the given text, and 3 an empty title.
        SimpleToolbar.updateTitle(toolbar, R.string.notification, "Cart", 0)
        assertEquals(activity.getString(R.string.notification), b.textViewTitle.text.toString())
        SimpleToolbar.updateTitle(toolbar, R.string.notification, "Cart", 1)
        assertEquals("Cart", b.textViewTitle.text.toString())
        SimpleToolbar.updateTitle(toolbar, R.string.notification, "Cart", 3)
        assertEquals("", b.textViewTitle.text.toString())

        // A count of 3 shows the badge with the text "3"; a count of 0 hides it with GONE.
        toolbar.setBadgeCount(3)
        assertEquals(View.VISIBLE, b.badge.visibility)
        assertEquals("3", b.badge.text.toString())
        toolbar.setBadgeCount(0)
        assertEquals(View.GONE, b.badge.visibility)

        // With the second button hidden, even a count of 5 leaves the badge hidden.
        toolbar.secondMoreVisible = false
        toolbar.setBadgeCount(5)
        assertEquals(View.GONE, b.badge.visibility)
    }
}
