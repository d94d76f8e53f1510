/*
 * Serves four of the product view model's LiveData streams with one observer class, picked by
 * index, and casts each value to that stream's type. The load-state branch always updates the
 * fragment's state display. Once loading ends with a product, it also fills the screen and
 * attaches a new attribute adapter. The other branches forward the button loading flag, the tint
 * and the quantity text.
 */
package productdetail

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.productdetail.presentation.ProductDetailFragment
import com.zaldarix.android.uikit.LoadState

/** 0: load state (and the product and its attribute groups once loaded); 1: add button loading; 2: minus tint; 3: quantity. */
class StateObserver(private val fragment: ProductDetailFragment, private val which: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (which) {
            0 -> {
                // The index must match the LiveData observed; any other value type throws
                // ClassCastException.
                val state = value as ProductState
                fragment.showState(state.loadState, state.message)
                val detail = fragment.viewModel.detail
                // Reading detail from the view model works because load sets NOTHING only after
                // detail has been assigned.
                if (state.loadState == LoadState.NOTHING && detail != null) {
                    ProductView.show(fragment.requireView(), detail)
                    fragment.requireView().findViewById<RecyclerView>(R.id.product_type_list).apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = AttributeAdapter(fragment.viewModel)
                    }
                }
            }
            1 -> fragment.setButtonLoading(value as Boolean)
            2 -> fragment.applyButtonTint(value as Int)
            3 -> fragment.requireView().findViewById<TextView>(R.id.quantity).text = value as String
        }
    }
}
