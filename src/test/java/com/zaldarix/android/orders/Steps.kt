package com.zaldarix.android.orders

import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import com.zaldarix.android.R
import com.zaldarix.android.testing.AppRule
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import repository.ProfileRepository
import java.time.Duration

fun AppRule.profile(): ProfileRepository = GlobalContext.get().get()

fun AppRule.destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

/** Started as the launcher does with the seed customer logged in, past the splash to the home page. */
fun AppRule.startLoggedIn() {
    profile().customerId = "1"
    launch()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    waitUntil { destination() == R.id.home_fragment && activity.findViewById<View>(R.id.bottom_navigation).isShown }
}
