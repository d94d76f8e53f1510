/*
 * Drives StateLayout through its states with StateConfig values and checks which child views are
 * shown. Loading shows only the animation, an empty page shows image and message, an error wires
 * the call-to-action to its callback, and NOTHING hides the container. It also checks that the two
 * raw Lottie files parse.
 */
package com.zaldarix.android.uikit

import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import com.zaldarix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.StateConfig

@RunWith(RobolectricTestRunner::class)
class StateLayoutTest {

    @Test
    fun showsEachStateAndHidesEmptyTexts() {
        val activity = WidgetHost.activity()
        val layout = WidgetHost.show(activity, StateLayout(activity, null)) {}
        val b = layout.binding

        // A null message is expected to hide the message view, and no call-to-action text hides
        // its button.
        layout.setStateConfig(StateConfig(LoadState.LOADING, null))
        assertEquals(View.VISIBLE, b.container.visibility)
        assertEquals(View.VISIBLE, b.animationView.visibility)
        assertEquals(View.GONE, b.image.visibility)
        assertEquals(View.GONE, b.message.visibility)
        assertEquals(View.GONE, b.cta.visibility)

        // An empty call-to-action text is passed; the image view is expected to be visible as soon
        // as a URL is given, whether or not it loads.
        layout.setStateConfig(StateConfig(LoadState.EMPTY_PAGE, "لا توجد طلبات", "", "http://127.0.0.1:9/empty.png"))
        assertEquals(View.GONE, b.animationView.visibility)
        assertEquals(View.VISIBLE, b.image.visibility)
        assertEquals(View.VISIBLE, b.message.visibility)
        assertEquals("لا توجد طلبات", b.message.text.toString())

        var retried = 0
        // The lambda counts taps, so one performClick must give exactly 1.
        layout.setStateConfig(StateConfig(LoadState.ERROR, "offline", "retry", null, { retried++ }))
        assertEquals(View.GONE, b.animationView.visibility)
        assertEquals("offline", b.message.text.toString())
        b.cta.performClick()
        assertEquals(1, retried)

        layout.setStateConfig(StateConfig(LoadState.NOTHING))
        assertEquals(View.GONE, b.container.visibility)

        // A non-null composition value means the raw JSON parsed as a Lottie animation.
        assertNotNull(LottieCompositionFactory.fromRawResSync(activity, R.raw.loading_cart).value)
        assertNotNull(LottieCompositionFactory.fromRawResSync(activity, R.raw.no_internet_connection).value)
    }
}
