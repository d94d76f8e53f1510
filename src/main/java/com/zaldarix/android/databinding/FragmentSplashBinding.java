/*
 * Wraps the splash screen's root and no child views. bind only checks for null and casts, so a
 * null view fails with NullPointerException and a root that is not a ConstraintLayout fails with
 * ClassCastException.
 */
package com.zaldarix.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code res/layout/fragment_splash.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FragmentSplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSplashBinding((ConstraintLayout) rootView);
  }
}
