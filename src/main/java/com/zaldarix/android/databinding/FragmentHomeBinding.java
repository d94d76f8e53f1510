/*
 * Holds a ConstraintLayout root with an animation view, a RecyclerView and a RegularToolbar. The
 * constructor stores them and getRoot returns the root.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.uikit.RegularToolbar;

/**
 * View binding of {@code res/layout/fragment_home.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView recyclerViewHome;

  @NonNull
  public final RegularToolbar toolbar;

  /**
   * Unlike every other binding shown here with a toolbar, this one types it as RegularToolbar and
   * not SimpleToolbar, so code written against SimpleToolbar cannot take it.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull RecyclerView recyclerViewHome,
      @NonNull RegularToolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.recyclerViewHome = recyclerViewHome;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
