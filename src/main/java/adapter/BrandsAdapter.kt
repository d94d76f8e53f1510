/*
 * Shows brand cells in a RecyclerView. setItems replaces the whole list and redraws it, and
 * getItemCount caps the count at HOME_COUNT unless showAll is set. A tap passes the cell's brand
 * to clickListener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.home.presentation.model.HomeBrandItem
import ui.UiMessages

/** Brand cells (icon, name); the first [HOME_COUNT] only unless [showAll]. */
class BrandsAdapter : RecyclerView.Adapter<BrandsAdapter.Holder>() {

    private var items: List<HomeBrandItem> = emptyList()

    /**
     * Read only by getItemCount. Changing it does not notify the view, so set it before setItems
     * or refresh afterwards.
     */
    @JvmField
    var showAll = false

    @JvmField
    var clickListener: ((HomeBrandItem) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.img_icon)
        val name: TextView = view.findViewById(R.id.name)
    }

    fun setItems(items: List<HomeBrandItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * With 10 brands this gives 6 cells by default and 10 with showAll.
     */
    override fun getItemCount() = if (showAll) items.size else minOf(items.size, HOME_COUNT)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val brand = items[position]
        holder.name.text = brand.name
        UiMessages.loadImage(holder.icon, brand.imgIcon)
        // clickListener is read at tap time, so a listener assigned after binding still receives
        // the tap.
        holder.itemView.setOnClickListener { clickListener?.invoke(brand) }
    }

    private companion object {
        const val HOME_COUNT = 6
    }
}
