/*
 * Shows the shopping basket and lets the user change items, apply vouchers and go to checkout.
 * onCreateView inflates the binding, shows the loading state and asks the view model to fetch the
 * basket. onViewCreated then sets up the list, the click handlers and the fragment-result
 * listeners, and starts three flow collectors that react to load, cart and discount results. The
 * binding is valid only between onCreateView and onDestroyView, so every binding!! in the class
 * throws outside that window. The view model is shared with other screens in the same navigation
 * graph.
 */
package com.zaldarix.android.basket.presenttion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.basket.ProductBasket
import com.zaldarix.android.network.dto.basket.VoucherRow
import com.zaldarix.android.uikit.LoadState
import com.zaldarix.android.databinding.FragmentBasketBinding
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.ProfileRepository
import ui.DividerItemDecoration
import ui.StateConfig
import utils.ErrorHandler
import util.launchRequest
import viewmodel.BasketContent
import viewmodel.BasketUpdateTask
import viewmodel.BasketViewModel
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope

class BasketFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view hierarchy.
     */
    private var binding: FragmentBasketBinding ?= null

    // Scoped to the back stack entry of the navigation graph
    val basketViewModel: BasketViewModel by viewModel(owner = {
        ViewModelOwner.from(findNavController().getBackStackEntry(R.id.nav_graph))
    })

    private val profileRepository: ProfileRepository by inject()

    /**
     * Holds the latest voucher list from the view model's LiveData.
     */
    private var vouchers: List<VoucherRow> ?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? {
        binding = FragmentBasketBinding.inflate(inflater, container, false)
        val binding = binding!!
        // The state layout shows a spinner until the load collector calls showBasket or
        // ErrorHandler handles a failure.
        updateState(LoadState.LOADING,"")
        basketViewModel.fetchBasket()
        // This check runs after the fetch above, so when status is 5 the basket is fetched twice.
        if (basketViewModel.status == 5){
            basketViewModel.fetchBasket()
            basketViewModel.status = 1
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        val binding = binding!!

        binding.recyclerViewBasket.apply {
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            val dividerItemDecoration = DividerItemDecoration(binding.root.context, showLastDivider = false)
            addItemDecoration(dividerItemDecoration)
            adapter = BasketAdapter(this@BasketFragment)
        }

        basketViewModel.vouchers.observe(viewLifecycleOwner){
            vouchers = it
        }

        // Checkout does not navigate directly. It posts an empty "membership" result, which the
        // listener below receives and turns into navigation.
        binding.checkout.setOnClickListener {
            setFragmentResult("membership", bundleOf())
        }

        // Registering a listener replaces any earlier listener for the same key, so recreating the
        // view leaves only one. Results are delivered once the fragment is at least STARTED.
        setFragmentResultListener("membership") { _, _ ->
            findNavController()
                .navigate(R.id.to_checkout, null, null)
        }

        // launchWhenStarted pauses collection while the view is stopped and cancels it when the
        // view is destroyed. This keeps the collectors' binding!! calls inside the view's
        // lifetime.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            basketViewModel.loadResult.collect(BasketFragmentLoadCollector(this@BasketFragment))
        }
        binding.discountLayout.setOnClickListener {
            findNavController().navigate(R.id.vouchers_fragment)
        }
        // A fresh binding is inflated for each view, so each view gets exactly one of these
        // labels.
        binding.discountLayout.addView(TextView(requireContext()).apply { setText(R.string.basket_add_voucher) })
        // A "voucher" result, posted after the voucher screen, makes the basket reload.
        setFragmentResultListener("voucher") { _, _ -> basketViewModel.fetchBasket() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            basketViewModel.cartResult.collect(BasketFragmentCartCollector(this@BasketFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val steps = basketViewModel.discountResult
            steps.collect(BasketFragmentDiscountCollector(this@BasketFragment))
        }
    }

    /**
     * The button text is cleared while loading so only the progress indicator shows. The fixed
     * label comes back afterwards.
     */
    fun setCheckoutLoading(loading: Boolean) {
        binding!!.checkout.apply {
            setLoading(loading)
            text = if (loading) "" else "إتمام الشراء"
        }
    }

    /** Empty page for an empty cart, else its lines, vouchers and totals. */
    fun showBasket(content: BasketContent) {
        // The adapter is still given the content and the price layout even when the page is shown
        // as empty.
        updateState(if (content.lines.isEmpty()) LoadState.EMPTY_PAGE else LoadState.NOTHING, "")
        (binding!!.recyclerViewBasket.adapter as BasketAdapter).submit(content, binding!!.priceContentLayout)
    }

    /**
     * Content and prices are visible only for NOTHING, and the state layout for every other state.
     * For example, ERROR hides both content views and shows errorMessage, which the other states
     * ignore.
     */
    fun updateState(loadState: LoadState,errorMessage:String){
        val binding = binding!!
        binding.contentLayout.isVisible = loadState==LoadState.NOTHING
        binding.priceContentLayout.isVisible= loadState==LoadState.NOTHING
        binding.stateLayout.isVisible = loadState!=LoadState.NOTHING
        when(loadState){
            LoadState.LOADING -> {
                val config = StateConfig(
                    state = loadState
                )
                binding.stateLayout.setStateConfig(config)
            }
            LoadState.EMPTY_PAGE -> {
                val empty = StateConfig(
                    state = loadState,
                    message = getString(R.string.empty_cart),
                    imageUrl = "https://store.example//modules/mobikul/views/img/temp_img/shopping_cart.jpg"
                )
                binding.stateLayout.setStateConfig(empty)
            }
            LoadState.NOTHING -> {
                val empty = StateConfig(
                    state = loadState
                )
                binding.stateLayout.setStateConfig(empty)
            }
            LoadState.ERROR -> {
                val error = StateConfig(
                    state = loadState,
                    message = errorMessage,
                    imageUrl = "https://store.example//modules/mobikul/views/img/temp_img/error.jpg"
                )
                binding.stateLayout.setStateConfig(error)
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateBasketProduct(
            fragment: BasketFragment,
            basket: ProductBasket,
            action: String
        ) {
            val viewModel = fragment.basketViewModel
             // Builds the cart URL from the session's customer and cart ids, with a fixed quantity
             // of "1" and the given action.
             val url = ErrorHandler.buildCartUrl(
                 viewModel.baseUrl,
                 viewModel.session.customerId(), viewModel.session.cartId(),
                 basket.idProduct, "1",
                 basket.idProductAttribute,
                 action, ""
             )
            // The request runs on Dispatchers.IO in the view model's scope, so it is not cancelled
            // when the fragment's view is destroyed.
            launchRequest(
                viewModel.cartUpdate,
                viewModel.viewModelScope,
                Dispatchers.IO,
                BasketUpdateTask(viewModel, url, action, basket, null)
            )
        }

    }
}
