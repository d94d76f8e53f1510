/*
 * Holds the review form's views under a ConstraintLayout root: a product card with image and name,
 * a rating bar, title and review fields with their input layouts, a loading button and a toolbar.
 * Only the constructor builds it, storing the views as given without lookups or checks.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_add_comment.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentAddCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton addComment;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final MaterialCardView productLayout;

  @NonNull
  public final MaterialTextView productName;

  @NonNull
  public final AppCompatRatingBar rate;

  /**
   * review pairs with reviewInputLayout, and title with titleInputLayout, only through the
   * caller's arguments; nothing here links a field to its layout.
   */
  @NonNull
  public final TextInputEditText review;

  @NonNull
  public final TextInputLayout reviewInputLayout;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Several parameters share a type (two TextInputEditText, two TextInputLayout). Title and
   * review, or their layouts, can be swapped without a compile error, so keep the declared order.
   */
  public FragmentAddCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton addComment,
      @NonNull AppCompatImageView productImage,
      @NonNull MaterialCardView productLayout,
      @NonNull MaterialTextView productName,
      @NonNull AppCompatRatingBar rate,
      @NonNull TextInputEditText review,
      @NonNull TextInputLayout reviewInputLayout,
      @NonNull TextInputEditText title,
      @NonNull TextInputLayout titleInputLayout,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.productImage = productImage;
    this.productLayout = productLayout;
    this.productName = productName;
    this.rate = rate;
    this.review = review;
    this.reviewInputLayout = reviewInputLayout;
    this.title = title;
    this.titleInputLayout = titleInputLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored root unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
