/*
 * Shows a web page in a WebView, taking the URL from WebViewModel and the title and type from
 * navigation arguments read through ArgumentsProvider. onCreateView builds the binding and
 * onViewCreated configures and loads the WebView, sets up the toolbar and installs a back action.
 * The WebViewClient hides the loading animation when a page finishes. The view model is resolved
 * lazily through Koin via WebViewModelProvider and ViewModelStoreProvider.
 */
package com.zaldarix.android;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.uikit.SimpleToolbar;

import com.zaldarix.android.base.BaseFragment;
import common.NavigationClickAction;
import common.WebFragmentArgs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;

import viewmodel.WebViewModel;

import com.zaldarix.android.databinding.FragmentWebBinding;

public final class WebFragment extends BaseFragment {
    public FragmentWebBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // i tracks the ID being looked up, so the exception can name the missing child.
        int i = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.animation_view);
        if(animationView != null) {
            i = R.id.toolbar;
            SimpleToolbar toolbar = (SimpleToolbar)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.toolbar);
            if(toolbar != null) {
                i = R.id.web_view;
                WebView webView = (WebView)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.web_view);
                if(webView != null) {
                    binding = new FragmentWebBinding((ConstraintLayout)view, animationView, toolbar, webView);
                    ConstraintLayout constraintlayout = binding.getRoot();
                    return constraintlayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * NONE skips synchronization, so the first read must happen on a single thread; here that read
     * is in onViewCreated on the main thread.
     */
    public final Lazy webViewModelLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new WebViewModelProvider(this, null, new ViewModelStoreProvider(this), null));

    public final WebViewModel getWebViewModel() {
        return (WebViewModel) webViewModelLazy.getValue();
    }

    /**
     * Arguments are parsed from the bundle only on the first getValue, so reading them on a
     * fragment without arguments throws from ArgumentsProvider.
     */
    public final androidx.navigation.NavArgsLazy<WebFragmentArgs> navArgsLazy = new androidx.navigation.NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WebFragmentArgs.class), new ArgumentsProvider(this));

    public final WebViewClient webClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebFragment fragment = WebFragment.this;
            FragmentWebBinding binding = fragment.binding;
            // A page may finish after the screen was left and its view destroyed.
            if (binding == null) return;
            LottieAnimationView animationView = (LottieAnimationView) binding.animationView;
            // 8 is View.GONE, and the animation is also stopped rather than only hidden, because
            // repeats are dropped and it is cancelled.
            animationView.setVisibility(8);
            ((LottieAnimationView) binding.animationView).setRepeatCount(0);
            ((LottieAnimationView) binding.animationView).cancelAnimation();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same WebView, and returning true tells WebView that the
            // load was handled here.
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentWebBinding binding = this.binding;
        WebView webView = (WebView) binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // The Safe Browsing setter exists only from API 26 (Android O), hence the guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((WebView) binding.webView).getSettings().setSafeBrowsingEnabled(true);

        ((WebView) binding.webView).loadUrl(getWebViewModel().url);
        ((WebView) binding.webView).setWebViewClient(webClient);

        // Add a new back action
        BackAction backaction = new BackAction();
        // BackAction steps back through WebView history before it leaves the screen; BaseFragment
        // receives it through setBackAction.
        setBackAction(backaction);

        // Only for this type does the fragment post a check to the main looper after 3000 ms and
        // observe the view model's state. Observing with the view lifecycle owner stops delivery
        // once the view is destroyed.
        if("samapay".equals(navArgsLazy.getValue().type)) {

            (new Handler(Looper.getMainLooper())).postDelayed(new WebStatusCheck(this), 3000L);
            getWebViewModel().state.observe(getViewLifecycleOwner(), new WebStateObserver(this));
        }
        ((SimpleToolbar) binding.toolbar).setNavigationMenuIcon(R.drawable.ic_baseline_close_24);

        SimpleToolbar toolbar = (SimpleToolbar) binding.toolbar;
        SimpleToolbar.updateTitle(toolbar, 0, navArgsLazy.getValue().title, 1);

        ((SimpleToolbar) binding.toolbar).setNavigationClickListener(new NavigationClickAction(this));
    }
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is nulled so the fragment does not hold the destroyed views; code that runs
        // later must check it for null.
        binding = null;
        viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        // Empties the same view cache that onDestroyView clears.
        viewCache.clear();
    }

    /**
     * Goes back one page while the WebView has history, and otherwise lets the activity handle the
     * back press. It reads the binding directly, so it assumes the view still exists when it is
     * invoked.
     */
    private final class BackAction extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            FragmentWebBinding binding = WebFragment.this.binding;
            boolean canGoBack = ((WebView) binding.webView).canGoBack();
            if(canGoBack) {
                ((WebView) binding.webView).goBack();
            }
            else if(!canGoBack) {
                WebFragment.this.requireActivity().onBackPressed();
            }

            return Unit.INSTANCE;
        }

        public BackAction() {
            super(0);
        }
    }

}
