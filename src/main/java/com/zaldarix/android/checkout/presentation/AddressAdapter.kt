/*
 * Lists the customer's addresses, in one of two modes fixed at construction. With onPick, tapping
 * a row hands its address to the picker and the edit and delete buttons are hidden. Without it,
 * each row shows edit, which navigates to the edit-address form, and delete, which calls onDelete.
 * submitList replaces the whole list and redraws every row.
 */
package com.zaldarix.android.checkout.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.Address

/**
 * The customer's addresses. With [onPick] a row picks its address (the checkout's picker); without,
 * each row has edit and delete (the address list).
 */
class AddressAdapter(
    private val onPick: ((Address) -> Unit)? = null,
    private val onDelete: ((Address) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<Address>()

    fun submitList(addresses: List<Address>) {
        items = addresses
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val address = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.address_alias).text = address.alias
        view.findViewById<TextView>(R.id.address_text).text =
            listOfNotNull("${address.firstname} ${address.lastname}", address.address1, address.city, address.country).joinToString(", ")
        val edit = view.findViewById<View>(R.id.address_edit)
        val delete = view.findViewById<View>(R.id.address_delete)
        // Edit and delete appear only in list mode.
        edit.isVisible = onPick == null
        delete.isVisible = onPick == null
        // The row click is set only in pick mode. The mode never changes, so recycled rows need no
        // reset.
        if (onPick != null) view.setOnClickListener { onPick.invoke(address) }
        // Navigates through the row's NavController using the address-list action. An id that is
        // missing or not numeric is passed as -1000.
        edit.setOnClickListener {
            it.findNavController().navigate(
                R.id.action_addressListFragment_to_editAddressFragment,
                bundleOf("address_id" to (address.id?.toIntOrNull() ?: -1000), "address" to address)
            )
        }
        // Does nothing when no onDelete was given.
        delete.setOnClickListener { onDelete?.invoke(address) }
    }
}
