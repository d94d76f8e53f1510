/*
 * Displays one text page in a fragment. onCreateView inflates the layout and builds the binding.
 * onViewCreated sets up the toolbar back action and a placeholder text, then reads the contentType
 * argument to choose a toolbar title and start one loader through the view model. The view model
 * and the navigation arguments are both resolved lazily on first read by the small Function0
 * helpers below. The view model is scoped to this fragment's own ViewModelStore, and the arguments
 * come from its bundle. Updates reach the screen through a ContentStateObserver bound to the view
 * lifecycle, and showLoading swaps between the scroll view and the animation.
 */
package com.zaldarix.android.account.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import account.AboutUsLoader;
import account.ContentArgs;
import account.ContentViewModel;
import account.PrivacyPolicyLoader;
import account.TermsLoader;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import com.zaldarix.android.databinding.FragmentContentBinding;

import util.CoroutineUtils;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function0;

/**
 * Shows one text page chosen by the contentType navigation argument. The binding is set in
 * onCreateView and set back to null in onDestroyView, so binding reads are only valid between
 * those two points.
 */
public final class ContentFragment
extends Fragment {
    /**
     * Every read below goes through Intrinsics.checkNotNull, so touching it while no view exists
     * throws instead of returning stale views.
     */
    public FragmentContentBinding binding;
    /**
     * Parsed into ContentArgs on the first getValue; ArgumentsProvider throws
     * IllegalStateException at that moment if the fragment was given no arguments bundle.
     */
    public final NavArgsLazy args;

    /**
     * Emptied together with the view in onDestroyView.
     */
    public Map<Integer, View> viewCache;
    /**
     * Built with LazyThreadSafetyMode.NONE, so resolution is unsynchronized; the reads here happen
     * in lifecycle callbacks on the main thread.
     */
    public final Lazy viewModel;
    public static final int defaultValue = 0;

    public ContentFragment() {


        viewCache = new LinkedHashMap<>();
        // The provider is only invoked on the first args read, so the arguments must be set before
        // onViewCreated runs, not before construction.
        args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ContentArgs.class), new ArgumentsProvider(this));
        // ViewModelResolver asks Koin for a ContentViewModel owned by the store that
        // ViewModelStoreProvider returns, so a re-created view gets the same instance while the
        // fragment's store lives.
        viewModel = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new ViewModelResolver(this, null, new ViewModelStoreProvider(this), null));
    }

    /**
     * The first call performs the lazy Koin lookup; later calls return the cached instance.
     */
    public final ContentViewModel getViewModel() {
        return (ContentViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View inflate = inflater.inflate(R.layout.fragment_content, container, false);

        int id;
        // Each switch has only a default branch, so it just assigns id before the lookup. id keeps
        // the last looked-up resource, so the exception below names the first missing child. For
        // example, if content_txt is absent, id still holds R.id.content_txt when control falls
        // out of the nesting.
        switch (id = R.id.animation_view) {
            default:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                if (lottieAnimationView != null) {

                    switch (id = R.id.content_txt) {
                        default:
                            TextView txtView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                            if (txtView != null) {
                                switch (id = R.id.scroll_view) {
                                    default:
                                        ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                                        if (scrollView != null) {
                                            switch (id = R.id.toolbar) {
                                                default:
                                                    SimpleToolbar toolBar = (SimpleToolbar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                                                    if (toolBar != null) {
                                                        // The inflated root is cast to ConstraintLayout, so
                                                        // the layout's top element must be that type or this
                                                        // throws ClassCastException.
                                                        final FragmentContentBinding binding = new FragmentContentBinding((ConstraintLayout)inflate, lottieAnimationView, txtView, scrollView, toolBar);

                                                        // Stored before returning so onViewCreated and
                                                        // showLoading can reach the child views.
                                                        this.binding = binding;
                                                        Intrinsics.checkNotNull(binding);
                                                        ConstraintLayout constraintLayout = binding.getRoot();
                                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                                        return constraintLayout;
                                                    }
                                            }
                                            break;
                                        }


                                }
                            }

                    }
                }
        }

        // Reached when any required child lookup returns null; getResourceName turns the numeric
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the old view hierarchy be collected while the fragment
        // instance itself survives, for example on the back stack.
        this.binding = null;
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        FragmentContentBinding fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        ((SimpleToolbar) fBinding.toolbar).setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24);
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);

        // Returns Unit to satisfy Function0; the click is routed through the activity's back
        // handling rather than a navigation call.
        final class BackNavigation extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ContentFragment.this.requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }

            BackNavigation() {
                super(0);
            }
        }
        ((SimpleToolbar) fBinding.toolbar).setNavigationClickListener(new BackNavigation());
        String contentType;
        // The placeholder text is written before the argument is examined, so it remains for any
        // contentType that matches no case below.
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);

        ((TextView) fBinding.contentTxt)
                .setText("\u0644\u0627 \u064a\u0648\u062c\u062f \u0645\u062d\u062a\u0648\u0649 \u0645\u062a\u0648\u0641\u0631");

        // Matching is exact and case-sensitive. The hashCode switch only narrows the candidates
        // and equals confirms the match, so a different string that shares a hash falls through to
        // break without effect.
        contentType = ((ContentArgs) args.getValue()).contentType;
        switch (contentType.hashCode()) {
            // An unrecognised type gets no title and starts no loader, but the state observer is
            // still attached below.
            default: {
                break;
            }
            case 1376469481:
                if (contentType.equals("PRIVACY_POLICY")) {
                    fBinding = this.binding;
                    Intrinsics.checkNotNull(fBinding);

                    ((SimpleToolbar) fBinding.toolbar)
                            .setTitleText("\u0633\u064a\u0627\u0633\u0629 \u0627\u0644\u062e\u0635\u0648\u0635\u064a\u0629");
                    final ContentViewModel contentViewModel = this.getViewModel();
                    // The view model's result holder, its viewModelScope, the IO dispatcher and a
                    // PrivacyPolicyLoader are passed to CoroutineUtils.launch, so the work is tied
                    // to the view model rather than to this view.
                    CoroutineUtils.launch(
                            contentViewModel.contentResult,
                            ViewModelKt.getViewModelScope(contentViewModel),
                            Dispatchers.getIO(),
                            new PrivacyPolicyLoader(contentViewModel, null));
                }
                break;
            case -1892945744:
                if (contentType.equals("ABOUT_US")) {
                    fBinding = this.binding;
                    Intrinsics.checkNotNull(fBinding);

                    ((SimpleToolbar) fBinding.toolbar)
                            .setTitleText("\u0644\u0645\u062d\u0629 \u0639\u0646 \u0646\u0648\u0641\u0627");
                    final ContentViewModel contentViewModel = this.getViewModel();
                    // Same launch pattern as the privacy case, with AboutUsLoader as the work.
                    CoroutineUtils.launch(
                            contentViewModel.contentResult,
                            ViewModelKt.getViewModelScope(contentViewModel),
                            Dispatchers.getIO(),
                            new AboutUsLoader(contentViewModel, null));
                }
                break;
            case -1454353793:
                if (contentType.equals("TERMS_AND_COND_ROOT")) {

                    fBinding = this.binding;
                    Intrinsics.checkNotNull(fBinding);

                    ((SimpleToolbar) fBinding.toolbar)
                            .setTitleText("\u0627\u0644\u0634\u0631\u0648\u0637 \u0648\u0627\u0644\u0623\u062d\u0643\u0627\u0645");
                    final ContentViewModel contentViewModel = this.getViewModel();
                    // Same launch pattern, with TermsLoader as the work.
                    CoroutineUtils.launch(
                            contentViewModel.contentResult,
                            ViewModelKt.getViewModelScope(contentViewModel),
                            Dispatchers.getIO(),
                            new TermsLoader(contentViewModel, null));
                }
                break;
        }

        // Bound to getViewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and a new one is added on the next onViewCreated; LiveData delivers its current value as
        // soon as the owner is active.
        this.getViewModel().contentState.observe(this.getViewLifecycleOwner(), new ContentStateObserver(this));

    }

    /**
     * Setting show to true hides the scroll view and plays the looping animation; false shows the
     * content and cancels the animation. For example, showLoading(true) sets scrollView to GONE,
     * animationView to VISIBLE, the repeat count to -1, and then calls playAnimation.
     */
    public final void showLoading(boolean show) {
        FragmentContentBinding fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        View scrollView = (ScrollView) fBinding.scrollView;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.scrollView");
        scrollView.setVisibility(!show ? View.VISIBLE : View.GONE);

        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        ((LottieAnimationView) fBinding.animationView).setVisibility(show ? View.VISIBLE:View.GONE);

        // A repeat count of -1 is Lottie's infinite repeat, so once started the animation runs
        // until cancelAnimation is called.
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        ((LottieAnimationView) fBinding.animationView).setRepeatCount(-1);

        if (show) {
            fBinding = this.binding;
            Intrinsics.checkNotNull(fBinding);
            ((LottieAnimationView) fBinding.animationView).playAnimation();
        }
        else {
            if (!show) {
                fBinding = this.binding;
                Intrinsics.checkNotNull(fBinding);
                ((LottieAnimationView) fBinding.animationView).cancelAnimation();
            }
        }
    }

    /**
     * Wraps this fragment's own ViewModelStore in a Koin ViewModelOwner, so the view model lives
     * as long as the fragment rather than the activity.
     */
    private static final class ViewModelStoreProvider extends Lambda implements Function0 {

        private final Fragment fragment;

        @Override
        public Object invoke() {

            Intrinsics.checkNotNullParameter(this.fragment, "storeOwner");
            ViewModelStore r = fragment.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(r, "storeOwner.viewModelStore");
            return new org.koin.androidx.viewmodel.ViewModelOwner(r, null);

        }

        ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

    }

    /**
     * Calls Koin's getViewModel for ContentViewModel with a null qualifier and null parameters,
     * using the supplied store provider as the owner.
     */
    private static final class ViewModelResolver extends Lambda implements Function0{

        private final Fragment fragment;
        private final Function0 storeProvider;
        @Override
        public Object invoke() {
            Fragment fragment = this.fragment;
            Function0 storeProvider = this.storeProvider;
            return org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt.getViewModel(
                    fragment,
                    null,
                    Reflection.getOrCreateKotlinClass(ContentViewModel.class),
                    storeProvider,
                    null
            );
        }

        ViewModelResolver(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 storeProvider, Function0 function0) {
            super(0);
            this.fragment = fragment;
            this.storeProvider = storeProvider;
        }
    }

    /**
     * Returns the fragment's arguments bundle, or throws IllegalStateException naming the fragment
     * when none was set.
     */
    private static final class ArgumentsProvider extends Lambda implements Function0{

        private final Fragment fragment;
        @Override
        public Object invoke() {
            final Bundle l = fragment.getArguments();
            if(l != null) {
                return l;
            }
            else {
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            }
        }

        ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

}
