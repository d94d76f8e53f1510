/*
 * Click handler shared by two kinds of fragment, chosen by the fragment's runtime type. For the
 * phone-edit screen it validates both fields, posts the phone and password to editphone off the
 * main thread, stores the phone locally and leaves the screen. For any other fragment it pops the
 * back stack. ShopClient comes from Koin through KoinComponent.
 */
package common

import account.UserInfo
import account.requireText
import account.text
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.R
import com.zaldarix.android.account.editprofile.presentation.EditPhoneNumberFragment
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.EditProfileDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import repository.ProfileRepository
import ui.UiMessages
import utils.ErrorHandler

/**
 * EditPhoneNumberFragment: confirm sends the phone number and password to the service. Any other
 * fragment (ErrorFragment's reconnect): back to the screen it came from.
 */
class FragmentClickListener(private val fragment: Fragment) : View.OnClickListener, KoinComponent {

    override fun onClick(v: View) {
        if (fragment is EditPhoneNumberFragment) confirm(fragment)
        else NavHostFragment.findNavController(fragment).popBackStack()
    }

    private fun confirm(fragment: EditPhoneNumberFragment) {
        val binding = fragment.binding
        // The non-short-circuit and runs both checks, so both fields show their errors at once. &&
        // would skip the password check whenever the phone is empty.
        if (!(requireText(binding.phoneInputLayout) and requireText(binding.passwordInputLayout))) return
        val repository = fragment.profileRepositoryLazy.value as ProfileRepository
        val phone = binding.phoneInputLayout.text()
        val body = ErrorHandler.buildRequestBody(mapOf("id_customer" to repository.customerId, "phone_mobile" to phone,
            "passwd" to binding.passwordInputLayout.text()), "editphone")
        // The label is kept so the button text can be restored after a failure.
        val label = fragment.getString(R.string.confirm)
        UiMessages.setLoading(binding.confirm, true, label)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                val answer = withContext(Dispatchers.IO) { get<ShopClient>().post<EditProfileDto>("editphone", EditProfileDto::class.java, body) }
                // Replaces only the phone and keeps the stored gender; missing user info gives a
                // null gender.
                repository.saveUserInfo(UserInfo(phone, repository.getUserInfo()?.gender))
                UiMessages.show(fragment.requireActivity(), answer.response?.message.orEmpty(), R.drawable.ic_success)
                fragment.requireActivity().onBackPressed()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Only the failure path restores the button, because on success the screen closes.
                UiMessages.setLoading(binding.confirm, false, label)
                ErrorHandler.handle(e, fragment.requireContext())
            }
        }
    }
}
