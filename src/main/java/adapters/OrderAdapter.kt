/*
 * Shows the order history and forwards taps on a row, its invoice button and its reorder button to
 * itemClickListener. Each button's loading state is stored in the OrderItem itself. updateExport
 * and updateBasket write itemStateDownload or itemStateReorder and redraw only that row, so a
 * spinner survives scrolling and rebinding.
 */
package adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.basket.presenttion.BasketItemState
import com.zaldarix.android.network.dto.OrderItem
import com.zaldarix.android.uikit.loadingbotton.LoadingButton

/** Rows of the order history: reference, date, status in its colour, total, payment, invoice and reorder. */
class OrderAdapter(private val viewType: Int) : RecyclerView.Adapter<OrderAdapter.Holder>() {

    /**
     * Implemented by the screen; the adapter only passes along the tapped order.
     */
    interface ItemClickListener {
        fun onOrderClick(order: OrderItem)
        fun onReorderClick(order: OrderItem)
        fun onInvoiceClick(order: OrderItem)
    }

    private var items: List<OrderItem> = emptyList()

    var itemClickListener: ItemClickListener? = null

    fun setItems(orders: List<OrderItem>) {
        items = orders
        notifyDataSetChanged()
    }

    /**
     * The row is found by identity (===), so order must be the same instance that was passed to
     * setItems, not an equal copy.
     */
    fun updateExport(order: OrderItem, state: BasketItemState) {
        order.itemStateDownload = state
        notifyItemChanged(items.indexOfFirst { it === order })
    }

    fun updateBasket(order: OrderItem, state: BasketItemState) {
        order.itemStateReorder = state
        notifyItemChanged(items.indexOfFirst { it === order })
    }

    override fun getItemCount() = items.size

    /**
     * Every row reports the constructor's viewType, so all rows share one holder pool.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    /**
     * Declared inner so the click lambdas can reach the adapter's itemClickListener, which is read
     * at tap time.
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val reference = ViewCompat.requireViewById<TextView>(view, R.id.order_reference)
        private val date = ViewCompat.requireViewById<TextView>(view, R.id.order_date)
        private val status = ViewCompat.requireViewById<TextView>(view, R.id.status)
        private val total = ViewCompat.requireViewById<TextView>(view, R.id.total)
        private val payment = ViewCompat.requireViewById<TextView>(view, R.id.payment_method)
        private val invoice = ViewCompat.requireViewById<LoadingButton>(view, R.id.invoice)
        private val reorder = ViewCompat.requireViewById<LoadingButton>(view, R.id.reorder)

        fun bind(order: OrderItem) {
            val context = itemView.context
            reference.text = context.getString(R.string.order_x, order.refernce)
            date.text = context.getString(R.string.placed_on, order.dataAdd)
            status.text = order.currentStateName
            // A colour string that parseColor rejects falls back to gray, so the bind still
            // completes.
            status.backgroundTintList = ColorStateList.valueOf(runCatching { Color.parseColor(order.currentStateColor) }.getOrDefault(Color.GRAY))
            total.text = context.getString(R.string.total_x, order.totalPaid)
            payment.text = context.getString(R.string.order_payment_method, order.payment)
            // Only the exact string "1" shows the invoice button. Its loading state is still
            // applied while it is hidden.
            invoice.isVisible = order.isDownloadablePdf == "1"
            setLoading(invoice, order.itemStateDownload, context.getString(R.string.invoice))
            setLoading(reorder, order.itemStateReorder, context.getString(R.string.reorder))
            // Listeners are set again on each bind, so a recycled holder calls back with the order
            // it currently shows.
            itemView.setOnClickListener { itemClickListener?.onOrderClick(order) }
            invoice.setOnClickListener { itemClickListener?.onInvoiceClick(order) }
            reorder.setOnClickListener { itemClickListener?.onReorderClick(order) }
        }

        // While the state is LOADING, the label is cleared so only the progress shows. Any other
        // state shows the label again.
        private fun setLoading(button: LoadingButton, state: BasketItemState, label: String) {
            button.setLoading(state == BasketItemState.LOADING)
            button.text = if (state == BasketItemState.LOADING) "" else label
        }
    }
}
