/*
 * Shows the product detail screen. onCreateView inflates the layout and builds the view binding by
 * hand. onViewCreated then wires up the toolbar, the click listeners, the LiveData observers, the
 * scroll listener and the add-to-cart event stream. setButtonLoading, applyButtonTint and
 * showState are public so the views can be updated from outside. All of these go through the
 * binding field, which is only non-null between onCreateView and onDestroyView, so every view
 * access must happen inside that window.
 */
package com.zaldarix.android.productdetail.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.zaldarix.android.R
import com.zaldarix.android.uikit.LoadState
import com.zaldarix.android.uikit.SimpleToolbar
import com.zaldarix.android.uikit.StateLayout
import com.zaldarix.android.uikit.loadingbotton.LoadingButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import com.zaldarix.android.databinding.FragmentProductDetailBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import productdetail.ClickListener
import productdetail.ProductDetailArgs
import productdetail.ProductDetailViewModel
import productdetail.StateObserver

import resource.Failure
import resource.Loading
import resource.Success

import listener.ScrollListener

import ui.StateConfig

import utils.ErrorHandler
import ui.UiMessages

class ProductDetailFragment : Fragment() {

    /**
     * Assigned only after every required child view is found, and cleared in onDestroyView. Every
     * binding!! below throws a NullPointerException if it runs outside that span.
     */
    private var binding: FragmentProductDetailBinding? = null
    /**
     * Koin creates the view model lazily and passes the navigation argument productId as its
     * parameter. The nav args are therefore first read when the view model is first accessed.
     */
    val viewModel: ProductDetailViewModel by viewModel {
        parametersOf(args.productId)
    }
    private val args: ProductDetailArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_product_detail, container, false)
        // Every child view is required; the first one missing is reported by its resource name
        val missingId = run {
            val addComment = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.add_comment)
                ?: return@run R.id.add_comment
            val addToBasket = ViewBindings.findChildViewById<LoadingButton>(view, R.id.add_to_basket)
                ?: return@run R.id.add_to_basket
            val availabilityMessage = ViewBindings.findChildViewById<MaterialButton>(view, R.id.availability_message)
                ?: return@run R.id.availability_message
            val commentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.comment_layout)
                ?: return@run R.id.comment_layout
            val commentTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.comment_title)
                ?: return@run R.id.comment_title
            val countLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.count_layout)
                ?: return@run R.id.count_layout
            val dataView = ViewBindings.findChildViewById<Group>(view, R.id.data_view)
                ?: return@run R.id.data_view
            val dec = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.dec)
                ?: return@run R.id.dec
            val description = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.description)
                ?: return@run R.id.description
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                ?: return@run R.id.divider
            val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(view, R.id.dots_indicator)
                ?: return@run R.id.dots_indicator
            val inc = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.inc)
                ?: return@run R.id.inc
            val newBadge = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.new_badge)
                ?: return@run R.id.new_badge
            val priceLayout = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.price_layout)
                ?: return@run R.id.price_layout
            val productTypeList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.product_type_list)
                ?: return@run R.id.product_type_list
            val quantity = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.quantity)
                ?: return@run R.id.quantity
            val rate = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.rate)
                ?: return@run R.id.rate
            val recyclerViewComment = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_comment)
                ?: return@run R.id.recycler_view_comment
            val relatedProductTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.relatedProductTitle)
                ?: return@run R.id.relatedProductTitle
            val relatedProducts = ViewBindings.findChildViewById<RecyclerView>(view, R.id.relatedProducts)
                ?: return@run R.id.relatedProducts
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view)
                ?: return@run R.id.scroll_view
            val slider = ViewBindings.findChildViewById<ViewPager2>(view, R.id.slider)
                ?: return@run R.id.slider
            val stateLayout = ViewBindings.findChildViewById<StateLayout>(view, R.id.state_layout)
                ?: return@run R.id.state_layout
            val textViewDiscount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_view_discount)
                ?: return@run R.id.text_view_discount
            val textViewOldPrice = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_view_old_price)
                ?: return@run R.id.text_view_old_price
            val textViewPrice = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_view_price)
                ?: return@run R.id.text_view_price
            val textViewProductName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_view_product_name)
                ?: return@run R.id.text_view_product_name
            val textViewShortDescription = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_view_short_description)
                ?: return@run R.id.text_view_short_description
            val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                ?: return@run R.id.title
            val toolbar = ViewBindings.findChildViewById<SimpleToolbar>(view, R.id.toolbar)
                ?: return@run R.id.toolbar
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws a ClassCastException here.
            val root = view as ConstraintLayout
            // Arguments are positional and must follow the binding constructor's parameter order.
            // Many of them share the type MaterialTextView, so swapping two of them would still
            // compile but bind the wrong views.
            binding = FragmentProductDetailBinding(
                root, addComment, addToBasket, availabilityMessage, commentLayout, commentTitle,
                countLayout, dataView, dec, description, divider,
                dotsIndicator, inc, newBadge, priceLayout, productTypeList,
                quantity, rate, recyclerViewComment, relatedProductTitle, relatedProducts,
                scrollView, slider, stateLayout, textViewDiscount, textViewOldPrice,
                textViewPrice, textViewProductName, textViewShortDescription, title, toolbar
            )
            // A bare return exits onCreateView itself, not just the run block. The code after run
            // is therefore reached only when some return@run produced a missing ID.
            return root
        }
        // getResourceName gives the package:id/entry form, so the exception names the layout entry
        // rather than a raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, while the fragment itself may
        // still be kept, for example on the back stack.
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.toolbar.apply {
            setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
            setMoreIcon(R.drawable.ic_baseline_share_24)
            setSecondMoreIcon(R.drawable.ic_ic_bag_uu)
            // Back navigation goes through the activity's back handling rather than popping a
            // navigation destination directly.
            setNavigationClickListener { requireActivity().onBackPressed() }
            setMoreClickListener {
                // The share text is read when the icon is clicked, not when the listener is set,
                // so it reflects the view model's current value.
                val shareText = viewModel.shareText
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "Choose an Action:")
                startActivity(shareIntent)
            }
            // The second toolbar icon opens the basket through the shared click object.
            setSecondMoreClickListener(BasketNavigationClick)
        }
        // When the view is recreated after a failed load, a new load is started. In any other
        // state the observer below simply receives the current LiveData value.
        if (viewModel.loadState.value?.loadState == LoadState.ERROR) viewModel.load()
        // The StateObserver and ClickListener instances built here differ only in the integer
        // passed along with this fragment.
        viewModel.loadState.observe(viewLifecycleOwner, StateObserver(this, 0))
        binding!!.apply {
            addComment.setOnClickListener(ClickListener(this@ProductDetailFragment, 0))
        }
        // View.setOnScrollChangeListener exists only from API 23. On older devices no scroll
        // listener is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding!!.scrollView.setOnScrollChangeListener(ScrollListener(this))
        }

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so their
        // updates cannot reach a cleared binding.
        viewModel.buttonLoading.observe(viewLifecycleOwner, StateObserver(this, 1))
        viewModel.buttonTint.observe(viewLifecycleOwner, StateObserver(this, 2))
        binding!!.addToBasket.setOnClickListener(ClickListener(this, 1))
        binding!!.inc.setOnClickListener(ClickListener(this, 2))
        binding!!.dec.setOnClickListener(ClickListener(this, 3))
        viewModel.buttonText.observe(viewLifecycleOwner, StateObserver(this, 3))

        // Collection is suspended while the view lifecycle is below STARTED and is cancelled when
        // that lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.addToCartEvents.collect { result ->
                when (result) {
                    is Loading -> { }
                    is Success -> {
                        UiMessages.show(
                            requireActivity(),
                            result.data.response?.message.orEmpty(),
                            R.drawable.ic_success
                        )
                    }
                    is Failure -> {
                        // Failures are handed to ErrorHandler along with the fragment's context.
                        ErrorHandler.handle(result.error, requireContext())
                    }
                }

            }
        }

    }

    /**
     * While loading is true, the quantity buttons are disabled and the button label is blanked so
     * only the loading indicator shows. When loading is false, the buttons are enabled again and
     * the add_to_basket string is restored. For example, setButtonLoading(true) leaves inc and dec
     * disabled and the text empty.
     */
    fun setButtonLoading(loading: Boolean) {
        with(binding!!) {
            addToBasket.setLoading(loading)
            inc.isEnabled = !loading
            dec.isEnabled = !loading
            addToBasket.text = if (loading) "" else getString(R.string.add_to_basket)
        }
    }

    /**
     * A variant of 0 selects gray200, and any other value, such as 1 or -1, selects brand_blue.
     * Only the decrement icon is tinted; inc keeps its own tint.
     */
    fun applyButtonTint(variant: Int) {
        with(binding!!) {
            val tint = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), if (variant == 0) R.color.gray200 else R.color.brand_blue)
            )
            ImageViewCompat.setImageTintList(dec, tint)
        }
    }

    fun showState(loadState: LoadState, message: String?) {
        // NOTHING means the data is shown. Every other state hides the data group and shows the
        // state layout instead.
        binding!!.stateLayout.isVisible = loadState != LoadState.NOTHING
        // Setting visibility on a ConstraintLayout Group applies to all the views it references,
        // so the whole data section is hidden together.
        binding!!.dataView.isGone = loadState != LoadState.NOTHING
        when (loadState) {
            // Only the error state passes a message and an image URL to the state layout.
            LoadState.ERROR -> {
                binding!!.stateLayout.setStateConfig(
                    StateConfig(
                        loadState,
                        message,
                        imageUrl = "https://shop.example//modules/mobikul/views/img/temp_img/error.jpg"
                    )
                )
            }

            else -> {
                // The other states are built from the state alone, without a message or image.
                binding!!.stateLayout.setStateConfig(StateConfig(loadState))
            }
        }
    }
}
