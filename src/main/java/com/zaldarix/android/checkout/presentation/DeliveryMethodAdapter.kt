/*
 * Lists carrier rows with a radio button each. A tap hands the carrier to the view model and
 * redraws the whole list, so every radio button re-reads its row's isSelected.
 */
package com.zaldarix.android.checkout.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkout.DeliveryMethodViewModel
import com.zaldarix.android.R

/** The carriers; a tap chooses one (one at a time). */
class DeliveryMethodAdapter(private val viewModel: DeliveryMethodViewModel) :
    ListAdapter<CarrierRV, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<CarrierRV>() {
        override fun areItemsTheSame(old: CarrierRV, new: CarrierRV) = old.idCarrier == new.idCarrier
        /**
         * Always false, so every submitted list rebinds all rows whose idCarrier matches, even
         * when nothing in them changed.
         */
        override fun areContentsTheSame(old: CarrierRV, new: CarrierRV) = false
    }) {

    // Rows use a bare holder, so onBindViewHolder looks each view up by id on every bind.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carrier, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val carrier = getItem(position)
        with(holder.itemView) {
            findViewById<RadioButton>(R.id.carrier_selected).isChecked = carrier.isSelected
            findViewById<TextView>(R.id.carrier_name).text = carrier.name
            findViewById<TextView>(R.id.carrier_delay).text = carrier.delay
            findViewById<TextView>(R.id.carrier_price).text = carrier.price
            setOnClickListener {
                viewModel.select(carrier)
                // Rebinds every row, not just the tapped one, so each radio button shows its
                // carrier's isSelected after the select call.
                notifyDataSetChanged()
            }
        }
    }
}
