/*
 * Shows three kinds of rows in one list, all with one layout: ProductItem, SearchProduct and
 * ProductDetail. They are held as Any and told apart when bound. Each setter replaces the whole
 * list and redraws every row. Search results also report through a flow whether they are empty.
 */
package product

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.SearchProduct
import com.zaldarix.android.network.dto.cartdetail.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import model.ProductItem
import ui.UiMessages

/**
 * Product rows of the product list ([setItems]: tap and basket button), the search results
 * ([results]: a tap opens the product) and an order's lines ([submitList]).
 */
class ProductAdapter(viewType: Int) : RecyclerView.Adapter<ProductAdapter.Row>() {

    var state: Int = viewType
    var columnCount: Int = 1
    /**
     * Called with the tapped product item. The default does nothing, so taps are ignored until
     * this is set.
     */
    var onItemClick: (ProductItem) -> Unit = {}
    var onBasketClick: (ProductItem) -> Unit = {}
    /**
     * One Results per adapter; its setResults replaces the same rows that setItems and submitList
     * replace.
     */
    val results = Results()
    /**
     * Holds the last list given, of whichever kind; each new list replaces it whole.
     */
    private var rows: List<Any> = emptyList()

    fun setItems(items: List<ProductItem>) = show(items)

    fun submitList(lines: List<ProductDetail>) = show(lines)

    /**
     * notifyDataSetChanged redraws all rows, because the new list is not compared with the old
     * one.
     */
    private fun show(list: List<Any>) {
        rows = list
        notifyDataSetChanged()
    }

    inner class Results {
        /**
         * One spare slot lets tryEmit, which never suspends, hand a value to a slow collector. A
         * second value arriving before the first is taken is lost, and with no collector the value
         * is dropped.
         */
        private val empty = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

        fun setResults(results: List<SearchProduct>) {
            show(results)
            // Emitted after the rows are set, so a collector reacts with the new list already in
            // place; for example, an empty search emits true.
            empty.tryEmit(results.isEmpty())
        }

        /** Whether the results just set are empty; nothing before the first [setResults]. */
        fun emittedResults(): Flow<Boolean> = empty
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) = holder.bind(rows[position])

    inner class Row(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.product_image)
        private val name: TextView = view.findViewById(R.id.product_name)
        private val price: TextView = view.findViewById(R.id.product_price)
        private val oldPrice: TextView = view.findViewById(R.id.product_old_price)
        private val detail: TextView = view.findViewById(R.id.product_detail)
        private val basket: View = view.findViewById(R.id.basket_button)

        init {
            // Set once per holder, so every old price it shows is struck through.
            oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        fun bind(row: Any) {
            // Holders are reused across row kinds, so visibility and the tap listener are reset
            // before each branch sets them again.
            basket.isVisible = row is ProductItem
            detail.isVisible = row is ProductDetail
            // Clears a listener left by an earlier row, so a ProductDetail row has no tap action.
            itemView.setOnClickListener(null)
            when (row) {
                is ProductItem -> {
                    show(row.name, row.price, row.oldPrice, row.image)
                    itemView.setOnClickListener { onItemClick(row) }
                    basket.setOnClickListener { onBasketClick(row) }
                }
                is SearchProduct -> {
                    show(row.name, row.price, row.oldPrice, row.imageLink)
                    itemView.setOnClickListener {
                        // Opens the product by its id, passed as product_id, through the nav
                        // controller found from the tapped view.
                        it.findNavController().navigate(R.id.product_detail_fragment, bundleOf("product_id" to row.idProduct))
                    }
                }
                is ProductDetail -> {
                    // An order line shows its total in the price field and has no old price.
                    show(row.name, row.total, null, row.imageLink)
                    // For example, reference R1, quantity 2, price 5 and 1 returned give "R1 · 2 ×
                    // 5 · ↩ 1". An empty or "0" return is left out, as is a null reference.
                    detail.text = listOfNotNull(row.reference, "${row.cartQuantity} × ${row.price}",
                        row.qtyReturned?.takeIf { it.isNotEmpty() && it != "0" }?.let { "↩ $it" }).joinToString(" · ")
                }
            }
        }

        private fun show(title: String?, amount: String?, old: String?, imageUrl: String?) {
            name.text = title
            price.text = amount
            // A null old price clears any text left in the field by an earlier row.
            oldPrice.text = old
            UiMessages.loadImage(image, imageUrl)
        }
    }
}
