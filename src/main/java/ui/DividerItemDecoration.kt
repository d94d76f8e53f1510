/*
 * Item decoration that reserves space below each row and paints a drawable divider in it.
 * getItemOffsets and onDraw both ask hasDivider, so the space left and the divider drawn stay in
 * step for every row.
 */
package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R

/** Draws [divider] under each row; under the last one only if [showLastDivider]. */
class DividerItemDecoration(
    context: Context,
    @DrawableRes divider: Int = R.drawable.divider_horizontal,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    private val drawable = ContextCompat.getDrawable(context, divider)!!

    /**
     * With 3 items, positions 0 and 1 get a divider, and position 2 gets one only when
     * showLastDivider is true.
     */
    private fun hasDivider(view: View, parent: RecyclerView, state: RecyclerView.State) =
        showLastDivider || parent.getChildAdapterPosition(view) < state.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent, state)) outRect.bottom = drawable.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent, state)) continue
            // The divider starts below the child's bottom margin, in the gap reserved by
            // getItemOffsets. It spans the parent's width less its horizontal padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
