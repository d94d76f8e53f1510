package segment

import android.view.View
import com.zaldarix.android.uikit.TwoSegmentedControl

/** Selects [segment] (0 first, any other value second) and runs that segment's callback. */
class SegmentClickListener(private val control: TwoSegmentedControl, private val segment: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val first = segment == TwoSegmentedControl.FIRST_SEGMENT
        control.updateSelection(first)
        (if (first) control.firstCtaClickListener else control.secondCtaClickListener)?.invoke()
    }
}
