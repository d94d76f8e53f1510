package com.zaldarix.android.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.zaldarix.android.MainActivity
import com.zaldarix.stub.ShopServer
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.ProfileRepository
import java.time.Duration

/**
 * The app in a test: the replacement shop server (started once per JVM, its data reset before each
 * test, `shop.baseUrl` pointed at it), MainActivity launched as the launcher does, and Koin and
 * Firebase cleared after the test. Requests run on real IO threads: [waitUntil] lets the main
 * looper run until the screen shows their answer.
 */
class AppRule : ExternalResource() {

    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    override fun before() {
        server.reset()
    }

    override fun after() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        // Material's snackbar queue outlives the test: a snackbar still showing would hold back the next test's
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Starts the app as the launcher does; with [termsAccepted] as on a later start (no terms screen). */
    fun launch(termsAccepted: Boolean = true): MainActivity {
        if (termsAccepted) GlobalContext.get().get<ProfileRepository>().acceptTerms()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [ms] pass on the main looper's clock and in real time (for the IO threads). */
    fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(step)
            left -= step
        }
    }

    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (true) {
            idle()
            if (condition()) return
            check(System.nanoTime() < end) { "not shown within $timeoutMs ms; screen: ${texts()}" }
            pass(20)
        }
    }

    /** Root views of every window (activity, dialogs, popups), the top one last. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews

    fun shownViews(): List<View> {
        val views = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            views += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach(::walk)
        return views
    }

    fun texts(): List<String> =
        shownViews().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The resource entry name of [id]; null for no id or a generated one (package byte 0). */
    fun idName(id: Int): String? =
        if (id == View.NO_ID || id ushr 24 == 0) null else runCatching { activity.resources.getResourceEntryName(id) }.getOrNull()

    /** The shown view with this id name or text, the topmost window first. */
    fun find(idOrText: String): View? =
        shownViews().asReversed().firstOrNull { idName(it.id) == idOrText || (it as? TextView)?.text?.toString() == idOrText }

    /** Taps the view as a finger does: its clickable self or ancestor, or the item click of the list holding it. */
    fun tap(idOrText: String) {
        var view: View = checkNotNull(find(idOrText)) { "no view '$idOrText' on the screen: ${texts()}" }
        while (!view.isClickable && view.parent !is AbsListView) view = view.parent as? View ?: error("'$idOrText' is not clickable")
        val list = view.parent as? AbsListView
        if (view.isClickable || list == null) view.performClick()
        else list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
        idle()
    }

    companion object {
        val server: ShopServer by lazy {
            ShopServer.start(0).also { System.setProperty("shop.baseUrl", it.baseUrl()) }
        }
    }
}
