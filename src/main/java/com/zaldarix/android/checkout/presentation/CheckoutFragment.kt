/*
 * Runs a checkout screen: it inflates a view binding, opens address dialogs through the child
 * fragment manager when address fields are clicked, and passes user choices on to
 * CheckoutViewModel. Picked addresses come back through the "select_address" fragment result, and
 * the view model's shipping and billing LiveData then refresh the labels. The checkout button
 * calls createOrder, and the collected state flow switches the button's loading look, navigates on
 * success or shows the error on failure. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.zaldarix.android.checkout.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.Address
import com.zaldarix.android.databinding.FragmentCheckoutBinding
import utils.ErrorHandler
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.CheckoutState
import viewmodel.CheckoutViewModel

internal class CheckoutFragment : Fragment() {

    /**
     * Nullable so the view can be released in onDestroyView; every binding!! below assumes the
     * view currently exists.
     */
    private var binding: FragmentCheckoutBinding? = null

    private val viewModel: CheckoutViewModel by viewModel()

    /**
     * While loading, the button text is blanked so only the loading indicator shows; otherwise the
     * checkout label is restored.
     */
    private fun setLoading(loading: Boolean) = with(binding!!) {
        checkout.setLoading(loading)
        checkout.text = if (loading) "" else getString(R.string.checkout)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_checkout, container, false)
        binding = FragmentCheckoutBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
        binding!!.toolbar.setNavigationClickListener { requireActivity().onBackPressed() }
        // Each toggle writes the checked flag into the view model's shipToThisAddress value.
        binding!!.shipToThisAddress.setOnCheckedChangeListener { _, isChecked ->
            viewModel.shipToThisAddress.value = isChecked
        }
        binding!!.shipToThisAddress.setText(R.string.ship_to_this_address)
        viewModel.shipping.observe(viewLifecycleOwner) {
            // A null address shows the generic shipping label instead of an alias.
            binding!!.selectShippingAddress.text = it?.alias ?: getString(R.string.shipping_address)
        }
        viewModel.billing.observe(viewLifecycleOwner) {
            binding!!.selectBillingAddress.text = it?.alias ?: getString(R.string.billing_address)
        }
        binding!!.changeEditAddress.setOnClickListener { viewModel.showAddress(Location.SHIPPING) }
        binding!!.changeEditAddressBilling.setOnClickListener { viewModel.showAddress(Location.BILLING) }
        binding!!.selectBillingAddress.setOnClickListener {
            AddressSelector(Location.BILLING)
                .show(childFragmentManager, AddressSelector.TAG)
        }
        binding!!.selectShippingAddress.setOnClickListener {
            AddressSelector(Location.SHIPPING)
                .show(childFragmentManager, AddressSelector.TAG)
        }
        // A result bundle may hold either key or both, and each key present is applied. A key that
        // maps to a null value makes the !! throw.
        setFragmentResultListener("select_address") { _, bundle ->
            if (bundle.containsKey("billing_address"))
                viewModel.selectBilling(bundle.getParcelable<Address>("billing_address")!!)
            if (bundle.containsKey("shipping_address"))
                viewModel.selectShipping(bundle.getParcelable<Address>("shipping_address")!!)
        }
        viewModel.errorResponse.observe(viewLifecycleOwner) {
            ErrorHandler.showError(it, requireContext())
        }
        viewModel.addressUpdate.observe(viewLifecycleOwner) { editLocation ->
            if (editLocation == null) return@observe
            AddressNewEdit(editLocation)
                .show(childFragmentManager, AddressNewEdit.TAG)
        }
        binding!!.checkout.setOnClickListener {
            viewModel.createOrder()
        }
        // launchWhenStarted pauses collection while the view is below STARTED, and collectLatest
        // cancels handling of a state when a newer one arrives. States other than the three
        // checked leave the screen unchanged.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collectLatest { state ->
                if (state is CheckoutState.Loading) {
                    setLoading(true)
                } else if (state is CheckoutState.Success) {
                    setLoading(false)
                    // The cart and address ids are read from the view model at navigation time, so
                    // they reflect the latest selections.
                    findNavController().navigate(
                        R.id.to_delivery_method,
                        bundleOf(
                            "cart_id" to viewModel.cartStore.cartId(),
                            "id_address_delivery" to viewModel.shippingAddressId(),
                            "id_address_invoice" to viewModel.billingAddressId(),
                        )
                    )
                } else if (state is CheckoutState.Failure) {
                    setLoading(false)
                    ErrorHandler.showError(state.error, requireContext())
                }
            }
        }
    }
}
