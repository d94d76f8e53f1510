/*
 * Hosts the navigation graph below a bottom navigation bar and decides when that bar is visible.
 * onCreate wires the bar to the NavController; the "more" item opens a popup menu instead of
 * navigating. On each destination change the bar is hidden only on the splash, and a user who has
 * not accepted the terms is sent on to the terms screen. Scrolled content calls onContentScroll,
 * which hides the bar while scrolling down. hideNavigation() keeps the bar hidden until the next
 * destination. DeepLinkRouter is given a navigator that navigates this controller by URI.
 */
package com.zaldarix.android

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import deeplink.DeepLinkRouter
import listener.ScrollListener
import main.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.ProfileRepository

class MainActivity : AppCompatActivity(), ScrollListener.Host {

    val mainViewModel: MainViewModel by viewModel()

    private val profileRepository: ProfileRepository by inject()

    private lateinit var navigation: BottomNavigationView

    /** Set by hideNavigation() until the next destination; scrolling does not show the bar then. */
    private var navigationHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navigation = findViewById(R.id.bottom_navigation)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // The item listener set below replaces the one this call installs, so ordinary items are
        // routed through onNavDestinationSelected by hand.
        NavigationUI.setupWithNavController(navigation, navController)
        navigation.setOnItemSelectedListener { item ->
            if (item.itemId == R.id.more) {
                showMoreMenu(navController)
                // Returning false leaves "more" unselected, so the current tab stays highlighted.
                false
            } else {
                NavigationUI.onNavDestinationSelected(item, navController)
            }
        }
        // Runs on every destination change, so reaching any destination other than the splash
        // clears a flag set by hideNavigation().
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            navigationHidden = destination.id == R.id.splash_fragment
            navigation.isVisible = !navigationHidden
            // Home opens the splash first: until the terms are accepted, the terms screen comes over it
            if (destination.id == R.id.splash_fragment && !profileRepository.hasAcceptedTerms()) {
                // The terms screen is pushed on top of the splash.
                controller.navigate(R.id.accept_terms_fragment)
            }
        }
        // Replaced on every onCreate, so after the activity is recreated, deep links use the new
        // controller.
        DeepLinkRouter.navigator = DeepLinkRouter.Navigator { navController.navigate(Uri.parse(it)) }
    }

    fun hideNavigation() {
        navigationHidden = true
        navigation.isVisible = false
    }

    override fun onContentScroll(down: Boolean) {
        // While navigationHidden is set, the bar stays hidden in both directions: down=false still
        // gives false.
        navigation.isVisible = !down && !navigationHidden
    }

    private fun showMoreMenu(navController: NavController) {
        // The menu is anchored to the "more" item's own view in the bar.
        PopupMenu(this, navigation.findViewById<View>(R.id.more)).apply {
            inflate(R.menu.more)
            setOnMenuItemClickListener { NavigationUI.onNavDestinationSelected(it, navController) }
            show()
        }
    }
}
