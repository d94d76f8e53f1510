/*
 * Shows the basket lines in a RecyclerView and builds the voucher and total rows into a separate
 * ViewGroup. submit() swaps in the new lines and rebuilds the amount rows. Each line's +, - and
 * delete call BasketFragment.updateBasketProduct with "up", "down" or "delete". A voucher row's
 * delete calls removeVoucher on the fragment's basketViewModel.
 */
package com.zaldarix.android.basket.presenttion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.basket.ProductBasket
import viewmodel.BasketContent

/** The basket's lines with their +, - and delete. */
class BasketAdapter(private val fragment: BasketFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var lines = emptyList<ProductBasket>()

    /** The lines into the list; the vouchers (each with its delete) and totals, one amount a row, on top of [amounts] (voucher link and checkout). */
    fun submit(content: BasketContent, amounts: ViewGroup) {
        lines = content.lines
        notifyDataSetChanged()
        // Removes every child except the last two (the voucher link and checkout), so repeated
        // submits do not pile up rows; amounts is expected to hold those two.
        amounts.removeViews(0, amounts.childCount - 2)
        // Vouchers come first, each value prefixed with "-", then products, shipping and total.
        // With two vouchers there are five rows, and rows 0 and 1 are the vouchers.
        val rows = content.vouchers.map { it.name to "-" + it.value_real_currency_excl } + listOf(
            fragment.getString(R.string.amount_products) to content.totals?.productTotal,
            fragment.getString(R.string.amount_shipping) to content.totals?.shippingCost,
            fragment.getString(R.string.amount_total) to content.totals?.total
        )
        rows.forEachIndexed { i, (label, value) ->
            val row = LayoutInflater.from(amounts.context).inflate(R.layout.item_amount, amounts, false)
            row.text(R.id.amount_label, label)
            row.text(R.id.amount_value, value)
            // Row i matches voucher i only because the vouchers come first; the total rows, with i
            // at or above the voucher count, get no delete button.
            content.vouchers.getOrNull(i)?.let { voucher ->
                row.findViewById<View>(R.id.voucher_delete).apply { isVisible = true }
                    .setOnClickListener { fragment.basketViewModel.removeVoucher(voucher.code) }
            }
            // Inserting at i keeps the rows in order above the two fixed children.
            amounts.addView(row, i)
        }
    }

    override fun getItemCount() = lines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_basket_line, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val line = lines[position]
        val view = holder.itemView
        // Attributes are added in parentheses, e.g. "Shirt (M)", and left out when null or empty.
        view.text(R.id.line_name, line.name + if (line.attributesSmall.isNullOrEmpty()) "" else " (${line.attributesSmall})")
        view.text(R.id.line_price, line.price)
        view.text(R.id.line_quantity, line.cartQuantity)
        view.text(R.id.line_total, line.total)
        // Minus is disabled at quantity 1, and also when the quantity does not parse, which counts
        // as 0. A line then goes away only through delete.
        view.findViewById<View>(R.id.line_minus).isEnabled = (line.cartQuantity?.toIntOrNull() ?: 0) > 1
        // Each of the three buttons sends this line together with its own action string.
        for ((id, action) in listOf(R.id.line_plus to "up", R.id.line_minus to "down", R.id.line_delete to "delete")) {
            view.findViewById<View>(id).setOnClickListener { BasketFragment.updateBasketProduct(fragment, line, action) }
        }
    }

    private fun View.text(id: Int, text: String?) {
        findViewById<TextView>(id).text = text
    }
}
