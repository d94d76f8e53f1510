package com.zaldarix.android.uikit

import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A MaterialComponents-themed activity that shows one widget built as its layout tag would build it. */
internal object WidgetHost {
    fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    fun attrs(vararg values: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { values.forEach { addAttribute(it.first, it.second) } }.build()

    /** Calls onFinishInflate as LayoutInflater does after the constructor, then shows the view. */
    fun <T : View> show(activity: AppCompatActivity, view: T, finishInflate: (T) -> Unit): T {
        finishInflate(view)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }
}
