/*
 * Shows one order's details by feeding three state flows from the view model into the screen; the
 * view model is created with the order id taken from the navigation arguments. onCreateView
 * inflates the layout and builds the binding from looked-up child views, and onDestroyView clears
 * it, so every binding!! access must fall between those two calls. The order flow fills the
 * product list, totals, addresses, status, discount and message sections and drives the state
 * overlay through showState. The invoice button first asks for storage write permission, and only
 * the permission callback starts the save; the invoice and reorder flows then toggle each button's
 * loading look and act on success.
 */
package com.zaldarix.android.orderdetail.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.OrderRow
import com.zaldarix.android.network.dto.cartdetail.ProductDetail
import com.zaldarix.android.uikit.LoadState
import com.zaldarix.android.databinding.FragmentOrderDetailBinding
import utils.ErrorHandler
import files.FileSaver
import kotlinx.coroutines.flow.collect
import listener.ScrollListener
import orderdetail.OrderDetailArgs
import orderdetail.OrderDetailViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import product.ProductAdapter
import result.Resource
import decoration.SpacingItemDecoration
import ui.StateConfig
import util.Amounts
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class OrderDetailFragment : Fragment() {

    /**
     * Nullable so the fragment does not keep its view hierarchy while it sits without a view; it
     * is non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentOrderDetailBinding? = null

    /**
     * Scoped to this fragment through ViewModelOwner.from(this), so it is shared with nothing else
     * and survives view recreation; the parameter block reads args only when viewModel is first
     * accessed.
     */
    private val viewModel: OrderDetailViewModel by viewModel(
        owner = { ViewModelOwner.from(this) }
    ) {
        parametersOf(args.orderId)
    }

    /**
     * A field, so the same adapter instance is reused when the view is recreated; it is built with
     * 0 and set to 2 before the first list is submitted.
     */
    private val productAdapter = ProductAdapter(0)
    /**
     * Read lazily from the fragment arguments; orderId is used for the view model parameter, the
     * permission callback and the reorder call.
     */
    private val args: OrderDetailArgs by navArgs()

    /**
     * The label is blanked while the button shows its loading state and restored from
     * R.string.invoice when loading ends.
     */
    private fun OrderDetailFragment.setInvoiceLoading(state: Boolean) {
        binding!!.invoice.setLoading(state)
        binding!!.invoice.text = if (state) "" else binding!!.root.context.getString(R.string.invoice)
    }

    /**
     * Same pattern as setInvoiceLoading, restoring R.string.reorder when loading ends.
     */
    private fun OrderDetailFragment.setReorderLoading(state: Boolean) {
        binding!!.reorder.setLoading(state)
        binding!!.reorder.text = if (state) "" else binding!!.root.context.getString(R.string.reorder)
    }

    /**
     * The view is inflated without attaching (the fragment manager attaches it), then the binding
     * is built from its root and children.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_order_detail, container, false)

        // Throws when the layout lacks a view the binding needs
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Arguments must follow the binding constructor's parameter order; two views of the same
        // type in swapped places would still compile but wire the wrong widgets. The cast fails
        // with ClassCastException if the layout root is not a ConstraintLayout.
        binding = FragmentOrderDetailBinding(
            view as ConstraintLayout,
            requireChild(R.id.background),
            requireChild(R.id.billing_data),
            requireChild(R.id.billing_layout),
            requireChild(R.id.carrier_layout),
            requireChild(R.id.carrier_name),
            requireChild(R.id.carrier_price),
            requireChild(R.id.cta_group),
            requireChild(R.id.delay),
            requireChild(R.id.discount),
            requireChild(R.id.discount_layout),
            requireChild(R.id.divider),
            requireChild(R.id.invoice),
            requireChild(R.id.logo_carrier),
            requireChild(R.id.message),
            requireChild(R.id.message_layout),
            requireChild(R.id.order_date),
            requireChild(R.id.order_reference),
            requireChild(R.id.order_total),
            requireChild(R.id.order_total_title),
            requireChild(R.id.payment_method),
            requireChild(R.id.product_layout),
            requireChild(R.id.recycler_view_product),
            requireChild(R.id.reorder),
            requireChild(R.id.scroll_view),
            requireChild(R.id.shipping_data),
            requireChild(R.id.shipping_layout),
            requireChild(R.id.state_layout),
            requireChild(R.id.status),
            requireChild(R.id.toolbar),
            requireChild(R.id.total),
            requireChild(R.id.total_product),
            requireChild(R.id.total_product_title),
            requireChild(R.id.total_shipping),
            requireChild(R.id.total_shipping_title),
            requireChild(R.id.total_tax),
            requireChild(R.id.total_tax_title),
            requireChild(R.id.total_voucher),
            requireChild(R.id.total_voucher_title)
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws; the collectors below stop first because their
        // scope belongs to the view lifecycle.
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the code sent by the invoice click is handled; results for any other request code
        // are ignored.
        if (1367 == requestCode) {
            // Counts granted results and compares the count with the number of requested
            // permissions; with one permission and grantResults [PERMISSION_DENIED], 0 != 1, so
            // nothing is saved.
            val isGranted = permissions.size == grantResults
                .filter { it == PackageManager.PERMISSION_GRANTED }.size
            if (!isGranted) {
                return
            }
            // Progress and outcome of the save come back through invoiceSaveState, not from this
            // call.
            viewModel.saveInvoice(args.orderId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding!!.recyclerViewProduct.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Tells RecyclerView that adapter content changes do not resize the list view itself,
            // so it can skip full relayouts.
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            // Adds vertical spacing of R.dimen.spacing_xs between product rows.
            addItemDecoration(SpacingItemDecoration(binding!!.root.context, R.dimen.spacing_xs, LinearLayoutManager.VERTICAL))
        }

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            binding!!.scrollView.setOnScrollChangeListener(ScrollListener(this))


        binding!!.toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
        binding!!.toolbar.setNavigationClickListener {
            // Delegates to the activity's back handling instead of popping the nav controller
            // directly.
            requireActivity().onBackPressed()
        }

        // launchWhenStarted pauses collection while the view is stopped, and the view lifecycle
        // scope cancels it at onDestroyView, so binding!! here is not reached after the binding is
        // cleared.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.orderDetailState.collect {
                when (it) {
                    is Resource.Error -> {
                        // The overlay shows the text ErrorHandler derives from the error, with the
                        // error image.
                        showState(LoadState.ERROR, ErrorHandler.getMessage(it.error))
                    }
                    is Resource.Loading -> {
                        showState(LoadState.LOADING, "")
                    }
                    is Resource.Success -> {
                        // NOTHING hides the overlay; see showState.
                        showState(LoadState.NOTHING, "")
                        // If the response carries no orderDetail, the sections are left as they
                        // were and only the action group is shown below.
                        it.data?.orderDetail?.let { orderDetailDtoResponse ->
                            val productList: List<OrderRow> =
                                orderDetailDtoResponse.associations?.orderRows?.orderRows ?: emptyList()
                            productAdapter.apply {
                                // The adapter is switched to 2 and fully rebound before it is
                                // attached and given new rows.
                                state = 2
                                notifyDataSetChanged()
                            }
                            binding!!.recyclerViewProduct.adapter = productAdapter
                            // Each OrderRow maps positionally onto ProductDetail; the empty
                            // strings fill constructor slots the row does not supply.
                            productAdapter.submitList(
                                productList.map {
                                    ProductDetail(
                                    it.productAttributeId,
                                    it.productId,
                                    it.productQuantity,
                                    it.productName,
                                    "",
                                    it.productReference,
                                    "",
                                    it.unit_price_tax_incl,
                                    "",
                                    it.total_price_tax_excl,
                                    it.image_link,
                                    "",
                                    "",
                                    it.qty_returned,
                                )
                            }
                            )
                            binding!!.orderReference.text = binding!!.root.context.getString(
                                R.string.order_x,
                                orderDetailDtoResponse.reference
                            )
                            binding!!.orderDate.text = binding!!.root.context.getString(
                                R.string.placed_on,
                                orderDetailDtoResponse.date_add
                            )
                            binding!!.total.text = binding!!.root.context.getString(
                                R.string.total_x,
                                orderDetailDtoResponse.total_paid
                            )
                            binding!!.paymentMethod.text = binding!!.root.context.getString(
                                R.string.order_payment_method,
                                orderDetailDtoResponse.payment
                            )
                            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                            // throws IllegalArgumentException for anything else.
                            binding!!.status.apply {
                                backgroundTintList = ColorStateList.valueOf(
                                    Color.parseColor(orderDetailDtoResponse.current_state_color)
                                )
                            }
                            binding!!.status.text = orderDetailDtoResponse.current_state_name
                            val shippingData = orderDetailDtoResponse.associations?.deliveryAddress
                            val tajdilData = orderDetailDtoResponse.associations?.invoiceAddress

                            // Shipping counts as free only when Amounts.format turns
                            // total_shipping into exactly "0"; then the fixed label is shown in
                            // green, otherwise the raw amount in red.
                            val hasNoCostShipping =
                                Amounts.format(orderDetailDtoResponse.total_shipping) == "0"

                            binding!!.carrierName.text = orderDetailDtoResponse.carrier_name
                            binding!!.carrierPrice.text =
                                if (hasNoCostShipping) "مجانا"
                                else orderDetailDtoResponse.total_shipping
                            binding!!.carrierPrice.setTextColor(
                                ContextCompat.getColor(
                                    binding!!.root.context,
                                    if (hasNoCostShipping) R.color.green else R.color.red
                                )
                            )

                            // Each null total is shown as "-" instead of an empty view.
                            binding!!.totalProduct.text =
                                orderDetailDtoResponse.total_products_wt ?: "-"
                            binding!!.totalShipping.text =
                                orderDetailDtoResponse.total_shipping ?: "-"
                            binding!!.totalTax.text =
                                orderDetailDtoResponse.total_paid_tax_excl ?: "-"
                            binding!!.totalVoucher.text = orderDetailDtoResponse.total_discounts ?: "-"
                            binding!!.orderTotal.text = orderDetailDtoResponse.total_paid ?: "-"

                            // The discount section is visible only when the discounts list has at
                            // least one entry; only its first entry is shown below.
                            binding!!.discountLayout
                                .visibility =
                                if (orderDetailDtoResponse.associations?.discounts?.discount.isNullOrEmpty())
                                    View.GONE
                                else
                                    View.VISIBLE

                            // Same rule for messages: the section appears only with at least one
                            // message, and only the first comment is displayed.
                            binding!!.messageLayout
                                .visibility =
                                if (orderDetailDtoResponse.messages?.messages.isNullOrEmpty())
                                    View.GONE
                                else
                                    View.VISIBLE

                            binding!!.message.text =
                                orderDetailDtoResponse.messages?.messages?.firstOrNull()?.comment

                            // Name, product name and total price of the first discount, each on
                            // its own line; when the list is empty, StringBuilder writes "null"
                            // for the missing values, but the section is then hidden.
                            binding!!.discount.text = StringBuilder()
                                .append(orderDetailDtoResponse.associations?.discounts?.discount?.firstOrNull()?.name)
                                .append("\n ")
                                .append(orderDetailDtoResponse.associations?.discounts?.discount?.firstOrNull()?.productName)
                                .append(" \n")
                                .append(orderDetailDtoResponse.associations?.discounts?.discount?.firstOrNull()?.totalPrice)
                                .toString()

                            // Country, city and both address lines are joined with an Arabic comma
                            // and a space, then the name and mobile number each follow on a new
                            // line. A null field shows as nothing (Amounts.toDisplayText).
                            binding!!.shippingData.text = Amounts.toDisplayText(StringBuilder()
                                .append(shippingData?.country)
                                .append("،")
                                .append(" ")
                                .append(shippingData?.city)
                                .append("،")
                                .append(" ")
                                .append(shippingData?.address1).append("،")
                                .append(" ")
                                .append(shippingData?.address2)
                                .append("\n ")
                                .append(shippingData?.firstname)
                                .append(" ")
                                .append(shippingData?.lastname)
                                .append("\n ")
                                .append(shippingData?.phoneMobile)
                                .toString())

                            // Built exactly like the shipping text but from the invoice address,
                            // so a format change must be made in both builders.
                            binding!!.billingData.text = Amounts.toDisplayText(StringBuilder()
                                .append(tajdilData?.country)
                                .append("،")
                                .append(" ")
                                .append(tajdilData?.city)
                                .append("،")
                                .append(" ")
                                .append(tajdilData?.address1).append("،")
                                .append(" ")
                                .append(tajdilData?.address2)
                                .append("\n ")
                                .append(tajdilData?.firstname)
                                .append(" ")
                                .append(tajdilData?.lastname)
                                .append("\n ")
                                .append(tajdilData?.phoneMobile)
                                .toString())

                        }
                        // Shown on every success, even when orderDetail is null.
                        binding!!.ctaGroup.visibility = View.VISIBLE
                    }
                }
            }
        }

        binding!!.invoice.setOnClickListener {
            // The request code must match the one checked in onRequestPermissionsResult, or the
            // save never starts.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1367)
        }

        binding!!.reorder.setOnClickListener {
            viewModel.reorder(args.orderId)
        }

        // Invoice errors only reset the button; unlike reorder, no message is shown.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.invoiceSaveState.collect {
                when (it) {
                    is Resource.Error -> {
                        setInvoiceLoading(false)
                    }
                    is Resource.Loading -> {
                        setInvoiceLoading(true)
                    }
                    is Resource.Success -> {
                        setInvoiceLoading(false)
                        // On API 26+ the name is a fixed prefix plus a MMdd_hhmmss time stamp; hh
                        // is the 12-hour clock with no AM/PM marker, so morning and evening saves
                        // in the same minute and second give the same name. java.time needs API
                        // 26, hence the version check.
                        val fileName = StringBuilder().append("shopapp_")
                            .append(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                LocalDateTime.now().format(
                                    DateTimeFormatter.ofPattern("MMdd_hhmmss")
                                )
                            else
                                "shopapp_")
                            .toString()

                        // Called only after the button has left its loading state.
                        FileSaver
                            .save(requireContext(), fileName)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.reorderState.collect {
                when (it) {
                    is Resource.Error -> {
                        setReorderLoading(false)
                        // Reorder failures are reported to the user through ErrorHandler.show in
                        // addition to resetting the button.
                        ErrorHandler.show(it.error, requireContext())
                    }
                    is Resource.Loading -> {
                        setReorderLoading(true)
                    }
                    is Resource.Success -> {
                        setReorderLoading(false)
                        val uri = "shopapp://app/basket".toUri()
                        // navigate(Uri) throws IllegalArgumentException when no destination in the
                        // navigation graph declares a matching deep link.
                        findNavController().navigate(uri)
                    }
                }
            }
        }
    }

    /**
     * The overlay is visible for every state except NOTHING; the message argument is used only for
     * ERROR, EMPTY_PAGE takes its text from R.string.no_order_placed, and other states pass only
     * the state.
     */
    fun showState(state: LoadState, message: String?) {
        binding!!.stateLayout.isVisible = state != LoadState.NOTHING
        when (state) {
            LoadState.ERROR -> {
                binding!!.stateLayout.setStateConfig(
                    StateConfig(
                        state = state,
                        message = message,
                        imageUrl = "https://shopapp.example//modules/mobikul/views/img/temp_img/error.jpg"
                    )
                )
            }

            LoadState.EMPTY_PAGE -> {
                binding!!.stateLayout.setStateConfig(
                    StateConfig(
                        state = state,
                        message = getString(R.string.no_order_placed),
                        imageUrl = "https://shopapp.example//modules/mobikul/views/img/temp_img/empty_image.jpg"
                    )
                )
            }

            else -> binding!!.stateLayout.setStateConfig(
                StateConfig(
                    state = state,
                )
            )
        }
    }
}
