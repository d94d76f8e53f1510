/*
 * A dialog that lists addresses in a plain RecyclerView; tapping one posts it as a fragment result
 * and closes the dialog. The location given at construction travels in the arguments bundle and
 * picks the result key. Each new view reloads the list from the view model.
 */
package com.zaldarix.android.checkout.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import checkout.AddressListViewModel
import com.zaldarix.android.network.dto.Address
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Picks one of the customer's addresses for [Location]; the checkout screen gets it as "select_address". */
class AddressSelector() : DialogFragment() {

    /**
     * Keeps the location in arguments rather than in a field. A recreated fragment is rebuilt
     * through the no-argument constructor, and only its arguments bundle is restored.
     */
    constructor(location: Location) : this() {
        arguments = bundleOf("location" to location)
    }

    private val viewModel: AddressListViewModel by viewModel { parametersOf(null) }
    private val adapter = AddressAdapter(onPick = ::pick)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Qualified because inside apply, a bare adapter would be the RecyclerView's own
            // property.
            adapter = this@AddressSelector.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.addresses.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.loadAddresses()
    }

    // The checkout screen listens on its own fragment manager, the one above this dialog's.
    private fun pick(address: Address) {
        // A missing location and SHIPPING both give shipping_address.
        val key = if (requireArguments().getSerializable("location") == Location.BILLING) "billing_address" else "shipping_address"
        requireParentFragment().setFragmentResult("select_address", bundleOf(key to address))
        dismiss()
    }

    companion object {
        const val TAG = "AddressSelector"
    }
}
