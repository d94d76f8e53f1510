/*
 * Shows a product list in a RecyclerView that switches between a two-column grid and a vertical
 * list, and keeps the scroll position in the view model. The view model is built from navigation
 * arguments. The fragment observes products, loading state and badge text, and feeds them to the
 * adapter, the badge and a Lottie loading animation. Item clicks open the detail screen, and
 * basket clicks launch a basket update on the view model's scope. The binding exists only from
 * onCreateView to onDestroyView, so every binding!! call must fall between them.
 */
package com.zaldarix.android.productlist.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.zaldarix.android.R
import product.ProductAdapter
import common.Event
import com.zaldarix.android.databinding.FragmentProductListBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import model.ProductItem
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import productlist.ProductListArgs
import productlist.ProductListViewModel
import utils.ErrorHandler
import util.launchRequest

class ProductListFragment : Fragment() {

    /**
     * The view model is scoped to this fragment and receives the argument values in this fixed
     * order: supplierId, categoryId, brandId, tagId, brandName.
     */
    private val viewModel: ProductListViewModel by viewModel(owner = { ViewModelOwner.from(this) }) {
        parametersOf(
            args.supplierId,
            args.categoryId,
            args.brandId,
            args.tagId,
            args.brandName
        )
    }
    private val args by navArgs<ProductListArgs>()
    private var binding: FragmentProductListBinding? = null
    private lateinit var productAdapter: ProductAdapter
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_product_list, container, false)
        this.binding = FragmentProductListBinding.bind(view)
        // Seeds the basket count from the stored integer preference, falling back to 0 when
        // nothing is stored.
        viewModel.basketCount.value = viewModel.prefs.getInt("nop", 0)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Replaces the products event with one wrapping an empty list when the view is torn down.
        viewModel.productsEvent.value = Event(emptyList())
        this.binding = null
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Copies the navigation query into the view model each time a view is created.
        viewModel.query = args.query
        viewModel.products.observe(viewLifecycleOwner, Observer { products ->
            showProducts(products)
            // Hide loading when products arrive
            setLoading(false)
        })

        // Collection runs only while the view lifecycle is at least STARTED, and collectLatest
        // drops a pending value when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loading.collectLatest { loading ->
                setLoading(loading)
            }
        }
        // Initialize RecyclerView with adapter
        setupAdapter()
        binding!!.recyclerViewCategory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // This cast also works in grid mode because GridLayoutManager extends
                // LinearLayoutManager, so the first visible position is recorded in both layouts.
                viewModel.scrollPosition = layoutManager.findFirstVisibleItemPosition()
            }
        })
        binding!!.recyclerViewCategory.setHasFixedSize(true)
        binding!!.basketList.setOnClickListener {
            val bundle = bundleOf("OPEN_SUPPLIER_LIST_FRAGMENT" to true)
            findNavController().navigate(R.id.supplier_list_fragment, bundle)
        }
        viewModel.badgeText.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                binding!!.badgeCount.visibility = View.VISIBLE
                binding!!.badgeCount.text = it
            } else {
                binding!!.badgeCount.visibility = View.GONE
            }
        })

        // The layout mode and its icon come from the stored mode, so the view opens in the layout
        // last chosen.
        applyLayoutMode(viewModel.isGridMode())
        binding!!.showMode.setImageResource(if (viewModel.isGridMode()) R.drawable.ic_baseline_dashboard_24
        else R.drawable.ic_baseline_table_rows_24)
        binding!!.showMode.setOnClickListener {

            // Flips the stored mode first; the layout and icon below then read it back, so all
            // three stay consistent.
            viewModel.setGridMode(!viewModel.isGridMode())
            applyLayoutMode(viewModel.isGridMode())
            binding!!.showMode.setImageResource(if (viewModel.isGridMode()) R.drawable.ic_baseline_dashboard_24
            else R.drawable.ic_baseline_table_rows_24)
        }
        binding!!.toolbar.binding.notification.visibility = View.GONE
        binding!!.sort.setOnClickListener {
        }
    }


    private fun setupAdapter() {
        // Two columns here match the span count of 2 used by the grid layout manager in
        // applyLayoutMode.
        productAdapter = ProductAdapter(viewType = 2)
        productAdapter.columnCount = 2
        productAdapter.notifyDataSetChanged()
        productAdapter.onItemClick = {
            findNavController().navigate(R.id.to_product_detail, bundleOf("product_id" to it.id), null)
        }
        // Builds the basket body from session values, the item id, quantity "1", the item unit and
        // "up". It then runs updateBasket on the IO dispatcher, with basketState given to
        // launchRequest.
        productAdapter.onBasketClick = {
            val body = ErrorHandler.basketBody(
                viewModel.session.userId(),
                viewModel.session.token(),
                viewModel.session.language(),
                it.id, "1", it.unit, "up"
            )
            launchRequest(viewModel.basketState, viewModel.viewModelScope, Dispatchers.IO) {
                viewModel.updateBasket(body, it)
            }
        }
        binding!!.recyclerViewCategory.adapter = productAdapter
    }

    /**
     * A null list is shown as empty. The stored position is then restored with a 5-pixel offset,
     * cast to the manager type that isGridMode says applyLayoutMode installed.
     */
    private fun showProducts(products: List<ProductItem>?) {
        productAdapter.setItems(products ?: emptyList())
        val layoutManager = binding!!.recyclerViewCategory.layoutManager
        if (viewModel.isGridMode())
            (layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                viewModel.scrollPosition,
                5
            )
        else
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                viewModel.scrollPosition,
                5
            )
    }

    private fun applyLayoutMode(isGrid: Boolean) {
        // Remove existing item decorations
        binding!!.recyclerViewCategory.apply {
            // Removes decorations one at a time from index 0 until none remain, so toggling modes
            // never stacks extra spacing.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            if (isGrid) {
                val valid = GridLayoutManager(requireContext(), 2)
                layoutManager = valid
                // With a header present, position 0 spans both columns, so positions 1 and 2 share
                // the first row beneath it. Without a header every item takes one span.
                if (viewModel.headerItem() != null) {
                    valid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Header takes full span
                            return if (position == 0) 2 else 1
                        }
                    }
                }
            } else {
                // Add vertical spacing for list layout
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                addItemDecoration(
                    SpacingItemDecoration(
                        binding!!.root.context,
                        R.dimen.spacing_xs,
                        LinearLayoutManager.VERTICAL
                    )
                )
            }
        }
    }


    /**
     * Sets an infinite repeat on every call. The animation plays while loading and is cancelled
     * and hidden otherwise.
     */
    private fun setLoading(loading: Boolean) {
        binding!!.animationView.visibility = if (loading) View.VISIBLE else View.GONE
        binding!!.animationView.repeatCount = LottieDrawable.INFINITE
        if (loading)binding!!.animationView.playAnimation() else  binding!!.animationView.cancelAnimation()
    }

}
