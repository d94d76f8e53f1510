/*
 * Launches the app with the Link offline and lets 3 s pass until navigation rests on the error
 * screen. It then brings the link back online and taps reconnect, expecting the home destination
 * with its Clothes entry.
 */
package com.zaldarix.android.orders

import com.zaldarix.android.R
import com.zaldarix.android.testing.AppRule
import com.zaldarix.android.testing.Link
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorScreenTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val link = Link()

    @Test
    fun aStartWithoutConnectionOpensTheErrorScreenAndReconnectLoadsHome() {
        link.online = false
        app.launch()
        app.pass(3000)
        app.waitUntil { app.destination() == R.id.error_fragment }
        link.online = true
        app.tap("reconnect_button")
        app.waitUntil { app.destination() == R.id.home_fragment && app.find("Clothes") != null }
    }
}
