/*
 * Shows the splash layout for three seconds after the fragment starts, then pops itself off the
 * navigation back stack. The view binding lives only between onCreateView and onDestroyView. While
 * the splash is showing, a back press closes the whole activity instead of navigating.
 */
package com.zaldarix.android.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zaldarix.android.R
import com.zaldarix.android.base.BaseFragment
import com.zaldarix.android.databinding.FragmentSplashBinding
import com.zaldarix.android.extensions.hideKeyboard
import kotlinx.coroutines.delay

class SplashScreenFragment : BaseFragment() {

    /**
     * Nullable so onDestroyView can drop the view reference while the fragment instance itself
     * stays alive.
     */
    private var binding: FragmentSplashBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_splash, container, false)
        binding = FragmentSplashBinding.bind(root)
        // Closes any soft keyboard left open by the previous screen.
        requireContext().hideKeyboard()
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Back finishes the activity, so the user cannot return to whatever lies under the splash.
        handleBackPress {
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Leave the splash screen after a short delay
        lifecycleScope.launchWhenStarted {
            // Under launchWhenStarted the wait pauses while the fragment is stopped, so popping
            // happens only while it is visible.
            delay(3000)
            findNavController().popBackStack()
        }
    }

}
