package home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.home.presentation.AcceptTermsFragment
import repository.ProfileRepository

/** 0 Accept: stores the acceptance and leaves the screen; 1 Not accept: closes the app. */
class AcceptTermsClickListener(private val fragment: AcceptTermsFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (index == 0) {
            (fragment.sessionLazy.value as ProfileRepository).acceptTerms()
            NavHostFragment.findNavController(fragment).popBackStack()
        } else {
            fragment.requireActivity().finish()
        }
    }
}
