/*
 * Serves four buttons of the product screen with one listener class, picked by the index passed
 * in. Each tap reads the fragment's view model at that moment and forwards to it, or, for the
 * review button, navigates to the comment screen.
 */
package productdetail

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zaldarix.android.R
import com.zaldarix.android.productdetail.presentation.ProductDetailFragment

/** 0: write a review; 1: add to basket; 2: one more; 3: one less. */
class ClickListener(private val fragment: ProductDetailFragment, private val which: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        when (which) {
            0 -> {
                val product = viewModel.detail?.product
                // Image and name are null while the product has not loaded or has no images;
                // productId is always taken from the view model.
                fragment.findNavController().navigate(R.id.add_comment_fragment, bundleOf(
                    "productId" to viewModel.productId,
                    "productImage" to product?.imageLinks?.imageLink?.firstOrNull()?.large,
                    "productName" to product?.name
                ))
            }
            1 -> viewModel.addToBasket()
            2 -> viewModel.increase()
            3 -> viewModel.decrease()
        }
    }
}
