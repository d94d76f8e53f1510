/*
 * Runs the discount code screen. It inflates the binding, wires back navigation, collects the view
 * model's discount state through VoucherStateCollector, hides input errors while the user types,
 * and attaches the click listener and result observer. The binding exists only from onCreateView
 * to onDestroyView. The watcher, setLoadingState and the collector all read it with !!, so they
 * must run only in that window.
 */
package com.zaldarix.android.basket.presenttion.discount.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zaldarix.android.R
import com.zaldarix.android.databinding.BottomSheetDiscountBinding
import listener.DiscountClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.DiscountViewModel

class VouchersFragment : Fragment() {
    /**
     * Koin's viewModel delegate creates this lazily, on first access.
     */
    private val viewModel: DiscountViewModel by viewModel()

    /**
     * This is internal so that VoucherStateCollector and setLoadingState can reach the views. It
     * is null outside the view lifecycle.
     */
    internal var binding: BottomSheetDiscountBinding? = null
    private val discountWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Any edit hides the error left by a previous failure, so an old message does not stay
            // up after the code changes.
            binding!!.discountInputLayout.isErrorEnabled = false
        }

        override fun afterTextChanged(p0: Editable?) {}
    }

    companion object {
        // The button text is hidden while its progress indicator is shown.
        internal fun setLoadingState(fragment: VouchersFragment, isLoading: Boolean) {
            fragment.binding!!.run {
                addDeleteDiscountCode.setLoading(isLoading)
                addDeleteDiscountCode.text =
                    if (isLoading) "" else fragment.getString(R.string.apply)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDiscountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy while the fragment itself may
        // stay alive, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
            toolbar.setNavigationClickListener {
                requireActivity().onBackPressed()
            }

            // The view lifecycle's scope cancels collection when the view is destroyed.
            // launchWhenStarted pauses it below STARTED, so no UI updates run in the background.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.discountState.collect(VoucherStateCollector(this@VouchersFragment))
            }
            discount.addTextChangedListener(discountWatcher)

            addDeleteDiscountCode.setOnClickListener(DiscountClickListener(this@VouchersFragment))

            // Using viewLifecycleOwner removes this observer with the view, so the observer never
            // touches a null binding.
            viewModel.discountResult.observe(viewLifecycleOwner, DiscountResultObserver(this@VouchersFragment))

        }


    }
}
