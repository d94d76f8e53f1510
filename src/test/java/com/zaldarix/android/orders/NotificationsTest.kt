/*
 * Opens notifications from the home toolbar of a logged-in start. First it uses the stub's seed
 * notification. Then a Link rewrite strips notifications and orders elements from every answer,
 * and both the notifications page and the orders page must show their Arabic empty-state texts.
 */
package com.zaldarix.android.orders

import com.zaldarix.android.testing.AppRule
import com.zaldarix.android.testing.Link
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val link = Link()

    @Test
    fun notificationsFromTheHomeToolbar() {
        app.startLoggedIn()
        app.tap("notification")
        app.waitUntil { app.find("Summer sale") != null && app.find("20% off linen shirts.") != null }
    }

    @Test
    fun noNotificationsAndNoOrdersShowEmptyPages() {
        link.rewrite = { _, answer -> answer.replace(Regex("<(notifications|orders)>.*</\\1>"), "") }
        app.startLoggedIn()
        app.tap("notification")
        app.waitUntil { app.find("لا توجد إشعارات") != null }
        app.tap("order_list_fragment")
        app.waitUntil { app.find("لا توجد طلبات") != null }
    }
}
