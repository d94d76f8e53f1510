/*
 * Binds the product list screen. The static bind looks up seven child views of an already inflated
 * root by id, in a fixed order, then hands them and the root to the constructor. Lookup stops at
 * the first id that has no view, and bind then throws instead of returning a partly filled
 * binding. The root is cast to ConstraintLayout only once every child has been found.
 */
package com.zaldarix.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.RegularToolbar;

/**
 * View binding of {@code res/layout/fragment_product_list.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialTextView badgeCount;

  @NonNull
  public final AppCompatImageView basketList;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final AppCompatImageView showMode;

  @NonNull
  public final AppCompatImageView sort;

  @NonNull
  public final RegularToolbar toolbar;

  /**
   * Public alongside bind, so a caller can also build the binding from views it found itself,
   * without the missing-view check.
   */
  public FragmentProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull MaterialTextView badgeCount,
      @NonNull AppCompatImageView basketList,
      @NonNull RecyclerView recyclerViewCategory,
      @NonNull AppCompatImageView showMode,
      @NonNull AppCompatImageView sort,
      @NonNull RegularToolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.badgeCount = badgeCount;
    this.basketList = basketList;
    this.recyclerViewCategory = recyclerViewCategory;
    this.showMode = showMode;
    this.sort = sort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById. That searches beneath the children of
   * rootView, not rootView itself, and returns null when no view has the id.
   */
  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // id names the view looked up last, so the exception below reports the first missing one.
    int id;
    // A null lookup breaks out of this labeled block to the error path below and skips every later
    // lookup. The return inside the block runs only when all seven lookups succeed.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.badge_count;
      MaterialTextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.basket_list;
      AppCompatImageView basketList = ViewBindings.findChildViewById(rootView, id);
      if (basketList == null) {
        break missingId;
      }

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.show_mode;
      AppCompatImageView showMode = ViewBindings.findChildViewById(rootView, id);
      if (showMode == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      // The declared type of the assignment decides the cast. A view at R.id.toolbar that is not a
      // RegularToolbar therefore throws ClassCastException rather than the missing-view error.
      id = R.id.toolbar;
      RegularToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs after all the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException even when every id is present.
      return new FragmentProductListBinding((ConstraintLayout) rootView, animationView, badgeCount,
          basketList, recyclerViewCategory, showMode, sort, toolbar);
    }
    // getResourceName turns the int id back into its full name in package:type/entry form. For
    // example, a missing sort view gives a message ending in id/sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
