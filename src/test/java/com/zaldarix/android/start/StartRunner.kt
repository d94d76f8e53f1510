package com.zaldarix.android.start

import android.graphics.Bitmap
import android.graphics.Canvas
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/**
 * The host part of the start command (scripts/start): MainActivity against the replacement shop
 * server, playing the steps of the file named by -Dsteps, one a line, and printing the screen after
 * each. Not a test: surefire's default run leaves it out (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    @get:Rule
    val app = AppRule()

    private val here = File(System.getProperty("start.dir") ?: ".")

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: return).readLines()
        app.launch(termsAccepted = false)
        settle()
        show()
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            val (command, arg) = (line.split(" ", limit = 2) + "").let { it[0] to it[1].trim() }
            try {
                when (command) {
                    "tap" -> app.tap(arg)
                    "type" -> type(arg.substringBefore(" "), arg.substringAfter(" ", ""))
                    "menu" -> menu(arg)
                    "back" -> app.activity.onBackPressed()
                    "wait" -> app.pass(arg.toLong())
                    "show" -> Unit
                    "shot" -> shot(File(arg).let { if (it.isAbsolute) it else File(here, arg) })
                    else -> error("unknown step; steps: tap, type, menu, back, wait, show, shot")
                }
            } catch (e: RuntimeException) {
                println("! ${e.message ?: e}")
            }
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
        for (round in 0 until 200) {
            app.pass(50)
            val now = app.shownViews().joinToString { "${it.javaClass.name}${it.id}${(it as? TextView)?.text}" }
            still = if (now == last) still + 1 else 0
            last = now
            if (still == 10) return
        }
    }

    private fun show() {
        val destination = (app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination
        println("[${destination?.let { app.idName(it.id) } ?: "none"}]")
        val bar = app.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        for (view in app.shownViews().filterNot { it === bar || it.isDescendantOf(bar) }) {
            val id = app.idName(view.id)
            val text = (view as? TextView)?.let { if (it is EditText && it.text.isEmpty()) it.hint else it.text }?.toString()
            when {
                !text.isNullOrBlank() -> println("  ${id?.let { "$it: " } ?: ""}$text")
                id != null && view.isClickable && view !is ViewGroup -> println("  [$id]")
            }
        }
        if (bar.isShown) println("  bottom bar: " + (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .joinToString(" | ") { if (it.itemId == bar.selectedItemId) "*${it.title}*" else "${it.title}" })
    }

    private fun type(idName: String, text: String) {
        val view = checkNotNull(app.find(idName)) { "no view '$idName' on the screen" }
        val field = view as? EditText ?: app.shownViews().filterIsInstance<EditText>().firstOrNull { it.isDescendantOf(view) }
        checkNotNull(field) { "'$idName' holds no text field" }.setText(text)
    }

    private fun View.isDescendantOf(ancestor: View): Boolean =
        generateSequence(parent) { it.parent }.any { it === ancestor }

    private fun menu(title: String) {
        val bar = app.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        check(bar.isShown) { "the bottom bar is hidden" }
        bar.menu.item(title)?.let { bar.findViewById<View>(it.itemId).performClick(); return }
        bar.findViewById<View>(R.id.more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = checkNotNull(popup.menu.item(title)) { "no menu item '$title'" }
        Shadow.extract<ShadowPopupMenu>(popup).onMenuItemClickListener.onMenuItemClick(item)
        popup.dismiss()
    }

    private fun Menu.item(title: String): MenuItem? = (0 until size()).map { getItem(it) }
        .firstOrNull { it.title.toString() == title || app.idName(it.itemId) == title }

    private fun shot(file: File) {
        val root = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }
}
