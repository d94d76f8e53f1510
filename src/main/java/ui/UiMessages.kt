package ui

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar
import com.zaldarix.android.R
import com.zaldarix.android.uikit.loadingbotton.LoadingButton
import java.net.URL
import kotlin.concurrent.thread

object UiMessages {

    /** A snackbar with [iconType] (a drawable) before the text. */
    @JvmStatic
    fun show(activity: Activity, message: String, iconType: Int) {
        val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG)
        snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconType, 0, 0, 0)
        snackbar.show()
    }

    @JvmStatic
    fun showMessage(activity: Activity, message: String, iconType: Int) = show(activity, message, iconType)

    /** The button's spinner without text while [loading], else [label]. */
    @JvmStatic
    fun setLoading(button: LoadingButton, loading: Boolean, label: String) {
        button.setLoading(loading)
        button.text = if (loading) "" else label
    }

    /**
     * Shows [placeholder] (none for 0), then the picture at [url] (http(s) or a content URI) once it
     * is read off the main thread; a failed load keeps the placeholder.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, @DrawableRes placeholder: Int = R.drawable.ic_default_product) {
        if (placeholder != 0) view.setImageResource(placeholder)
        if (url.isNullOrEmpty()) return
        thread(isDaemon = true) {
            val bitmap = runCatching {
                val uri = Uri.parse(url)
                val stream = if (uri.scheme?.startsWith("http") == true) URL(url).openStream()
                else view.context.contentResolver.openInputStream(uri)
                stream?.use(BitmapFactory::decodeStream)
            }.getOrNull()
            if (bitmap != null) view.post { view.setImageBitmap(bitmap) }
        }
    }

    @JvmStatic
    fun bindImage(view: ImageView, image: String?) = loadImage(view, image, 0)
}

fun Activity.showSnackbarMessage(message: String, iconType: Int) = UiMessages.show(this, message, iconType)
