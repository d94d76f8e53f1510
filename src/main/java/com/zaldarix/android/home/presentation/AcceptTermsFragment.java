/*
 * Presents a terms screen with accept and decline buttons, a scrollable text area and a loading
 * animation. The constructor sets up a lazily resolved view model scoped to this fragment and a
 * lazily looked-up ProfileRepository. onCreateView builds the binding and hides the host's
 * navigation, which requires the host to be MainActivity. onViewCreated pops this screen if the
 * terms are already accepted, wires the buttons and the scroll listener, starts the terms task on
 * MainViewModel and collects its results while the fragment is created.
 */
package com.zaldarix.android.home.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.MainActivity;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.google.android.material.button.MaterialButton;

import com.zaldarix.android.databinding.FragmentAcceptBinding;

import home.AcceptTermsClickListener;
import home.AcceptTermsCollector;

import java.util.LinkedHashMap;
import java.util.Map;

import listener.ScrollListener;

import com.zaldarix.android.base.BaseFragment;
import main.MainViewModel;
import main.MainViewModelTask;

import kotlinx.coroutines.Dispatchers;

import repository.ProfileRepository;

import kotlin.Lazy;

import util.CoroutineUtils;

import androidx.viewbinding.ViewBindings;

public final class AcceptTermsFragment extends BaseFragment {

    public static final int zeroIndex = 0;

    /**
     * Assigned in onCreateView; setAnimationVisible and onViewCreated read it without a null
     * check.
     */
    public FragmentAcceptBinding binding;

    public final Lazy termsViewModelLazy;
    public final Lazy sessionLazy;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public AcceptTermsFragment() {
        super();
        AcceptTermsViewModelStoreFactory acceptTermsViewModelStoreFactory = new AcceptTermsViewModelStoreFactory(this);
        this.termsViewModelLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new AcceptTermsViewModelInjector(this, null, acceptTermsViewModelStoreFactory, null));

        // SYNCHRONIZED makes the repository lookup happen once even if the lazy is read from
        // several threads, unlike the view model lazy, which assumes main-thread use.
        this.sessionLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new AcceptTermsDependencyLookup(this, null, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accept, container, false);
        // id tracks the view being looked up so a failed lookup reports its name; for example, a
        // missing scroll view leaves id at R.id.scroll.
        int id = R.id.accept;
        MaterialButton accept = (MaterialButton) ViewBindings.findChildViewById(
                view, R.id.accept);
        if (accept != null) {
            id = R.id.accept_text_view;
            TextView acceptTextView = (TextView) ViewBindings.findChildViewById(
                    view, R.id.accept_text_view);
            if (acceptTextView != null) {
                id = R.id.animation_view;
                LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(
                        view, R.id.animation_view);
                if (animationView != null) {
                    id = R.id.not_accept;
                    MaterialButton notAccept = (MaterialButton) ViewBindings.findChildViewById(
                            view, R.id.not_accept);
                    if (notAccept != null) {
                        id = R.id.scroll;
                        ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(
                                view, R.id.scroll);
                        if (scroll != null) {
                            id = R.id.toolbar;
                            SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(
                                    view, R.id.toolbar);
                            if (toolbar != null) {
                                // Reached only after all six views are found. Hiding navigation
                                // casts the activity to MainActivity, which throws
                                // ClassCastException under any other host.
                                binding = new FragmentAcceptBinding((
                                        ConstraintLayout) view, accept, acceptTextView, animationView,
                                        notAccept, scroll, toolbar);
                                ((MainActivity) requireActivity()).hideNavigation();

                                ConstraintLayout root = binding.getRoot();
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Static helper that takes the fragment explicitly. While loading, it shows the Lottie view (0
     * is View.VISIBLE) and plays it with a repeat count of -1 so it loops without end; otherwise
     * it hides the view (8 is View.GONE) and cancels the animation.
     */
    public static final void setAnimationVisible(AcceptTermsFragment fragment, boolean isLoading) {
        fragment.binding.animationView.setVisibility(isLoading ? 0 : 8);
        fragment.binding.animationView.setRepeatCount(-1);
        if (isLoading) {
            fragment.binding.animationView.playAnimation();
        } else if (!isLoading) {
            fragment.binding.animationView.cancelAnimation();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // If the repository reports the terms as already accepted, this screen is popped off the
        // navigation back stack.
        if (((ProfileRepository) sessionLazy.getValue()).hasAcceptedTerms()) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
        }
        // One listener class serves both buttons, and the int tells it which one it is: 0 for
        // accept and 1 for not_accept.
        binding.accept.setOnClickListener(new AcceptTermsClickListener(this, 0));
        binding.notAccept.setOnClickListener(new AcceptTermsClickListener(this, 1));

        // View.setOnScrollChangeListener exists only from API 23 (M), so no scroll listener is
        // installed on older devices.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            binding.scroll.setOnScrollChangeListener(new ScrollListener(this));
        }
        // The terms request and its results live on the activity's MainViewModel, not on this
        // fragment's own view model, so this also needs the host to be MainActivity.
        MainViewModel mainViewModel = ((MainActivity) requireActivity()).getMainViewModel();
        // Starts MainViewModelTask in the view model's coroutine scope on the IO dispatcher and
        // hands it termsResult, so the work is tied to that view model's scope and not to this
        // fragment.
        CoroutineUtils.launch(mainViewModel.termsResult, ViewModelKt.getViewModelScope(mainViewModel), Dispatchers.getIO(), new MainViewModelTask(mainViewModel, null));
        // launchWhenCreated suspends the collector whenever the lifecycle drops below CREATED and
        // cancels it when the fragment's lifecycle is destroyed.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new AcceptTermsCollector(mainViewModel, this, null));
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

}
