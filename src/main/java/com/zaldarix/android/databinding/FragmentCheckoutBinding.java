/*
 * Holds typed references to seven views of a layout whose root is a ConstraintLayout. bind is the
 * entry point. It searches below an already inflated root for each id in turn and passes the views
 * it finds to the constructor, which only stores them. getRoot then returns that root. The first
 * id that finds no view stops the search and becomes an exception, so a binding returned by bind
 * has every field set.
 */
package com.zaldarix.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_checkout.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * The root given to bind, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView changeEditAddress;

  @NonNull
  public final AppCompatImageView changeEditAddressBilling;

  @NonNull
  public final LoadingButton checkout;

  @NonNull
  public final MaterialButton selectBillingAddress;

  @NonNull
  public final MaterialButton selectShippingAddress;

  @NonNull
  public final MaterialCheckBox shipToThisAddress;

  @NonNull
  public final SimpleToolbar toolbar;

  public FragmentCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView changeEditAddress,
      @NonNull AppCompatImageView changeEditAddressBilling,
      @NonNull LoadingButton checkout,
      @NonNull MaterialButton selectBillingAddress,
      @NonNull MaterialButton selectShippingAddress,
      @NonNull MaterialCheckBox shipToThisAddress,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.changeEditAddress = changeEditAddress;
    this.changeEditAddressBilling = changeEditAddressBilling;
    this.checkout = checkout;
    this.selectBillingAddress = selectBillingAddress;
    this.selectShippingAddress = selectShippingAddress;
    this.shipToThisAddress = shipToThisAddress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is public with no inflate beside it, so the caller inflates the layout first and passes
   * the root here. Lookups run in field order, so if both checkout and toolbar were missing, only
   * checkout would be reported.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // id names the view looked up last, so the exception below reports the first missing one.
    int id;
    // Each break jumps past the return to the code after this block, and every later lookup is
    // skipped.
    missingId: {
      id = R.id.change_edit_address;
      AppCompatImageView changeEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeEditAddress == null) {
        break missingId;
      }

      id = R.id.change_edit_address_billing;
      AppCompatImageView changeEditAddressBilling = ViewBindings.findChildViewById(rootView, id);
      if (changeEditAddressBilling == null) {
        break missingId;
      }

      id = R.id.checkout;
      LoadingButton checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.select_billing_address;
      MaterialButton selectBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectBillingAddress == null) {
        break missingId;
      }

      id = R.id.select_shipping_address;
      MaterialButton selectShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectShippingAddress == null) {
        break missingId;
      }

      id = R.id.ship_to_this_address;
      MaterialCheckBox shipToThisAddress = ViewBindings.findChildViewById(rootView, id);
      if (shipToThisAddress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // id was found.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, changeEditAddress,
          changeEditAddressBilling, checkout, selectBillingAddress, selectShippingAddress,
          shipToThisAddress, toolbar);
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in id/checkout
    // when that view was the missing one; an id the resources do not know makes it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
