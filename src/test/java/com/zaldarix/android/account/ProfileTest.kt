/*
 * Drives the edit-profile screen under Robolectric and checks both what the screen shows and what
 * the service stored. Each test first calls openProfile, which starts the app as one customer and
 * opens the screen from the more menu. The test then types into fields and taps buttons by their
 * id names. profile reads the stored customer back from the service, independently of the screen.
 */
package com.zaldarix.android.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.CustomerProfileDto
import com.zaldarix.android.network.dto.LoginDto
import com.zaldarix.android.network.dto.register.RegisterDto
import com.zaldarix.android.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:Rule
    val app = AppRule()

    /**
     * Waits until the first-name field equals firstName, so every later step acts on a form that
     * has finished loading. customerId and firstName must describe the same stored customer, or
     * the wait can never succeed.
     */
    private fun openProfile(customerId: String = "1", firstName: String = "Rami") {
        app.start(customerId)
        app.more("edit_profile_fragment")
        app.waitUntil { app.text("first_name") == firstName }
    }

    /**
     * Reads the stored profile directly from the service; the !! makes the test fail with a
     * NullPointerException when the response is missing.
     */
    private fun profile(id: String = "1") =
        client.get<CustomerProfileDto>("customerprofile", CustomerProfileDto::class.java, mapOf("id_customer" to id)).response!!

    @Test
    fun editProfile() {
        openProfile()
        // The birthday is shown in year-month-day order, exactly as stored.
        assertEquals("1990-04-12", app.text("birthday"))
        app.type("first_name", "Ramy")
        app.type("password", "secret123")
        app.tap("confirm")
        // Success is judged only once the info_updated text is on screen; the stored first name is
        // read after that, so the update has already been sent.
        app.waitUntil { app.activity.getString(R.string.info_updated) in app.texts() }
        assertEquals("Ramy", profile().firstname)
    }

    @Test
    fun wrongCurrentPasswordAndFieldErrors() {
        openProfile()
        // Confirming with an empty password sets an error on the password layout, and typing any
        // text clears it before a request is made.
        app.tap("confirm")
        assertNotNull(app.error("password_input_layout"))
        app.type("password", "nope")
        assertNull(app.error("password_input_layout"))
        app.tap("confirm")
        // A wrong password does reach the service: its message is shown, and the stored first name
        // is still the old one.
        app.waitUntil { "Wrong current password" in app.texts() }
        assertEquals("Rami", profile().firstname)
    }

    @Test
    fun birthdayWithEmptyPartsIsLeftEmpty() {
        // A customer registered with only names, email and password has no birthday, so the field
        // must stay an empty string.
        val body = post("register", "firstname" to "Omar", "lastname" to "Haddad", "email" to "omar@example.com", "passwd" to "omarpass")
        val id = client.post<RegisterDto>("register", RegisterDto::class.java, body).response!!.customer!!
        openProfile(id, "Omar")
        assertEquals("", app.text("birthday"))
    }

    @Test
    fun changeAvatar() {
        openProfile()
        app.tap("choose_image")
        // Encodes a 2x2 PNG and registers it on the shadow content resolver under the image URI,
        // so the app reads real image bytes when it opens the picked URI.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = Uri.parse("content://gallery/avatar.png")
        shadowOf(app.activity.contentResolver).registerInputStreamSupplier(image) { ByteArrayInputStream(png.toByteArray()) }
        val shadow = shadowOf(app.activity)
        // Answers the activity the app started for a result with RESULT_OK and the image URI, as a
        // picker would.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        app.waitUntil { "تم تحديث الصفحة الشخصية" in app.texts() && (app.find("avatar") as ImageView).drawable is BitmapDrawable }
        val login = client.post<LoginDto>("login", LoginDto::class.java, post("login", "email" to "rami@example.com", "passwd" to "secret123"))
        // The upload is verified through a fresh login: the returned profile image path must end
        // in the customer id followed by ".jpg".
        assertTrue(login.response!!.customerProfileImage!!.endsWith("1.jpg"))
    }

    @Test
    fun changePhoneNumber() {
        openProfile()
        app.tap("edit_phone_button")
        // Confirming with both fields empty must flag the phone and the password layouts together.
        app.tap("confirm")
        assertNotNull(app.error("phone_input_layout"))
        assertNotNull(app.error("password_input_layout"))
        app.type("phone", "0933111222")
        app.type("password", "secret123")
        app.tap("confirm")
        // After saving, the app returns to the edit-profile screen with the new number shown, and
        // the service maps that number to customer 1.
        app.waitUntil { app.destination() == "edit_profile_fragment" && app.text("phone_number") == "0933111222" }
        assertEquals("1", customerOfPhone("0933111222"))
    }
}
