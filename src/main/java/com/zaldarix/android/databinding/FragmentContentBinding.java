/*
 * Bundles a ConstraintLayout root with an animation view, a text view, a scroll view and a
 * toolbar. The constructor only stores what it is given and getRoot returns the root. Nothing here
 * looks views up, so which view lands in which field rests entirely with the caller.
 */
package com.zaldarix.android.databinding;

import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.uikit.SimpleToolbar;

/**
 * View binding of {@code res/layout/fragment_content.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Arguments are stored as given, and nothing checks that they are non-null or lie under the
   * root.
   */
  public FragmentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull TextView contentTxt,
      @NonNull ScrollView scrollView,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentTxt = contentTxt;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
