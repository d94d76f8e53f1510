/*
 * Holds the accept screen's two buttons, text view, animation view, scroll view and toolbar under
 * a ConstraintLayout root. The constructor is the only way to build it and simply stores the views
 * given, so a caller must supply all six.
 */
package com.zaldarix.android.databinding;

import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.zaldarix.android.uikit.SimpleToolbar;

/**
 * View binding of {@code res/layout/fragment_accept.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentAcceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton notAccept;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * accept and notAccept share a type, so swapping those arguments compiles and reverses the two
   * buttons.
   */
  public FragmentAcceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accept,
      @NonNull TextView acceptTextView,
      @NonNull LottieAnimationView animationView,
      @NonNull MaterialButton notAccept,
      @NonNull ScrollView scroll,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.accept = accept;
    this.acceptTextView = acceptTextView;
    this.animationView = animationView;
    this.notAccept = notAccept;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed in, typed as ConstraintLayout for callers that need it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
