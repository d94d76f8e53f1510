/*
 * Robolectric test steps over AppRule that drive the app's UI by resource id name and talk to the
 * test server directly. UI steps call idle() after acting, so the main looper has run their
 * effects before the next assertion. Server helpers build XML bodies with
 * ErrorHandler.buildRequestBody, as the app does.
 */
package com.zaldarix.android.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.zaldarix.android.R
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.EditProfileDto
import com.zaldarix.android.network.dto.otp.ValidateOtp
import com.zaldarix.android.testing.AppRule
import org.koin.core.context.GlobalContext
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPopupMenu
import repository.ProfileRepository
import utils.ErrorHandler

fun AppRule.repository(): ProfileRepository = GlobalContext.get().get()

/** Starts the app (the customer [customerId] logged in, as on a later start) and waits for home. */
fun AppRule.start(customerId: String? = null) {
    // Stored before launch, so the app starts with this customer already logged in.
    customerId?.let { repository().customerId = it }
    launch()
    waitUntil { destination() == "home_fragment" }
}

fun AppRule.destination(): String? =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.let { idName(it.id) }

/** Bottom bar: More, then the item of that destination id. */
fun AppRule.more(item: String) {
    activity.findViewById<View>(R.id.more).performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    // first throws NoSuchElementException when no item's id name equals item.
    val menuItem = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { idName(it.itemId) == item }
    // Calls the menu's click listener directly, as a tap on that item would.
    Shadow.extract<ShadowPopupMenu>(popup).onMenuItemClickListener.onMenuItemClick(menuItem)
    popup.dismiss()
    idle()
}

fun AppRule.type(id: String, text: String) {
    (find(id) as EditText).setText(text)
    idle()
}

fun AppRule.text(id: String): String? = (find(id) as? TextView)?.text?.toString()

fun AppRule.error(layout: String): CharSequence? = (find(layout) as TextInputLayout).error

/**
 * For "123" this types "1" into codeEt1, "2" into codeEt2 and "3" into codeEt3.
 */
fun AppRule.typeCode(code: String) = code.forEachIndexed { i, digit -> type("codeEt${i + 1}", digit.toString()) }

/**
 * Each access creates a new client pointed at the test server.
 */
val client get() = ShopClient(AppRule.server.baseUrl())

fun post(op: String, vararg params: Pair<String, String?>): String = ErrorHandler.buildRequestBody(mapOf(*params), op)

/** The customer that logs in with [phone] (the service's phone log-in). */
fun customerOfPhone(phone: String): String {
    // phonelogin is sent first. The code the test server then recorded for the phone goes back to
    // validateotp, whose answer carries the customer id.
    client.post<EditProfileDto>("phonelogin", EditProfileDto::class.java, post("phonelogin", "phone_mobile" to phone))
    val body = post("validateotp", "phone_mobile" to phone, "otp" to AppRule.server.lastOtp(phone))
    return client.post<ValidateOtp>("validateotp", ValidateOtp::class.java, body).id
}
