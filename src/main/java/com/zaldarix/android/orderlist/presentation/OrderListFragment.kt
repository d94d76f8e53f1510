/*
 * Shows the user's orders in a list, with a state layout that is hidden, loading, empty or error
 * depending on what the view model's order flow emits. onCreateView binds the views by hand, and
 * onViewCreated sets up the list and toolbar, then starts three collectors on the view lifecycle:
 * orders, exports and basket. The export and basket collectors set a per-row progress state in the
 * adapter for the view model's selected order, then save a file or navigate to the basket. The
 * binding exists only between onCreateView and onDestroyView, and the `binding!!` accesses rely on
 * that window.
 */
package com.zaldarix.android.orderlist.presentation

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zaldarix.android.R
import com.zaldarix.android.basket.presenttion.BasketItemState
import com.zaldarix.android.uikit.LoadState
import com.zaldarix.android.uikit.SimpleToolbar
import com.zaldarix.android.uikit.StateLayout
import orderlist.OrderItemClickListener
import orderlist.OrderListViewModel
import decoration.SpacingItemDecoration
import ui.StateConfig
import listener.ScrollListener
import resource.Failure
import resource.Loading
import resource.Success
import adapters.OrderAdapter
import utils.ErrorHandler
import files.FileExporter
import com.zaldarix.android.databinding.FragmentOrderListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class OrderListFragment : Fragment() {

    private val viewModel: OrderListViewModel by viewModel()
    /**
     * Created once per fragment instance, so the same adapter and its items survive view
     * recreation and are reattached on the next Success.
     */
    private val orderAdapter = OrderAdapter(2)
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is gone.
     */
    private var binding: FragmentOrderListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_order_list, container, false)
        // Tracks which required child view was not found, for the error message
        var missingId = R.id.order_list
        val orderList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.order_list)
        if (orderList != null) {
            // missingId is moved forward before each lookup, so a failure reports the first view
            // not found; for example, if order_list exists but state_layout does not, the message
            // names state_layout.
            missingId = R.id.state_layout
            val stateLayout = ViewBindings.findChildViewById<StateLayout>(view, R.id.state_layout)
            if (stateLayout != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<SimpleToolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    binding = FragmentOrderListBinding(view as ConstraintLayout, orderList, stateLayout, toolbar)
                    return binding!!.root
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which makes the exception
        // message name the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Collectors on viewLifecycleOwner's scope are cancelled when the view lifecycle is
        // destroyed, so none of them run against this null binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.orderList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.orderList.setHasFixedSize(true)
        binding!!.orderList.isNestedScrollingEnabled = true
        binding!!.orderList.addItemDecoration(
            SpacingItemDecoration(
                binding!!.root.context,
                R.dimen.spacing_xs,
                RecyclerView.VERTICAL
            )
        )
        // View.setOnScrollChangeListener exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding!!.orderList.setOnScrollChangeListener(ScrollListener(this))
        }
        binding!!.toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
        binding!!.toolbar.setNavigationClickListener { requireActivity().onBackPressed() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.orders.collect { orderListDataState ->
                when (orderListDataState) {
                    is Success -> {
                        updateState(LoadState.NOTHING)
                        // A null list at any level shows the empty page, but a non-null empty list
                        // goes to the adapter with the state layout hidden.
                        val orders = orderListDataState.data?.orders?.order
                        if (orders != null) {
                            // PREVENT_WHEN_EMPTY delays restoring the saved scroll position until
                            // the adapter has items.
                            orderAdapter.stateRestorationPolicy =
                                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                            binding!!.orderList.adapter = orderAdapter
                            orderAdapter.setItems(orders)
                            orderAdapter.itemClickListener = OrderItemClickListener(this@OrderListFragment)
                        } else {
                            updateState(LoadState.EMPTY_PAGE)
                        }
                    }
                    is Failure -> {
                        updateState(
                            LoadState.ERROR,
                            ErrorHandler.getMessage(orderListDataState.error)
                        )
                    }
                    is Loading -> {
                        updateState(LoadState.LOADING)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            viewModel.exports.collect { result ->
                when (result) {
                    is Success -> {
                        // The selected order is read when each result arrives, and the row goes
                        // back to its resting state before the file is saved.
                        orderAdapter.updateExport(viewModel.selectedOrder(), BasketItemState.REST)
                        // On API 26 and above the name gets month, day and 12-hour time, for
                        // example "shopapp_0305_021530"; below that it becomes "shopapp_shopapp_".
                        val date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LocalDateTime.now().format(
                                DateTimeFormatter.ofPattern("MMdd_hhmmss")
                            )
                        } else {
                            "shopapp_"
                        }
                        FileExporter.saveFile(requireContext(), "shopapp_$date")
                    }
                    is Loading -> {
                        orderAdapter.updateExport(viewModel.selectedOrder(), BasketItemState.LOADING)
                    }
                    is Failure -> {
                        // An export failure only resets the row; unlike a basket failure, it shows
                        // no error.
                        orderAdapter.updateExport(viewModel.selectedOrder(), BasketItemState.REST)
                    }
                }
            }
        }
        // Like the other two collectors, this pauses while stopped, so a Success that arrives after
        // the state was saved navigates to the basket (through a deep-link URI) once started again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.basket.collect { result ->
                when (result) {
                    is Success -> {
                        orderAdapter.updateBasket(viewModel.selectedOrder(), BasketItemState.REST)
                        // navigate(Uri) throws IllegalArgumentException if the navigation graph
                        // has no destination matching this deep link.
                        val uri = Uri.parse("shopapp://app/basket")
                        findNavController().navigate(uri)
                    }
                    is Failure -> {
                        orderAdapter.updateBasket(viewModel.selectedOrder(), BasketItemState.REST)
                        ErrorHandler.showError(result.error, requireContext())
                    }
                    is Loading -> {
                        orderAdapter.updateBasket(viewModel.selectedOrder(), BasketItemState.LOADING)
                    }
                }
            }
        }
    }

    /**
     * NOTHING hides the layout and any other state shows it. messageError is used only for ERROR,
     * EMPTY_PAGE takes its text from resources, and other states such as LOADING get a config with
     * just the state.
     */
    private fun updateState(state: LoadState, messageError: String = "") {
        binding!!.stateLayout.visibility = if (state == LoadState.NOTHING) View.GONE else View.VISIBLE
        when (state) {
            LoadState.ERROR -> binding!!.stateLayout.setStateConfig(
                StateConfig(
                    LoadState.ERROR,
                    messageError,
                    imageUrl = "https://shopapp.example//modules/mobikul/views/img/temp_img/error.jpg"
                ))
            LoadState.EMPTY_PAGE -> binding!!.stateLayout.setStateConfig(
                StateConfig(
                    LoadState.EMPTY_PAGE,
                    getString(R.string.no_order_placed),
                    imageUrl = "https://shopapp.example//modules/mobikul/views/img/temp_img/orders.jpg"
                ))
            else -> binding!!.stateLayout.setStateConfig(StateConfig(state))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1367 -> {
                // Counts as granted only when every result is granted; an empty result for an
                // empty permissions array gives 0 == 0 and also passes.
                val granted = grantResults.filter { result ->
                    result == PackageManager.PERMISSION_GRANTED
                }.size == permissions.size
                if (!granted) return
                // Throws if the selected order has no id, which would happen before saveInvoice is
                // called.
                val orderId = viewModel.selectedOrder().id!!
                viewModel.saveInvoice(orderId)
            }
        }
    }
}
