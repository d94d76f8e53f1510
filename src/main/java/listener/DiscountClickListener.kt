/*
 * Passes the voucher code typed on the vouchers screen, as plain text, to DiscountViewModel.apply
 * on each click.
 */
package listener

import android.view.View
import com.zaldarix.android.basket.presenttion.discount.presentation.VouchersFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodel.DiscountViewModel

class DiscountClickListener(private val fragment: VouchersFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // binding!! needs the fragment's view to exist at the moment of the click.
        fragment.getViewModel<DiscountViewModel>().apply(fragment.binding!!.discount.text.toString())
    }
}
