/*
 * Gives typed access to the sub-category screen's nine views. The constructor takes them in field
 * order and keeps them in final fields, and the caller must supply every one. getRoot returns the
 * ConstraintLayout root.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zaldarix.android.uikit.RegularToolbar;

/**
 * View binding of {@code res/layout/fragment_sub_category.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentSubCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * animationView, badgeCount, basketList and toolbar repeat the names and types used in
   * FragmentProductListBinding. The two classes share no type beyond ViewBinding, though, so code
   * filling those views must be written against each binding separately.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialTextView badgeCount;

  @NonNull
  public final AppCompatImageView basketList;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ShapeableImageView imageViewBanner;

  /**
   * An AndroidX NestedScrollView, which takes part in nested scrolling with scrolling children
   * such as RecyclerView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final RegularToolbar toolbar;

  public FragmentSubCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull MaterialTextView badgeCount,
      @NonNull AppCompatImageView basketList,
      @NonNull MaterialTextView description,
      @NonNull ShapeableImageView imageViewBanner,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewCategory,
      @NonNull MaterialTextView title,
      @NonNull RegularToolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.badgeCount = badgeCount;
    this.basketList = basketList;
    this.description = description;
    this.imageViewBanner = imageViewBanner;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewCategory = recyclerViewCategory;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
