package search

import androidx.recyclerview.widget.GridLayoutManager

/** Two results a row of the search grid. */
class ProductSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
