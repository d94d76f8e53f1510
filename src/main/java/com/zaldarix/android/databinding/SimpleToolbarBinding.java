/*
 * Gives typed access to the simple toolbar's title, badge, navigation image and two more images
 * beside a ConstraintLayout root, all passed in by the caller. The root and the container field
 * are both ConstraintLayout, so swapping them in the constructor call compiles without error.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of {@code res/layout/simple_toolbar.xml}, written by hand in the shape of a
 * generated one.
 */
public final class SimpleToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView badge;

  @NonNull
  public final AppCompatImageView imageViewMore;

  /**
   * imageViewMore and imageViewMoreSecond are distinct fields of the same type, and each needs its
   * own listener.
   */
  @NonNull
  public final AppCompatImageView imageViewMoreSecond;

  @NonNull
  public final AppCompatImageView imageViewNavigation;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView textViewTitle;

  public SimpleToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView badge, @NonNull AppCompatImageView imageViewMore, @NonNull AppCompatImageView imageViewMoreSecond, @NonNull AppCompatImageView imageViewNavigation, @NonNull ConstraintLayout container, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.imageViewMore = imageViewMore;
    this.imageViewMoreSecond = imageViewMoreSecond;
    this.imageViewNavigation = imageViewNavigation;
    this.container = container;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
