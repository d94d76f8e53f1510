/*
 * Walks through the basket and checkout as customer 1. The cart is arranged by calling the test
 * server before the app starts, and start then logs in through the login screen. basket,
 * toDelivery and toPayment chain the steps, so each test begins where its helper stopped. Checks
 * pair what the screen shows, found by text or by list row, with what the server stored, read over
 * plain HTTP through service.
 */
package com.zaldarix.android.checkout

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zaldarix.android.R
import com.zaldarix.android.account.more
import com.zaldarix.android.account.start
import com.zaldarix.android.account.type
import com.zaldarix.android.account.typeCode
import com.zaldarix.android.account.destination
import com.zaldarix.android.testing.AppRule
import com.zaldarix.android.uikit.CellphoneInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ProfileRepository
import java.net.URL

/** Basket and checkout (J20–J26, J29) as Rami (customer 1 of the replacement service) goes through them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class CheckoutTest {

    @get:Rule
    val app = AppRule()

    /**
     * Fetched from the Koin container on each access.
     */
    private val profile get() = GlobalContext.get().get<ProfileRepository>()

    /** The replacement service's answer (to arrange the cart, or to read what it stored). */
    private fun service(op: String, params: String) = URL(AppRule.server.baseUrl() + op + "?" + params).readText()

    /**
     * Reads the cart whose id the repository holds after login, as XML text that tests search for
     * fragments.
     */
    private fun cart() = service("cartdetail", "id_customer=1&id_cart=${profile.cartId}")

    /** These (product id, quantity) lines in Rami's cart; the app started and Rami logged in through it. */
    private fun start(vararg lines: Pair<Int, Int>) {
        // Each pair adds qty units of a product before launch, so the app opens on a filled cart.
        // For example, start(2 to 2, 4 to 1) is two of product 2 at $45.00 and one of product 4 at
        // $55.00, a total of $145.00.
        lines.forEach { (product, qty) -> service("updatecart", "id_customer=1&id_product=$product&qty=$qty&op=up") }
        app.start()
        app.more("login_fragment")
        app.type("email", "rami@example.com")
        app.type("password", "secret123")
        app.tap("login")
        // Waiting for the customer id as well as home ensures later steps act as customer 1.
        app.waitUntil { app.destination() == "home_fragment" && profile.customerId == "1" }
    }

    private fun string(id: Int) = app.activity.getString(id)

    private fun arguments() = (app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentBackStackEntry!!.arguments!!

    /**
     * Matches any shown text containing text, so parts of longer strings count.
     */
    private fun shows(text: String) = app.waitUntil { app.texts().any { text in it } }

    /** The basket's total row shows [value]. */
    private fun total(value: String) = app.waitUntil {
        // Requires an amount_value whose sibling label is the amount_total string, so a subtotal
        // row with the same amount does not count.
        app.shownViews().any {
            it.id == R.id.amount_value && (it as TextView).text == value &&
                (it.parent as View).findViewById<TextView>(R.id.amount_label).text == string(R.string.amount_total)
        }
    }

    private fun at(destination: String) = app.waitUntil { app.destination() == destination }

    /** The list row whose [textId] view holds [text]. */
    private fun row(textId: Int, text: String): View {
        // Rows are the direct children of a RecyclerView. The wait tolerates rows without textId;
        // the lookup after it runs only once a match exists.
        app.waitUntil { app.shownViews().any { it.parent is RecyclerView && it.findViewById<TextView>(textId)?.text?.contains(text) == true } }
        return app.shownViews().first { it.parent is RecyclerView && it.findViewById<TextView>(textId)!!.text.contains(text) }
    }

    private fun tapIn(row: View, id: Int) {
        row.findViewById<View>(id).performClick()
        // Idling after the click lets the navigation or request it started run before the next
        // step.
        app.idle()
    }

    private fun basket() {
        // Clicks the bottom navigation item that has the supplier list id.
        app.activity.findViewById<View>(R.id.supplier_list_fragment).performClick()
        at("supplier_list_fragment")
    }

    /** Basket → checkout with Home as the shipping and billing address → the delivery step. */
    private fun toDelivery() {
        start(2 to 2, 4 to 1)
        basket()
        total("$145.00")
        app.tap("checkout")
        at("checkout_fragment")
        app.tap("select_shipping_address")
        row(R.id.address_alias, "Home").performClick()
        app.tap("ship_to_this_address")
        app.tap("checkout")
        at("delivery_method_fragment")
    }

    /** … → Express with a message → the summary → the payment step. */
    private fun toPayment() {
        toDelivery()
        // Express costs $12.00, so the summary total is 145 + 12 = $157.00.
        row(R.id.carrier_name, "Express").performClick()
        app.type("customer_message", "Ring twice")
        app.tap("confirm")
        at("order_summary_fragment")
        shows("$157.00")
        app.tap("continue_payment")
        at("payment_method_fragment")
        shows("Cash on delivery")
    }

    /**
     * Counts "<order>" tags; customer 1 already has one order, so tests expect 1 before placing
     * and 2 after.
     */
    private fun orders() = Regex("<order>").findAll(service("orderlist", "id_customer=1")).count()

    @Test
    fun basketShowsTheLinesVouchersAndTotalsOfTheService() {
        start(2 to 2, 4 to 1)
        basket()
        shows("Summer dress")
        shows("Canvas backpack")
        total("$145.00")
    }

    @Test
    fun plusMinusAndDeleteChangeTheCartAndTheTotalsFollow() {
        start(2 to 2, 4 to 1)
        basket()
        total("$145.00")
        // Plus adds one dress at $45.00 (145 to 190) and minus undoes it. Deleting the $55.00
        // backpack leaves $90.00.
        tapIn(row(R.id.line_name, "Summer dress"), R.id.line_plus)
        total("$190.00")
        tapIn(row(R.id.line_name, "Summer dress"), R.id.line_minus)
        total("$145.00")
        tapIn(row(R.id.line_name, "Canvas backpack"), R.id.line_delete)
        app.waitUntil { app.texts().none { "Canvas backpack" in it } }
        total("$90.00")
        assertTrue("<product_total>$90.00</product_total>" in cart())
    }

    @Test
    fun emptyCartShowsTheEmptyPage() {
        start()
        basket()
        shows(string(R.string.empty_cart))
    }

    @Test
    fun voucherIsAppliedAndRemovedAndTheTotalsFollow() {
        start(2 to 2, 4 to 1)
        basket()
        total("$145.00")
        app.tap("discount_layout")
        at("vouchers_fragment")
        app.type("discount", "WELCOME10")
        app.tap("add_delete_discount_code")
        at("supplier_list_fragment")
        shows("Welcome 10%")
        // Ten percent of 145.00 is 14.50, leaving 130.50.
        shows("-$14.50")
        total("$130.50")
        app.tap("voucher_delete")
        shows("Voucher WELCOME10 removed")
        total("$145.00")
        assertTrue(app.texts().none { "Welcome 10%" in it })
    }

    @Test
    fun emptyOrUnknownCodeIsAnErrorUnderTheField() {
        start(2 to 1)
        basket()
        total("$45.00")
        app.tap("discount_layout")
        at("vouchers_fragment")
        val field = app.find("discount_input_layout") as TextInputLayout
        app.tap("add_delete_discount_code")
        // An empty code is refused in the app with voucher_code_empty. An unknown code gets the
        // service's message, and the screen stays on vouchers.
        app.waitUntil { field.error == string(R.string.voucher_code_empty) }
        app.type("discount", "NOPE")
        app.tap("add_delete_discount_code")
        app.waitUntil { field.error == "The voucher code NOPE is invalid" }
        assertEquals("vouchers_fragment", app.destination())
    }

    @Test
    fun chosenAddressesAreSetOnTheCartAndTheDeliveryStepOpens() {
        start(2 to 1)
        basket()
        total("$45.00")
        app.tap("checkout")
        at("checkout_fragment")
        // Checkout without a shipping address shows choose_shipping_address and does not navigate.
        app.tap("checkout")
        shows(string(R.string.choose_shipping_address))
        assertEquals("checkout_fragment", app.destination())

        app.tap("select_shipping_address")
        row(R.id.address_alias, "Home").performClick()
        app.tap("select_billing_address")
        row(R.id.address_alias, "Office").performClick()
        app.tap("change_edit_address")
        shows("Damascus")
        app.type("alias", "Home 2")
        app.tap("save_address")
        // The renamed alias must show on the shipping selector before checking out.
        app.waitUntil { (app.find("select_shipping_address") as TextView).text == "Home 2" }
        app.tap("checkout")
        at("delivery_method_fragment")
        shows("Zaldarix courier")
        // Shipping went to address 1 and billing to address 2, and the new alias was stored on the
        // server.
        assertTrue("<id_address_delivery>1</id_address_delivery>" in cart())
        assertTrue("<id_address_invoice>2</id_address_invoice>" in cart())
        assertTrue("<alias>Home 2</alias>" in service("addresslist", "id_customer=1"))
    }

    @Test
    fun addressesAreListedAddedEditedAndDeleted() {
        start()
        app.more("address_list_fragment")
        at("address_list_fragment")
        row(R.id.address_alias, "Office")
        app.tap("add_new_address")
        // Fills each address field by id name in turn.
        for ((field, value) in listOf("alias" to "Cottage", "firstname" to "Rami", "lastname" to "Khoury",
            "address1" to "1 River Road", "city" to "Mazzeh", "phone_mobile" to "0944123456")) app.type(field, value)
        shows("Damascus")
        app.tap("save_address")
        tapIn(row(R.id.address_alias, "Cottage"), R.id.address_edit)
        shows("Damascus")
        app.type("alias", "Cabin")
        app.tap("save_address")
        tapIn(row(R.id.address_alias, "Cabin"), R.id.address_delete)
        app.waitUntil { app.texts().none { "Cabin" in it } }
        assertTrue("Cabin" !in service("addresslist", "id_customer=1"))

        // Once the last two addresses are deleted, the list shows no_address_available.
        tapIn(row(R.id.address_alias, "Home"), R.id.address_delete)
        tapIn(row(R.id.address_alias, "Office"), R.id.address_delete)
        shows(string(R.string.no_address_available))
    }

    @Test
    fun chosenCarrierIsSetAndTheSummaryOpens() {
        toDelivery()
        shows("Free shipping")
        shows("$12.00")
        app.tap("confirm")
        // Confirming with no carrier shows choose_carrier and stays on the delivery step.
        shows(string(R.string.choose_carrier))
        assertEquals("delivery_method_fragment", app.destination())
        row(R.id.carrier_name, "Express").performClick()
        app.tap("confirm")
        at("order_summary_fragment")
        assertTrue("<carrier_name>Express</carrier_name>" in cart())
    }

    @Test
    fun summaryShowsTheCartAndOpensThePaymentStep() {
        toPayment()
        // The payment step receives the total and the customer message as navigation arguments.
        assertEquals("$157.00", arguments().getString("total_paid"))
        assertEquals("Ring twice", arguments().getString("customer_message"))
        // Back from payment returns to the summary, which still lists lines, address, carrier and
        // delay.
        app.activity.onBackPressed()
        at("order_summary_fragment")
        shows("Summer dress × 2")
        shows("12 Mezzeh Street")
        shows("Express")
        shows("Next day")
    }

    @Test
    fun plainMethodPlacesTheOrderAndANewEmptyCartFollows() {
        toPayment()
        app.tap("confirm")
        // Confirming without a method shows choose_payment_method, and no order is placed.
        shows(string(R.string.choose_payment_method))
        assertEquals(1, orders())
        row(R.id.payment_name, "Cash on delivery").performClick()
        app.tap("confirm")
        shows("has been placed")
        at("supplier_list_fragment")
        shows(string(R.string.empty_cart))
        assertEquals(2, orders())
        // The new order has id 2 and carries the customer message.
        assertTrue("Ring twice" in service("orderdetail", "id_customer=1&id_order=2"))
    }

    @Test
    fun cashPaymentAsksForThePhoneThenTheServiceCodeConfirmsTheOrder() {
        toPayment()
        row(R.id.payment_name, "Mobile cash").performClick()
        app.tap("confirm")
        at("get_phone_number_fragment")
        app.tap("confirm")
        val phone = app.shownViews().filterIsInstance<CellphoneInput>().single()
        // An empty phone sets phone_number_empty on the input's own layout.
        app.waitUntil { phone.findViewById<TextInputLayout>(R.id.cellphone_input_layout).error == string(R.string.phone_number_empty) }
        app.type("cellphone", "0944123456")
        app.tap("confirm")
        at("fragment_verify_cash_otp")
        // Types "000000", or "111111" if that happens to be the real code, so the code sent is
        // always wrong and the order count stays 1.
        app.typeCode("000000".takeIf { it != AppRule.server.lastOtp("0944123456") } ?: "111111")
        app.tap("confirm")
        shows("Wrong code")
        assertEquals(1, orders())
        app.typeCode(AppRule.server.lastOtp("0944123456")!!)
        app.tap("confirm")
        app.waitUntil { orders() == 2 && app.destination() == "home_fragment" }
        basket()
        shows(string(R.string.empty_cart))
    }

    @Test
    fun samaPayShowsItsPageAndThePaidOrderIsPlaced() {
        toPayment()
        row(R.id.payment_name, "SamaPay").performClick()
        app.tap("confirm")
        at("web_fragment")
        val web = app.shownViews().filterIsInstance<WebView>().single()
        // The web page the app loads is built from the server's base URL and the cart id.
        val page = AppRule.server.baseUrl() + "samapay/pay?id_cart=${profile.cartId}"
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        // After 3.5 seconds the app is still on the page; time alone does not close it.
        app.pass(3500)
        assertEquals("web_fragment", app.destination())

        // the page's Pay link, followed inside the WebView (whose history the shadow keeps by hand); back returns to the page first
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "$page&confirm=1")
        // With two history entries, back calls goBack once instead of leaving the screen.
        listOf(page, "$page&confirm=1").forEach(shadowOf(web)::pushEntryToHistory)
        app.activity.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertEquals("web_fragment", app.destination())

        // The confirm URL is fetched outside the app. The app then shows the placed message, opens
        // the basket, and the order count becomes 2.
        URL("$page&confirm=1").readText()
        shows("has been placed")
        at("supplier_list_fragment")
        assertEquals(2, orders())
        // the page may still finish loading after the screen was left
        shadowOf(web).webViewClient.onPageFinished(web, page)
    }
}
