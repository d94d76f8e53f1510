/*
 * Shows the delivery carriers for a checkout, lets the user confirm one, and then moves to the
 * order summary. The checkout data from the navigation arguments is passed into the view model.
 * The carrier list arrives through deliveryRv and goes to setupCarrierRV and renderState, which
 * switch between the state layout and the data group. A confirm click calls viewModel.confirm(),
 * and confirmBtnState then drives the button's loading look, error messages and navigation. Every
 * helper reads binding with !!, so it may run only between onCreateView and onDestroyView.
 */
package com.zaldarix.android.checkout.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import checkout.CheckoutArgs
import checkout.DeliveryMethodViewModel
import com.zaldarix.android.R
import com.zaldarix.android.uikit.LoadState
import com.zaldarix.android.databinding.FragmentDeliveryMethodBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.BaseState
import state.DataSuccess
import state.Default
import state.Error
import state.ErrorWithMsg
import state.ErrorWithTitleMsg
import state.Progress
import ui.DividerItemDecoration
import ui.StateConfig
import utils.ErrorHandler

class DeliveryMethodFragment : Fragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; any binding!! outside that window
     * throws.
     */
    private var binding: FragmentDeliveryMethodBinding? = null

    /**
     * Read lazily from the fragment's arguments on first access; a fragment with no arguments
     * bundle throws IllegalStateException here.
     */
    private val args: CheckoutArgs by NavArgsLazy(CheckoutArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Koin builds the view model with args.checkoutData as a parameter, so the first access to
     * viewModel also forces args to be parsed.
     */
    private val viewModel: DeliveryMethodViewModel by viewModel { parametersOf(args.checkoutData) }

    companion object {
        /**
         * Declared as an extension in the companion so it can reach the private binding; the
         * button text is cleared while loading and set back to the continue1 string afterwards.
         */
        private fun DeliveryMethodFragment.setLoadingState(isLoading: Boolean) = binding!!.apply {
            confirm.setLoading(isLoading)
            confirm.text = if (isLoading) "" else getString(R.string.continue1)
        }

        /**
         * The state layout and the data group are never visible together. For example, LOADING
         * hides dataGroup and shows stateLayout with a loading config, while NOTHING does the
         * reverse. Only ERROR passes errorMsg and an image URL into the config.
         */
        private fun DeliveryMethodFragment.renderState(
            loadState: LoadState,
            errorMsg: String = ""
        ) = binding!!.apply {
            // visibility
            stateLayout.isVisible = loadState != LoadState.NOTHING
            dataGroup.isVisible = loadState == LoadState.NOTHING

            // state data
            when (loadState) {
                LoadState.ERROR -> stateLayout.setStateConfig(
                    StateConfig(
                        state = loadState,
                        message = errorMsg,
                        imageUrl = "https://shop.example//modules/mobikul/views/img/temp_img/error.jpg"
                    )
                )

                else -> stateLayout.setStateConfig(StateConfig(state = loadState))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeliveryMethodBinding.inflate(inflater, container, false)
        // When screenState equals 5, the view model refreshes and the value is set to 1, so later
        // view creations skip the refresh until screenState becomes 5 again.
        if (viewModel.screenState == 5) {
            viewModel.refresh()
            viewModel.screenState = 1
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
            toolbar.setNavigationClickListener {
                requireActivity().onBackPressed()
            }
            recyclerViewCarriers.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                isNestedScrollingEnabled = true
                addItemDecoration(
                    DividerItemDecoration(
                        root.context,
                        R.drawable.divider_horizontal,
                        true
                    )
                )
            }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, which
            // keeps setupCarrierRV from touching a null binding.
            viewModel.deliveryRv.observe(viewLifecycleOwner, ::setupCarrierRV)
            confirm.setOnClickListener {
                viewModel.confirm()
            }
            // Collection is tied to the view lifecycle and is paused whenever the view is below
            // STARTED.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.confirmBtnState
                    .collect { baseState ->
                        when (baseState) {
                            is DataSuccess -> {
                                setLoadingState(isLoading = false)
                                // The message text is read at the moment of success; the delay and
                                // logo are null if no carrier is selected.
                                findNavController().navigate(
                                    R.id.to_order_summery,
                                    bundleOf(
                                        "customer_message" to binding!!.customerMessage.text.toString(),
                                        "carrier_delay" to viewModel.carrierSelected?.delay,
                                        "carrier_logo" to viewModel.carrierSelected?.logo
                                    )
                                )
                            }

                            is Progress -> setLoadingState(isLoading = true)

                            is ErrorWithTitleMsg -> {
                                // Only this error resets the button. Any state that falls to the
                                // else branch leaves the button unchanged, so an Error after
                                // Progress keeps it loading.
                                setLoadingState(isLoading = false)
                                ErrorHandler.showError(baseState.errorMessage, requireContext())
                            }

                            else -> return@collect
                        }
                    }
            }

            viewTermsAndConditions.setOnClickListener {
            }
        }
    }

    private fun setupCarrierRV(baseState: BaseState<MutableList<CarrierRV>>) {
        binding!!.apply {
            when (baseState) {
                is DataSuccess -> {
                    // the data group is only shown in the NOTHING state
                    renderState(LoadState.NOTHING)
                    // A new adapter bound to the view model is created on every DataSuccess, and
                    // the list is then submitted into it.
                    recyclerViewCarriers.adapter = DeliveryMethodAdapter(viewModel)
                    (recyclerViewCarriers.adapter as DeliveryMethodAdapter)
                        .submitList(baseState.data)
                }

                // Default renders nothing, so whatever visibility was set before stays as it is.
                Default -> return
                is Progress -> renderState(LoadState.LOADING)

                is ErrorWithTitleMsg -> renderState(LoadState.ERROR, baseState.errorMessage)

                is ErrorWithMsg -> renderState(LoadState.ERROR)

                is Error -> renderState(LoadState.ERROR)
            }
        }
    }
}
