/*
 * Inflates and binds the product search screen. inflate builds the view tree from
 * fragment_search_product, optionally adds it to parent, and passes the root to the private bind.
 * bind finds six child views by id and hands them to the constructor. Because bind throws on the
 * first missing id, inflate either returns a complete binding or fails. getRoot returns the
 * inflated root as a ConstraintLayout.
 */
package com.zaldarix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.RegularToolbar;
import com.zaldarix.android.uikit.StateLayout;

/**
 * View binding of {@code res/layout/fragment_search_product.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentSearchProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatImageView sort;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  @NonNull
  public final RegularToolbar toolbar;

  public FragmentSearchProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewSearch,
      @NonNull ConstraintLayout searchLayout,
      @NonNull AppCompatImageView sort,
      @NonNull StateLayout stateLayout,
      @NonNull RecyclerView suggestionRecyclerView,
      @NonNull RegularToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewSearch = recyclerViewSearch;
    this.searchLayout = searchLayout;
    this.sort = sort;
    this.stateLayout = stateLayout;
    this.suggestionRecyclerView = suggestionRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for the root. The
    // call also returns the layout's own root rather than parent, and the attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is private here, so apart from the public constructor, inflate is the only way to build
    // this binding.
    return bind(root);
  }

  @NonNull
  private static FragmentSearchProductBinding bind(@NonNull View rootView) {
    // id names the view looked up last, so the exception below reports the first missing one.
    int id;
    // A null lookup leaves this block by break, and every later id is then never looked up.
    missingId: {
      id = R.id.recycler_view_search;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The found view is cast to the declared type on assignment. A sort view that is not an
      // AppCompatImageView throws ClassCastException instead of taking the missing-id path.
      id = R.id.sort;
      AppCompatImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.suggestion_recycler_view;
      RecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RegularToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSearchProductBinding((ConstraintLayout) rootView, recyclerViewSearch,
          searchLayout, sort, stateLayout, suggestionRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
