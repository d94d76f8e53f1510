/*
 * Shows the user's saved addresses in a list, either as a plain address book or as a
 * shipping-address picker during checkout, depending on the isCheckout navigation argument. The
 * view model is built from the navigation arguments and loads the list. Its addresses LiveData
 * fills the adapter, and its addressState LiveData drives updateState, which switches the overlay
 * state layout. Deletes start from the adapter's callback and finish through the
 * deleteAddressResult flow, which shows a snackbar and reloads. A fragment result under "address"
 * also triggers a reload.
 */
package com.zaldarix.android.checkout.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.zaldarix.android.R
import com.zaldarix.android.uikit.LoadState
import com.zaldarix.android.network.dto.DeleteAddressDto

import decoration.SpacingItemDecoration
import ui.StateConfig

import listener.ScrollListener

import checkout.AddressListFragmentArgs
import checkout.AddressListViewModel

import product.ProductAdapter

import resource.Failure as DeleteFailure
import resource.Loading as DeleteLoading
import resource.Success as DeleteSuccess

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import utils.ErrorHandler
import ui.showSnackbarMessage

import com.zaldarix.android.databinding.FragmentAddressListBinding

class AddressListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every `_binding!!` below depends on
     * running inside that window.
     */
    private var _binding: FragmentAddressListBinding? = null
    /**
     * Both this and args are lazy delegates, so the view model is first created in onCreateView,
     * after the arguments exist, even though args is declared later.
     */
    private val viewModel: AddressListViewModel by viewModel { parametersOf(args.address) }
    private val adapter = ProductAdapter(0)
    private val args: AddressListFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = FragmentAddressListBinding.inflate(inflater, container, false)
        // A load is requested each time the view is recreated. If loadStatus reads 5 afterwards, a
        // second load follows and the status is set to 1.
        viewModel.loadAddresses()
        if (viewModel.loadStatus == 5) {
            viewModel.loadAddresses()
            viewModel.loadStatus = 1
        }
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(_binding!!.addressList) {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            addItemDecoration(SpacingItemDecoration(_binding!!.root.context, R.dimen.spacing_xs, LinearLayoutManager.VERTICAL))
            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // scroll listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setOnScrollChangeListener(ScrollListener(this@AddressListFragment))
            }
        }
        // Deleting only calls into the view model here; the outcome arrives through
        // deleteAddressResult, collected further down.
        val addresses = AddressAdapter(onDelete = viewModel::deleteAddress)
        _binding!!.addressList.adapter = addresses
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // submitList never reaches a stale adapter.
        viewModel.addresses.observe(viewLifecycleOwner, addresses::submitList)
        with(_binding!!) {
            val title = getString(if (args.isCheckout) R.string.shipping_address else R.string.my_addresses)
            toolbar.setTitleText(title)
            toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
            toolbar.setNavigationClickListener { requireActivity().onBackPressed() }
            // The select button exists only in checkout mode, and updateState changes its
            // visibility only in that mode too.
            selectAddress.isVisible = args.isCheckout
            addNewAddress.setOnClickListener {
                val arg = Bundle().apply {
                    putInt("address_id", -1000)
                }
                findNavController().navigate(R.id.action_addressListFragment_to_editAddressFragment, arg)
            }
            selectAddress.setOnClickListener {
            }
        }
        // A Success carries no message, so updateState's errorMessage stays null on that path.
        viewModel.addressState.observe(viewLifecycleOwner) {
            with(_binding!!) {
                when (it) {
                    is AddressState.Loading -> {
                        updateState(it.loadState, it.message)
                    }
                    is AddressState.Success -> {
                        updateState(it.loadState)
                    }
                }
            }
        }
        // Another screen posting a result under "address" makes this list reload.
        setFragmentResultListener("address") { requestKey, _ ->
            if (requestKey == "address") {
                viewModel.loadAddresses()
            }
        }
        // Collection pauses below STARTED and is cancelled with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.deleteAddressResult.collect { value ->
                when (value) {
                    is DeleteSuccess -> {
                        // If data, response or message is null, the snackbar shows an empty
                        // string. The reload that follows removes the deleted entry from the list.
                        val dto = value.data as DeleteAddressDto?
                        requireActivity().showSnackbarMessage(
                            dto?.response?.message ?: "",
                            R.drawable.ic_success
                        )
                        viewModel.loadAddresses()
                    }
                    is DeleteFailure -> ErrorHandler.handleError(value.error, requireContext())
                    is DeleteLoading -> {}
                }
            }
        }
    }

    /**
     * Called for every addressState emission; errorMessage is used only for the ERROR case.
     */
    fun updateState(loadState: LoadState, errorMessage: String? = null) {
        _binding!!.run {
            if (args.isCheckout) {
                // In checkout mode the select button is hidden while loading and shown for every
                // other state.
                selectAddress.isVisible = loadState != LoadState.LOADING
            }
            // The overlay is shown for every state except NOTHING. For example, ERROR makes it
            // visible with the error image and errorMessage.
            stateLayout.isVisible = loadState != LoadState.NOTHING
            when (loadState) {
                LoadState.EMPTY_PAGE -> {
                    stateLayout.setStateConfig(
                        StateConfig(
                            state = LoadState.EMPTY_PAGE,
                            imageUrl = "https://store.example//modules/mobikul/views/img/temp_img/delivery_address.jpg",
                            message = getString(R.string.no_address_available)
                        )
                    )
                }
                LoadState.ERROR -> {
                    stateLayout.setStateConfig(
                        StateConfig(
                            state = LoadState.ERROR,
                            imageUrl = "https://store.example//modules/mobikul/views/img/temp_img/error.jpg",
                            message = errorMessage
                        )
                    )
                }
                else -> {
                    // Any other state, such as LOADING, gets a config with no image or message.
                    stateLayout.setStateConfig(
                        StateConfig(state = loadState)
                    )
                }
            }
        }
    }
}
