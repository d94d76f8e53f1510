package listener

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the fragment's activity, when it is a [Host], which way the screen scrolls; the host hides
 * its bottom bar on the way down and shows it on the way up unless the screen hid it on purpose.
 */
class ScrollListener(private val fragment: Fragment) : View.OnScrollChangeListener {

    private var lastY = 0

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // A RecyclerView reports no scrollY: its offset is read instead.
        val y = if (v is RecyclerView) v.computeVerticalScrollOffset() else scrollY
        if (y != lastY) (fragment.activity as? Host)?.onContentScroll(down = y > lastY)
        lastY = y
    }

    interface Host {
        fun onContentScroll(down: Boolean)
    }
}
