/*
 * Gives each RecyclerView item an extra offset on one side or on two sides.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Puts [spacing] between rows ([orientation] VERTICAL) or between columns (HORIZONTAL). */
class SpacingItemDecoration(context: Context, @DimenRes spacing: Int, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            // Every item gets the gap below it, the last one included.
            outRect.bottom = space
        } else {
            // Each side gets half. With 16 px that is 8 + 8, so neighbours are 16 apart and the
            // edges get 8. With an odd 15, integer division gives 7 + 7, so neighbours are 14
            // apart.
            outRect.left = space / 2
            outRect.right = space / 2
        }
    }
}
