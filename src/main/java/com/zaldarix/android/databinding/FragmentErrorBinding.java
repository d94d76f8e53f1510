/*
 * Wraps a ConstraintLayout root together with a second ConstraintLayout, an animation view, a
 * button and a text view. The constructor stores them and getRoot returns the root.
 */
package com.zaldarix.android.databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of {@code res/layout/fragment_error.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container has the same type as rootView but is a separate field, and getRoot returns rootView,
   * never container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final Button reconnectButton;

  @NonNull
  public final TextView textView6;

  public FragmentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull LottieAnimationView lottieView,
      @NonNull Button reconnectButton,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.container = container;
    this.lottieView = lottieView;
    this.reconnectButton = reconnectButton;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
