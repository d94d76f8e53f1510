/*
 * Shows the notification list: the view is inflated into a binding, the toolbar and RecyclerView
 * are configured, and then the view model's state flow is collected. Each state is turned into a
 * LoadState by setState, which drives the overlay state layout. Only a SuccessState attaches the
 * adapter and submits items. The binding exists only between onCreateView and onDestroyView. Every
 * binding!! access, including those inside the collector, depends on running within that window.
 */
package com.zaldarix.android.notification.presentation

import adapter.NotificationAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldarix.android.R
import com.zaldarix.android.databinding.FragmentNotificationBinding
import com.zaldarix.android.uikit.LoadState
import errors.throwableMessage
import kotlinx.coroutines.flow.collect
import listener.ScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.EmptyState
import state.ErrorState
import state.LoadingState
import state.SuccessState
import decoration.SpacingItemDecoration
import ui.StateConfig
import viewmodel.NotificationViewModel

class NotificationFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any access outside that span throws on
     * the !! dereference.
     */
    private var binding: FragmentNotificationBinding?=null

    private val viewModel by viewModel<NotificationViewModel>()
    /**
     * Lives as long as the fragment rather than the view. It is built with the same value 2 that
     * the success branch later assigns to viewType.
     */
    private val notificationAdapter = NotificationAdapter(2)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         binding= FragmentNotificationBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view: detached so it no longer holds the destroyed list
        binding!!.notificationList.adapter = null
        binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setTitleText(getString(R.string.notification))
        binding!!.toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24)
        binding!!.toolbar.setNavigationClickListener {
            requireActivity().onBackPressed()
        }
        binding!!.notificationList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            isNestedScrollingEnabled=true
            // Adds spacing_xs gaps between vertically stacked rows.
            addItemDecoration(SpacingItemDecoration(binding!!.root.context, R.dimen.spacing_xs, LinearLayoutManager.VERTICAL))
        }
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices get no
        // ScrollListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding!!.notificationList.setOnScrollChangeListener(ScrollListener(this))
        }
        // Tied to the view lifecycle: collection pauses below STARTED and is cancelled when the
        // view is destroyed, which keeps the binding!! calls in the handlers valid.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when(it){
                    is LoadingState ->{
                        setState(LoadState.LOADING)
                    }
                    is EmptyState ->{
                        setState(LoadState.EMPTY_PAGE)
                    }
                    is SuccessState ->{
                        setState(LoadState.NOTHING)
                        // A success with null data or null nested lists yields an empty list, so
                        // the list is shown empty rather than as EMPTY_PAGE.
                        val notifications=it.data?.notifications?.notification ?: emptyList()
                        notificationAdapter.viewType = 2
                        notificationAdapter.notifyDataSetChanged()
                        // The adapter is attached only here, so a recreated view shows no list
                        // until another SuccessState is collected.
                        binding!!.notificationList.adapter = notificationAdapter
                        notificationAdapter.submitItems(notifications = notifications)
                    }
                    is ErrorState ->{
                        // The error text comes from throwableMessage on the state's throwable.
                        setState(LoadState.ERROR, message = it.error.throwableMessage())
                    }
                }
            }
        }

    }

    // The state layout is hidden only for NOTHING
    private fun setState(state: LoadState, message: String? = "") {
        // Visibility is decided first, so NOTHING hides the layout but still reaches the else
        // branch and receives a plain config.
        binding!!.stateLayout.isVisible = state != LoadState.NOTHING
        when (state) {
            LoadState.ERROR -> {
                binding!!.stateLayout.setStateConfig(
                    StateConfig(
                        state = LoadState.ERROR,
                        message = message
                    )
                )
            }
            // The empty page ignores the message argument and always uses the no_notification
            // string with a fixed remote image.
            LoadState.EMPTY_PAGE ->
                binding!!.stateLayout.setStateConfig(
                    StateConfig(
                        state = LoadState.EMPTY_PAGE,
                        message = getString(R.string.no_notification),
                        imageUrl = "https://store.example//modules/mobikul/views/img/temp_img/dribbble.jpg"
                    )
                )
            else -> binding!!.stateLayout.setStateConfig(StateConfig(state = state))
        }
    }
}
