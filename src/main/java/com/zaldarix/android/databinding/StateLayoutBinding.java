/*
 * Gives typed access to the state layout's views: a Lottie animation, a static image, a message
 * and a button named cta, next to the root. Root and container are both ConstraintLayout and are
 * the constructor's first and third arguments, so passing them the other way round still compiles.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of {@code res/layout/state_layout.xml}, written by hand in the shape of a
 * generated one.
 */
public final class StateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton cta;

  /**
   * image and animationView sit side by side, and this binding shows or hides neither. Choosing
   * which one is visible is up to its user.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView message;

  public StateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout container, @NonNull MaterialButton cta, @NonNull AppCompatImageView image, @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.container = container;
    this.cta = cta;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
