/*
 * Shows a read-only summary of the cart, address, carrier and totals, then forwards to the payment
 * step. The view model's summary result drives a state layout for loading and errors. On success,
 * show fills four text blocks from the first cart in the response, adds carrier values taken from
 * this fragment's arguments, and wires the Continue button.
 */
package com.zaldarix.android.checkout.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import checkout.OrderSummaryViewModel
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.cartdetail.CartDetailDto
import com.zaldarix.android.uikit.LoadState
import com.zaldarix.android.uikit.SimpleToolbar
import com.zaldarix.android.uikit.StateLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.Failure
import resource.Loading
import resource.Success
import ui.StateConfig
import ui.UiMessages
import utils.ErrorHandler

/** The order summary between delivery and payment (`to_order_summery`); Continue opens the payment step. */
class OrderSummaryFragment : Fragment(R.layout.fragment_order_summary) {

    private val viewModel: OrderSummaryViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<SimpleToolbar>(R.id.toolbar)
        toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
        toolbar.setNavigationClickListener { requireActivity().onBackPressed() }
        val stateLayout = view.findViewById<StateLayout>(R.id.state_layout)
        viewModel.summary.observe(viewLifecycleOwner) { result ->
            stateLayout.isVisible = result !is Success
            when (result) {
                is Success -> show(view, result.data)
                is Failure -> stateLayout.setStateConfig(StateConfig(LoadState.ERROR, ErrorHandler.getMessage(result.error)))
                Loading -> stateLayout.setStateConfig(StateConfig(LoadState.LOADING))
            }
        }
    }

    private fun show(view: View, dto: CartDetailDto) {
        val args = requireArguments()
        val cart = dto.cartsDetail?.cart?.firstOrNull()
        val address = dto.address
        // Drops null or blank entries and joins the rest one per line, so absent fields leave no
        // empty lines.
        fun text(id: Int, lines: List<String?>) {
            view.findViewById<TextView>(id).text = lines.filterNot { it.isNullOrBlank() }.joinToString("\n")
        }
        // Each product becomes one line. For example, name Shirt, quantity 2 and total 20.00 give
        // "Shirt × 2   20.00".
        text(R.id.summary_products, cart?.products?.product.orEmpty().map { "${it.name} × ${it.cartQuantity}   ${it.total}" })
        text(R.id.summary_address, listOf(
            getString(R.string.shipping_address), address?.alias, "${address?.firstname} ${address?.lastname}",
            address?.address1, address?.city, address?.country
        ))
        // Carrier delay and logo come from this fragment's arguments, not from the response.
        text(R.id.summary_carrier, listOf(cart?.carrierName, args.getString("carrier_delay")))
        UiMessages.loadImage(view.findViewById<ImageView>(R.id.summary_carrier_logo), args.getString("carrier_logo"), 0)
        text(R.id.summary_totals, listOf(
            getString(R.string.amount_products) + ": " + cart?.productTotal,
            if (cart?.vouchers == null) null else getString(R.string.amount_discount) + ": -" + cart.totalValueRealWithCurrency,
            getString(R.string.amount_shipping) + ": " + cart?.shippingCost,
            getString(R.string.amount_total) + ": " + cart?.total
        ))
        view.findViewById<View>(R.id.continue_payment).setOnClickListener {
            // Forwards the customer message from the arguments, and the cart total as total_paid,
            // to the payment step.
            findNavController().navigate(
                R.id.to_payment_method,
                bundleOf("customer_message" to args.getString("customer_message"), "total_paid" to cart?.total)
            )
        }
    }
}
