package listeners

import android.view.View
import com.zaldarix.android.R
import com.zaldarix.android.account.presentation.login.GetPhoneNumberFragment

/** Confirm of the phone step: an empty number is an error on the field, else the code is asked for. */
class ConfirmClickListener(private val fragment: GetPhoneNumberFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val phone = fragment.binding.cellphone.cellphoneNumber
        if (phone.isBlank()) return fragment.binding.cellphone.setError(fragment.getString(R.string.phone_number_empty))
        fragment.showLoading(true)
        fragment.viewModel.sendOtp(phone)
    }
}
