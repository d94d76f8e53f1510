/*
 * Drives the order list and order detail screens for the logged-in seed customer against the stub
 * service. It checks the shown totals and texts, reorder into the basket, the status and shipping
 * price colours, and the invoice download, which depends on the storage permission. The Link
 * rewrite hook edits or holds back single answers by operation name. The stored cart is read from
 * the stub server over HTTP to confirm what reorder wrote.
 */
package com.zaldarix.android.orders

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zaldarix.android.R
import com.zaldarix.android.testing.AppRule
import com.zaldarix.android.testing.Link
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val link = Link()

    /** Logged in as the seed customer, on My orders. */
    private fun openOrders() {
        app.startLoggedIn()
        app.tap("order_list_fragment")
        app.waitUntil { app.find("Delivered") != null }
    }

    private fun openDetail() {
        openOrders()
        app.tap("Delivered")
        app.waitUntil { app.find("Zaldarix courier") != null }
    }

    private fun text(id: String) = (app.find(id) as TextView)

    /** The lines of the customer's cart, as the service stored them. */
    private fun storedCart() = URL(AppRule.server.baseUrl() + "basket?id_customer=1&id_cart=${app.profile().cartId}").readText()

    @Test
    fun orderHistoryAndReorder() {
        openOrders()
        // The list shows each order's total and payment method with Arabic labels, and containsAll
        // needs both exact strings among the visible texts.
        assertTrue(app.texts().containsAll(listOf("المجموع: \$134.00", "طريقة الدفع: Cash on delivery")))
        val answer = CountDownLatch(1)
        // The rewrite blocks the reorder answer on the latch, so the answer is released only after
        // the activity has been paused, stopped and has saved its state.
        link.rewrite = { op, xml -> xml.also { if (op == "reorder") answer.await() } }
        app.tap("reorder")
        // the answer comes while the app is in the background, its state saved: the basket opens on return
        app.controller.pause().stop().saveInstanceState(Bundle())
        answer.countDown()
        // The backpack in the stored cart shows the stub has processed the reorder. The extra 300
        // ms gives the answer time to reach the stopped app before it resumes.
        app.waitUntil { storedCart().contains("Canvas backpack") }
        app.pass(300)
        app.controller.start().resume()
        // After resuming, navigation must land on the supplier list, the destination that reorder
        // leads to.
        app.waitUntil { app.destination() == R.id.supplier_list_fragment }
    }

    @Test
    fun orderDetailAndReorder() {
        openDetail()
        assertTrue(app.texts().containsAll(listOf("Linen shirt - Size: M, Color: White", "Canvas backpack", "134.00", "Please call before delivery.", "مجانا")))
        assertTrue(text("shipping_data").text.contains("12 Mezzeh Street"))
        // Neither address block may render a missing field as the text null.
        assertFalse(text("shipping_data").text.contains("null") || text("billing_data").text.contains("null"))
        assertEquals(Color.parseColor("#108510"), text("status").backgroundTintList!!.defaultColor)
        // The seed order's shipping of 0.00 shows as the free text in green. The next test sets it
        // to 5.00 and expects red.
        assertEquals(ContextCompat.getColor(app.activity, R.color.green), text("carrier_price").currentTextColor)
        app.tap("reorder")
        app.waitUntil { app.destination() == R.id.supplier_list_fragment }
        assertTrue(storedCart().contains("Linen shirt"))
    }

    @Test
    fun missingAmountsShowDashAndPaidShippingIsRed() {
        link.rewrite = { op, answer ->
            if (op != "orderdetail") answer
            else answer.replace(Regex("<(total_products_wt|total_paid_tax_excl|total_discounts|total_paid)>[^<]*</\\1>"), "")
                .replace("<total_shipping>0.00<", "<total_shipping>5.00<")
        }
        openDetail()
        listOf("total_product", "total_tax", "total_voucher", "order_total").forEach { assertEquals(it, "-", text(it).text) }
        assertEquals("5.00", text("carrier_price").text)
        assertEquals(ContextCompat.getColor(app.activity, R.color.red), text("carrier_price").currentTextColor)
    }

    @Test
    fun invoiceIsSavedOnlyWithThePermission() {
        openDetail()
        val downloads = app.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        // A denied request must leave the app's downloads folder empty.
        answerPermission(PackageManager.PERMISSION_DENIED)
        app.pass(500)
        assertTrue(downloads.listFiles().isNullOrEmpty())

        // Robolectric records the grant on the application before the result is delivered as
        // granted.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        answerPermission(PackageManager.PERMISSION_GRANTED)
        app.waitUntil { !downloads.listFiles().isNullOrEmpty() }
        val file = downloads.listFiles()!!.single()
        // The single saved file carries the shopapp_ prefix and begins with the PDF header.
        assertTrue(file.name.startsWith("shopapp_") && file.readText().startsWith("%PDF"))
        val saved = app.activity.getString(R.string.invoice_saved, file.name)
        app.waitUntil { app.find(saved) != null }
        // Snackbars are queued app-wide: this one leaves before the next test shows its own
        app.waitUntil { app.find(saved) == null }
    }

    /** Taps Invoice and answers the storage permission request it makes. */
    private fun answerPermission(result: Int) {
        // Each tap must request exactly the storage write permission. The result is then passed
        // straight to onRequestPermissionsResult, and app.idle runs the queued work.
        app.tap("invoice")
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        app.idle()
    }
}
