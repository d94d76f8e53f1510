/*
 * Gives typed access to the web screen's toolbar, Lottie animation view and WebView, alongside its
 * ConstraintLayout root. All three are passed in by the caller through the constructor, and
 * getRoot returns the root.
 */
package com.zaldarix.android.databinding;

import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.uikit.SimpleToolbar;

/**
 * View binding of {@code res/layout/fragment_web.xml}, written by hand in the shape of a generated
 * one.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * JavaScript stays disabled in this WebView unless its WebSettings turn it on, since that is the
   * WebView default.
   */
  @NonNull
  public final WebView webView;

  public FragmentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull SimpleToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
