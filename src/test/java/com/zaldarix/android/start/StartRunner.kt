/*
 * Plays a scripted session rather than assertions. Steps are read from a file and applied to the
 * launched activity, and after each one the runner waits for the screen to settle, then prints the
 * destination, visible texts, clickable ids and bottom bar. Leading offline and online steps set
 * the Link before launch. Later steps tap, type, use the bottom-bar menu, go back, wait, save
 * screenshots, answer permission requests or pick files. A failing step prints its message and the
 * run continues, and the run ends early once the activity is finishing.
 */
package com.zaldarix.android.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldarix.android.R
import com.zaldarix.android.testing.AppRule
import com.zaldarix.android.testing.Link
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/**
 * The host part of the start command (scripts/start): MainActivity against the replacement shop
 * server, playing the steps of the file named by -Dsteps, one a line, and printing the screen after
 * each. The app reaches the server through [Link] (`offline` / `online`). Not a test: surefire's
 * default run leaves it out (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val link = Link()

    /**
     * Relative paths in shot and pick steps resolve against start.dir, or against the working
     * directory when that property is unset.
     */
    private val here = File(System.getProperty("start.dir") ?: ".")

    /**
     * Holds the last permission request answered, so a second allow or deny for the same request
     * fails instead of answering it twice.
     */
    private var answered: Any? = null

    @Test
    fun run() {
        // Without -Dsteps the run returns at once. Each line is trimmed, and blank lines and lines
        // starting with # are skipped.
        val steps = File(System.getProperty("steps") ?: return).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        // offline / online before any other step: the connection as the app starts
        val before = steps.takeWhile { it == "offline" || it == "online" }
        before.forEach { println("> $it"); link.online = it == "online" }
        // a phone's system gives every device an Android id; Robolectric gives none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1d0c3e9b7f2468")
        app.launch(termsAccepted = false)
        settle()
        show()
        for (line in steps.drop(before.size)) {
            println("> $line")
            // Appending an empty string guarantees a second element, so a bare command such as
            // back gets an empty argument. The limit of 2 keeps spaces inside the argument: "type
            // email a b" gives type and "email a b".
            val (command, arg) = (line.split(" ", limit = 2) + "").let { it[0] to it[1].trim() }
            try {
                when (command) {
                    "tap" -> app.tap(arg)
                    "type" -> type(arg.substringBefore(" "), arg.substringAfter(" ", ""))
                    "menu" -> menu(arg)
                    "back" -> app.activity.onBackPressed()
                    "wait" -> app.pass(arg.toLong())
                    "show" -> Unit
                    "shot" -> shot(file(arg))
                    "allow", "deny" -> answerPermission(command == "allow")
                    "pick" -> pick(file(arg))
                    "offline", "online" -> link.online = command == "online"
                    else -> error("unknown step; steps: tap, type, menu, back, wait, show, shot, allow, deny, pick, offline, online")
                }
            } catch (e: RuntimeException) {
                // Only RuntimeExceptions are caught, and these include the IllegalStateException
                // thrown by check, checkNotNull and error, so a bad step is reported and the
                // script goes on.
                println("! ${e.message ?: e}")
            }
            // Once a back step or the app itself finishes the activity, no later step can run.
            if (app.activity.isFinishing) {
                println("(the app closed)")
                return
            }
            settle()
            show()
        }
    }

    /** Runs until the screen has not changed for half a second (at most 10 s). */
    private fun settle() {
        var last = ""
        var still = 0
        // Polls in 50 ms steps for at most 200 rounds. A snapshot of class, id and text of every
        // shown view must stay identical for 10 rounds in a row, which is 500 ms, before it
        // returns. At the 10 s cap it returns without notice.
        for (round in 0 until 200) {
            app.pass(50)
            val now = app.shownViews().joinToString { "${it.javaClass.name}${it.id}${(it as? TextView)?.text}" }
            // Any change resets the count, so the half second is measured from the last change.
            still = if (now == last) still + 1 else 0
            last = now
            if (still == 10) return
        }
    }

    private fun show() {
        // The destination comes from the nav host's controller and is printed by its id resource
        // name, or as none when no destination is set.
        val destination = (app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination
        println("[${destination?.let { app.idName(it.id) } ?: "none"}]")
        val bar = app.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The bottom bar and its descendants are left out here and summarised in one line below.
        for (view in app.shownViews().filterNot { it === bar || it.isDescendantOf(bar) }) {
            val id = app.idName(view.id)
            // An empty EditText prints its hint instead. A view with no text prints only its id,
            // and only when it has an id, is clickable and is not a ViewGroup.
            val text = (view as? TextView)?.let { if (it is EditText && it.text.isEmpty()) it.hint else it.text }?.toString()
            when {
                !text.isNullOrBlank() -> println("  ${id?.let { "$it: " } ?: ""}$text")
                id != null && view.isClickable && view !is ViewGroup -> println("  [$id]")
            }
        }
        // Lists every bottom-bar item by title and marks the selected one with asterisks.
        if (bar.isShown) println("  bottom bar: " + (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .joinToString(" | ") { if (it.itemId == bar.selectedItemId) "*${it.title}*" else "${it.title}" })
    }

    private fun type(idName: String, text: String) {
        val view = checkNotNull(app.find(idName)) { "no view '$idName' on the screen" }
        // The id may name the field itself or a view that contains it, in which case the first
        // shown EditText inside it is used.
        val field = view as? EditText ?: app.shownViews().filterIsInstance<EditText>().firstOrNull { it.isDescendantOf(view) }
        checkNotNull(field) { "'$idName' holds no text field" }.setText(text)
    }

    /**
     * Walks up the parents from this view, so a view never counts as its own descendant.
     */
    private fun View.isDescendantOf(ancestor: View): Boolean =
        generateSequence(parent) { it.parent }.any { it === ancestor }

    private fun menu(title: String) {
        val bar = app.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        check(bar.isShown) { "the bottom bar is hidden" }
        // An item shown on the bar is clicked through its view. Otherwise More opens a popup, and
        // the popup's click listener is called through its shadow with the matching item before
        // the popup is dismissed.
        bar.menu.item(title)?.let { bar.findViewById<View>(it.itemId).performClick(); return }
        bar.findViewById<View>(R.id.more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = checkNotNull(popup.menu.item(title)) { "no menu item '$title'" }
        Shadow.extract<ShadowPopupMenu>(popup).onMenuItemClickListener.onMenuItemClick(item)
        popup.dismiss()
    }

    /**
     * Matches either the visible title or the item's id resource name.
     */
    private fun Menu.item(title: String): MenuItem? = (0 until size()).map { getItem(it) }
        .firstOrNull { it.title.toString() == title || app.idName(it.itemId) == title }

    private fun file(path: String) = File(path).let { if (it.isAbsolute) it else File(here, path) }

    /**
     * Answers the activity's last permission request as the system dialog does: the dialog's result to the
     * activity (under Activity's private REQUEST_PERMISSIONS_WHO_PREFIX), which also ends the pending request.
     */
    private fun answerPermission(granted: Boolean) {
        // Fails when no request has been made, and the identity check against answered refuses to
        // answer the same request twice.
        val request = checkNotNull(shadowOf(app.activity).lastRequestedPermission) { "no permission request" }
        check(request !== answered) { "the last permission request is answered" }
        answered = request
        val permissions = request.requestedPermissions
        // On allow, the permissions are first granted on the application, so later permission
        // checks agree with the delivered result.
        if (granted) shadowOf(app.activity.application).grantPermissions(*permissions)
        // Every requested permission gets the same result.
        val results = IntArray(permissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(app.activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
    }

    /** Answers the last activity started for a result (not a permission dialog) with the file, as the gallery does. */
    private fun pick(file: File) {
        check(file.isFile) { "no file $file" }
        val shadow = shadowOf(app.activity)
        // Drains the queue of activities started for a result and keeps the last one that is not a
        // permission request. Each read of nextStartedActivityForResult consumes an entry, so
        // earlier pending entries are discarded.
        val started = checkNotNull(generateSequence { shadow.nextStartedActivityForResult }
            .lastOrNull { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }) { "nothing waits for a result" }
        // Delivers RESULT_OK with the picked file as a file URI in the data.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file.absoluteFile)))
    }

    private fun shot(file: File) {
        val root = app.activity.window.decorView
        // Draws the decor view at its current size into an ARGB bitmap. Native graphics mode makes
        // the drawing produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Creates any missing folders, then writes the bitmap as PNG, a format for which the
        // quality value has no effect.
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }
}
