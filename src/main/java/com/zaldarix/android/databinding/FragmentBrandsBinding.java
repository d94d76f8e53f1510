/*
 * Holds the brands screen's list and toolbar under a ConstraintLayout root. It is built only
 * through the constructor, which stores the three views as given. There is no inflate or bind
 * here, so the caller finds the views.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zaldarix.android.uikit.SimpleToolbar;

/**
 * View binding of {@code res/layout/fragment_brands.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentBrandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView brandRecyclerView;

  @NonNull
  public final SimpleToolbar toolbar;

  public FragmentBrandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView brandRecyclerView,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.brandRecyclerView = brandRecyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root given to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
