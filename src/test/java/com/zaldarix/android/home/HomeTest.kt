/*
 * Tests the start sequence (terms, splash, home) and home's sections. Launches with or without
 * accepted terms, uses app.pass to time the splash, and checks that each home row navigates with
 * the expected argument. startAtHome reaches home with service data shown and replaces the nav
 * host's fragment factory. tapRow scrolls the home list to find a row by its text and detail.
 * storedDevices reads the stub server's private store by reflection, to see which devices home
 * registered.
 */
package com.zaldarix.android.home

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.home.presentation.HomeFragment
import com.zaldarix.android.testing.AppRule
import com.zaldarix.stub.ShopServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ProfileRepository

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val app = AppRule()

    /**
     * Each getter is re-evaluated on access; home throws unless exactly one HomeFragment is
     * attached.
     */
    private val host get() = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val nav get() = host.navController
    private val home get() = host.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    private val profile get() = GlobalContext.get().get<ProfileRepository>()

    private fun at(id: Int) = nav.currentDestination?.id == id

    /**
     * Null when there is no back stack entry, no arguments or no such key.
     */
    private fun arg(key: String) = nav.currentBackStackEntry?.arguments?.get(key)

    /** Started as the launcher does, past the splash, with the home page of the service shown. */
    private fun startAtHome() {
        app.launch()
        app.pass(3000)
        // Seeing "Clothes" shows the service's home data has loaded, not just the destination.
        app.waitUntil { at(R.id.home_fragment) && app.find("Clothes") != null }
        // The screens behind home's taps belong to other parts: an empty screen where one is not built yet
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // runCatching catches any failure of the normal instantiation and returns a plain
            // Fragment instead.
            override fun instantiate(classLoader: ClassLoader, className: String) =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
    }

    /** Taps the home row showing [text] (and [detail] beside it), scrolling the list to it. */
    private fun tapRow(text: String, detail: String = "") {
        val list = app.activity.findViewById<RecyclerView>(R.id.recycler_view_home)
        // Rows off screen have no views, so the list is scrolled one position at a time and
        // searched after each idle.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            app.idle()
            // A row matches only when both text and detail are equal. The default empty detail
            // tells a category's own row apart from its "show all" row.
            val row = app.shownViews().filter { it.id == R.id.text && (it as TextView).text == text }.map { it.parent as View }
                .firstOrNull { it.findViewById<TextView>(R.id.detail).text.toString() == detail }
            // Clicks the first match and returns; error is reached only after every position was
            // tried.
            if (row != null) return row.performClick().let { app.idle() }
        }
        error("no home row $text $detail")
    }

    @Suppress("UNCHECKED_CAST")
    private fun storedDevices(): List<Map<String, String>> {
        // Reads the private "store" field and calls its "all" method for "device"; the cast to a
        // list of maps is unchecked.
        val store = ShopServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(AppRule.server)
        return store.javaClass.getDeclaredMethod("all", String::class.java).apply { isAccessible = true }
            .invoke(store, "device") as List<Map<String, String>>
    }

    @Test
    fun firstStartShowsTheTermsThenTheSplashForThreeSecondsThenHome() {
        app.launch(termsAccepted = false)
        app.waitUntil { at(R.id.accept_terms_fragment) && app.texts().any { it.startsWith("By using this app you agree") } }
        // The bottom navigation stays hidden while the terms are shown.
        assertFalse(app.activity.findViewById<View>(R.id.bottom_navigation).isShown)

        app.tap("accept")
        assertTrue(at(R.id.splash_fragment))
        // Still the splash at 2000 ms but home by 3100 ms, so the splash ends between those times.
        app.pass(2000)
        assertTrue(at(R.id.splash_fragment))
        app.pass(1100)
        app.waitUntil { at(R.id.home_fragment) && app.texts().containsAll(listOf("Clothes", "Northwind")) }
    }

    @Test
    fun backOnTheSplashClosesTheApp() {
        app.launch()
        assertTrue(at(R.id.splash_fragment))
        app.activity.onBackPressed()
        // Back on the splash finishes the activity.
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun termsAreAskedUntilAcceptedAndNotAcceptingClosesTheApp() {
        app.launch(termsAccepted = false)
        app.waitUntil { at(R.id.accept_terms_fragment) }
        app.tap("not_accept")
        assertTrue(app.activity.isFinishing)
        // Not accepting finishes the app and stores nothing, so the terms are asked again.
        assertFalse(profile.hasAcceptedTerms())

        app.launch(termsAccepted = false)
        app.waitUntil { at(R.id.accept_terms_fragment) }
        app.tap("accept")
        assertTrue(profile.hasAcceptedTerms())

        app.launch(termsAccepted = false)
        // The stored acceptance outlasts termsAccepted = false, so this launch goes straight to
        // the splash.
        assertTrue(at(R.id.splash_fragment))
    }

    @Test
    fun homeShowsTheServiceSectionsAndEachTapOpensItsScreen() {
        startAtHome()
        assertTrue(app.texts().containsAll(listOf("Clothes", "Accessories", "Northwind", "Cedar & Co", "Orontes")))
        // With no customer logged in, no device is registered.
        assertTrue(storedDevices().isEmpty())

        tapRow("Accessories")
        assertTrue(at(R.id.sub_category_fragment))
        // Each tap passes its id: category 7, brand 3, product 7, and category 7 again from "show
        // all".
        assertEquals("7", arg("firstParameter"))
        app.activity.onBackPressed()
        app.idle()

        app.tap("Orontes")
        assertTrue(at(R.id.product_list_fragment))
        assertEquals("3", arg("brandId"))
        app.activity.onBackPressed()
        app.idle()

        tapRow("Smart watch", "$99.00")
        assertTrue(at(R.id.product_detail_fragment))
        assertEquals("7", arg("product_id"))
        app.activity.onBackPressed()
        app.idle()

        tapRow("Accessories", app.activity.getString(R.string.home_show_all))
        assertTrue(at(R.id.product_list_fragment))
        assertEquals("7", arg("categoryId"))
    }

    @Test
    fun loggedInDeviceIsRegisteredWithAnEmptyTokenWhenThereIsNone() {
        // The Android id is set through Settings.Secure, and the customer id is preset, so home
        // registers this device for customer 1.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        profile.customerId = "1"
        startAtHome()
        app.waitUntil { home.homeViewModel.deviceRegistered }
        val device = storedDevices().single()
        assertEquals("device-1", device["android"])
        assertEquals("1", device["customer"])
        // With no push token, the token is stored as an empty string.
        assertEquals("", device["token"])
    }

    @Test
    fun allBrandsOpenTheProductListOfTheBrandTappedAndHomeIsNotReloaded() {
        startAtHome()
        // References are kept so that, after returning, assertSame can show the same view model
        // and the same item list.
        val viewModel = home.brandsViewModel
        val items = viewModel.homeItems.value
        tapRow(app.activity.getString(R.string.home_brands), app.activity.getString(R.string.home_show_all))
        assertTrue(at(R.id.brands_fragment))
        assertTrue(app.texts().containsAll(listOf("Northwind", "Cedar & Co", "Orontes")))

        app.tap("Cedar & Co")
        assertTrue(at(R.id.product_list_fragment))
        assertEquals("2", arg("brandId"))
        assertEquals("Cedar & Co", arg("brandName"))

        app.activity.onBackPressed()
        app.idle()
        assertTrue(at(R.id.brands_fragment))
        app.tap("image_view_navigation")
        app.idle()
        // Back home: no splash again, no second load
        assertTrue(at(R.id.home_fragment) && app.find("Clothes") != null)
        assertSame(viewModel, home.brandsViewModel)
        assertSame(items, viewModel.homeItems.value)
        // A load state of 1 and openSplash false show home neither reloaded nor passed through the
        // splash again.
        assertEquals(1, viewModel.loadState)
        assertFalse(viewModel.openSplash)
    }
}
