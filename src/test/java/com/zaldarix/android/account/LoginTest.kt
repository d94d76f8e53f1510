/*
 * Robolectric tests of log-in, sign-up, password reset and the info pages, driven through
 * AccountSteps against the test server. Each test starts the app through AppRule and acts on views
 * by id name. It then checks the UI, the stored session in ProfileRepository, or the service's own
 * data.
 */
package com.zaldarix.android.account

import account.UserInfo
import android.app.DatePickerDialog
import android.content.DialogInterface
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.CustomerProfileDto
import com.zaldarix.android.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun infoPagesShowTheServiceTextWithoutTheLoader() {
        app.start()
        for ((item, text) in listOf("content_about_us" to "Zaldarix is a small shop", "content_privacy_policy" to "We keep your name",
            "content_terms" to "By using this app")) {
            app.more(item)
            // Waits for the text the service sent for that page, then requires the loader view to
            // be gone from the hierarchy.
            app.waitUntil { app.text("content_txt")?.startsWith(text) == true }
            assertNull(app.find("animation_view"))
        }
    }

    @Test
    fun logInWithEmail() {
        app.start()
        app.more("login_fragment")
        app.type("email", "rami@example.com")
        app.type("password", "secret123")
        app.tap("login")
        app.waitUntil { app.destination() == "home_fragment" }
        // The email log-in must store the customer id the test server assigns, along with a cart
        // id.
        assertEquals("1", app.repository().customerId)
        assertNotNull(app.repository().cartId)
    }

    @Test
    fun loginFieldsAreCheckedAndARefusalShowsTheServiceMessage() {
        app.start()
        app.more("login_fragment")
        app.tap("login")
        assertNotNull(app.error("email_input_layout"))
        assertNotNull(app.error("password_input_layout"))
        app.type("email", "rami@example.com")
        // Typing into the email field clears its error.
        assertNull(app.error("email_input_layout"))
        app.type("password", "wrong")
        app.tap("login")
        app.waitUntil { "Authentication failed: wrong email or password" in app.texts() }
        assertFalse(app.repository().isLoggedIn())
        // button_first_cta switches to the phone form, which is why the next empty log-in flags
        // the cellphone layout.
        app.tap("button_first_cta")
        app.tap("login")
        assertNotNull(app.error("cellphone_input_layout"))
    }

    @Test
    fun logInWithAPhoneCodeAfterAWrongOne() {
        app.start()
        app.more("login_fragment")
        app.tap("button_first_cta")
        app.type("cellphone", "0944123456")
        app.tap("login")
        app.waitUntil { app.destination() == "fragment_verify_cash_otp" }
        // Each digit goes into its own code box; a wrong code must leave the customer logged out.
        app.typeCode("000000")
        app.tap("confirm")
        app.waitUntil { "Wrong code" in app.texts() }
        assertFalse(app.repository().isLoggedIn())
        // The real code is the last one the test server issued for this phone.
        app.typeCode(AppRule.server.lastOtp("0944123456"))
        app.tap("confirm")
        app.waitUntil { app.destination() == "home_fragment" }
        assertEquals("1", app.repository().customerId)
        assertEquals("0944123456", app.repository().getUserInfo()?.phone)
    }

    @Test
    fun forgotPassword() {
        app.start()
        app.more("login_fragment")
        app.tap("forget_password")
        // An empty email field is flagged before a reset can be requested.
        assertNotNull(app.error("email_input_layout"))
        app.type("email", "rami@example.com")
        app.tap("forget_password")
        app.waitUntil { "A link to reset your password has been sent to rami@example.com" in app.texts() }
    }

    @Test
    fun signUp() {
        app.start()
        app.more("login_fragment")
        app.tap("signup")
        app.type("first_name", "Lina")
        app.type("last_name", "Saad")
        app.type("email", "lina@example.com")
        app.type("password", "linapass")
        app.type("confirm_password", "linapass")
        // Opens the gender dropdown; the next tap picks an entry by its visible text.
        app.tap("text_input_end_icon")
        app.tap("سیده")
        app.tap("birthday_click")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months are zero-based, so 2 means March and the profile stores the month
            // as "03".
            updateDate(1995, 2, 7)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        app.tap("newsletter")
        app.tap("signup")
        app.waitUntil { app.destination() == "home_fragment" }
        // The profile is read from the service rather than the UI, so the check covers what the
        // sign-up actually sent.
        val profile = client.get<CustomerProfileDto>("customerprofile", CustomerProfileDto::class.java,
            mapOf("id_customer" to app.repository().customerId)).response!!
        assertEquals(listOf("Lina", "Saad", "2", "1995", "03", "07", "1"),
            with(profile) { listOf(firstname, lastname, idGender, years, months, days, newsletter) })
    }

    @Test
    fun signUpFieldsAreChecked() {
        app.start()
        app.more("login_fragment")
        app.tap("signup")
        // The first tap opens the register page from log-in; the second submits the empty form.
        app.tap("signup")
        val layouts = listOf("first_name_input_layout", "last_name_input_layout", "email_input_layout", "password_input_layout",
            "confirm_password_input_layout", "gender")
        // The layout name is the assertion message, so a failure names the field that lacks an
        // error.
        layouts.forEach { assertNotNull(it, app.error(it)) }
        app.type("first_name", "Lina")
        assertNull(app.error("first_name_input_layout"))
        app.type("last_name", "Saad")
        app.type("email", "lina@example.com")
        app.type("password", "linapass")
        app.type("confirm_password", "other")
        app.tap("text_input_end_icon")
        app.tap("سید")
        app.tap("signup")
        // Choosing a gender clears that error, while the mismatched confirmation keeps the form on
        // register_fragment.
        assertNull(app.error("gender"))
        assertEquals(app.activity.getString(R.string.passwords_mismatch), app.error("confirm_password_input_layout"))
        assertEquals("register_fragment", app.destination())
    }

    @Test
    fun storedLoginIsKeptAcrossStartsAndReplacesThePreviousOne() {
        // A phone log-in is stored before start; the email log-in that follows must replace it,
        // leaving no phone.
        app.repository().saveUserInfo(UserInfo("0999000111", "1"))
        app.start()
        app.more("login_fragment")
        app.type("email", "rami@example.com")
        app.type("password", "secret123")
        app.tap("login")
        app.waitUntil { app.destination() == "home_fragment" }
        assertNull(app.repository().getUserInfo()?.phone)
        // A second start without a customer id must still find the stored log-in, shown by the
        // profile editor loading the first name.
        app.start()
        app.more("edit_profile_fragment")
        app.waitUntil { app.text("first_name") == "Rami" }
    }
}
