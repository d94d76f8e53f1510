/*
 * Binds HomeItem rows into two layouts. The BRANDS type becomes a nested three-column grid with
 * its own BrandsAdapter; every other type becomes a text row with text, detail and an optional
 * tap. onClick receives the tapped item.
 */
package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.home.presentation.model.HomeBrandItem

/** The home list: section titles, rows (categories, products) and the brands grid. */
class HomeAdapter(
    private val items: List<HomeItem>,
    private val onClick: (HomeItem) -> Unit,
    private val onBrandClick: (HomeBrandItem) -> Unit
) : RecyclerView.Adapter<HomeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // TITLE and ROW share the row layout; only the typeface, set in onBindViewHolder, differs.
        if (viewType != HomeItem.BRANDS) return Holder(inflater.inflate(R.layout.item_home_row, parent, false))
        val grid = inflater.inflate(R.layout.item_home_brands, parent, false) as RecyclerView
        grid.layoutManager = GridLayoutManager(parent.context, 3)
        return Holder(grid)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        // Only BRANDS holders are RecyclerViews, as created above. A new BrandsAdapter is made on
        // each bind, and its showAll stays false, so the grid shows at most six brands.
        if (view is RecyclerView) {
            view.adapter = BrandsAdapter().apply {
                setItems(item.brands)
                clickListener = onBrandClick
            }
            return
        }
        view.findViewById<TextView>(R.id.text).apply {
            text = item.text
            setTypeface(null, if (item.viewType == HomeItem.TITLE) Typeface.BOLD else Typeface.NORMAL)
        }
        view.findViewById<TextView>(R.id.detail).text = item.detail
        // Rows with destination 0 get no listener and are not clickable. Setting both on every
        // bind also clears a listener left on a recycled row.
        view.setOnClickListener(if (item.destination == 0) null else View.OnClickListener { onClick(item) })
        view.isClickable = item.destination != 0
    }
}
