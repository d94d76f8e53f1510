/*
 * Binds the basket screen: a checkout loading button, three LinearLayout sections, the basket list
 * and a state layout under a ConstraintLayout root. inflate produces the root, and bind resolves
 * the six views in field order. It returns the binding only if every view is found and otherwise
 * throws with the first missing resource name.
 */
package com.zaldarix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.StateLayout;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_basket.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton checkout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final LinearLayout priceContentLayout;

  @NonNull
  public final RecyclerView recyclerViewBasket;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Direct construction skips all lookups. Three parameters are LinearLayout, so contentLayout,
   * discountLayout and priceContentLayout can be swapped without a compile error.
   */
  public FragmentBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton checkout,
      @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout discountLayout,
      @NonNull LinearLayout priceContentLayout,
      @NonNull RecyclerView recyclerViewBasket,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.checkout = checkout;
    this.contentLayout = contentLayout;
    this.discountLayout = discountLayout;
    this.priceContentLayout = priceContentLayout;
    this.recyclerViewBasket = recyclerViewBasket;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root comes back unattached and is added to parent only on request, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static FragmentBasketBinding bind(@NonNull View rootView) {
    // id names the view looked up last, so the exception below reports the first missing one.
    int id;
    // All six lookups share one exit: any null breaks to the throw after the block, so a partly
    // built binding is never returned.
    missingId: {
      id = R.id.checkout;
      LoadingButton checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // For example, when discount_layout is absent, checkout and content_layout are found and
      // this check breaks out. The message names discount_layout, and the remaining three views
      // are never searched.
      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.price_content_layout;
      LinearLayout priceContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceContentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_basket;
      RecyclerView recyclerViewBasket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBasket == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout depends on the layout's root element; any other root type
      // fails here with ClassCastException.
      return new FragmentBasketBinding((ConstraintLayout) rootView, checkout, contentLayout,
          discountLayout, priceContentLayout, recyclerViewBasket, stateLayout);
    }
    // Fails with NullPointerException carrying the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
