/*
 * Checks that LoadingButton built from attributes hides its label and disables itself while
 * loading, then brings both back. With no loadingState attribute, the test expects the button to
 * start out loading.
 */
package com.zaldarix.android.uikit

import android.graphics.Bitmap
import android.graphics.Canvas
import com.zaldarix.android.R
import com.zaldarix.android.uikit.loadingbotton.LoadingButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingButtonTest {

    @Test
    fun loadingHidesTheLabelAndRestoresIt() {
        val activity = WidgetHost.activity()
        // A loadingState of "0" is expected to give a button that is not loading and is enabled.
        val attrs = WidgetHost.attrs(R.attr.loadingState to "0", android.R.attr.text to "تأكيد")
        val button = WidgetHost.show(activity, LoadingButton(activity, attrs)) {}
        assertTrue(button.isEnabled)

        button.setLoading(true)
        button.setLoading(true)
        assertEquals("", button.text.toString())
        assertFalse(button.isEnabled)
        assertNotNull(button.icon)

        button.setLoading(false)
        assertEquals("تأكيد", button.text.toString())
        assertTrue(button.isEnabled)
        // Drawing onto a 200 by 60 bitmap only checks that drawing does not throw once loading
        // ends.
        button.draw(Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)))

        // without loadingState the button starts out loading; it ends showing the layout's label
        val loading = WidgetHost.show(activity, LoadingButton(activity, WidgetHost.attrs(android.R.attr.text to "تأكيد"))) {}
        assertFalse(loading.isEnabled)
        loading.setLoading(false)
        assertEquals("تأكيد", loading.text.toString())
        loading.draw(Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)))
    }
}
