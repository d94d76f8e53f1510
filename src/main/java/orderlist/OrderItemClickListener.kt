package orderlist

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import adapters.OrderAdapter
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.OrderItem
import com.zaldarix.android.orderlist.presentation.OrderListFragment
import orderdetail.OrderDetailArgs
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** A row opens its order; reorder and invoice act on the order through the screen's view model. */
class OrderItemClickListener(private val fragment: OrderListFragment) : OrderAdapter.ItemClickListener {

    private val viewModel get() = fragment.getViewModel<OrderListViewModel>()

    override fun onOrderClick(order: OrderItem) =
        fragment.findNavController().navigate(R.id.order_detail_fragment, OrderDetailArgs(order.id.orEmpty()).toBundle())

    override fun onReorderClick(order: OrderItem) {
        viewModel.select(order)
        viewModel.reorder()
    }

    /** Asks for the storage permission first; the screen loads the invoice once it is granted. */
    override fun onInvoiceClick(order: OrderItem) {
        viewModel.select(order)
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            viewModel.saveInvoice(order.id.orEmpty())
        } else {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(permission), 1367)
        }
    }
}
