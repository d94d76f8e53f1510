/*
 * Holds thirty-eight views of one layout plus its ConstraintLayout root. They are twenty-two
 * TextViews, six LinearLayouts, two plain Views, two LoadingButtons, a Group, an ImageView, a
 * RecyclerView, a NestedScrollView, a StateLayout and a toolbar. The constructor only stores its
 * arguments and getRoot returns the root. There is no bind here, so argument position is the only
 * link between each field and its view.
 */
package com.zaldarix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_order_detail.xml}, written by hand in the shape of a
 * generated one.
 * The fragment looks its views up with findViewById and passes them in this order.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * background and divider are typed only as View, so only the base View API is available on them.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView billingData;

  @NonNull
  public final LinearLayout billingLayout;

  @NonNull
  public final LinearLayout carrierLayout;

  @NonNull
  public final TextView carrierName;

  @NonNull
  public final TextView carrierPrice;

  /**
   * ctaGroup is a ConstraintLayout Group, so changing its visibility shows or hides every view it
   * references together.
   */
  @NonNull
  public final Group ctaGroup;

  @NonNull
  public final TextView delay;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final View divider;

  /**
   * invoice and reorder are both LoadingButton, another pair of the same type where a swapped
   * argument would go unnoticed.
   */
  @NonNull
  public final LoadingButton invoice;

  @NonNull
  public final ImageView logoCarrier;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderReference;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView orderTotalTitle;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  @NonNull
  public final LoadingButton reorder;

  /**
   * This is the androidx.core NestedScrollView, not the platform ScrollView that other bindings in
   * this package use, so shared code must not assume the platform type.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView shippingData;

  @NonNull
  public final LinearLayout shippingLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalProduct;

  @NonNull
  public final TextView totalProductTitle;

  @NonNull
  public final TextView totalShipping;

  @NonNull
  public final TextView totalShippingTitle;

  @NonNull
  public final TextView totalTax;

  @NonNull
  public final TextView totalTaxTitle;

  @NonNull
  public final TextView totalVoucher;

  @NonNull
  public final TextView totalVoucherTitle;

  /**
   * Of the thirty-nine parameters, twenty-two are TextView. Passing two of those in swapped slots
   * compiles and runs, and shows only as text landing in the wrong view. The order follows the
   * fields, which are alphabetical.
   */
  public FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background,
      @NonNull TextView billingData,
      @NonNull LinearLayout billingLayout,
      @NonNull LinearLayout carrierLayout,
      @NonNull TextView carrierName,
      @NonNull TextView carrierPrice,
      @NonNull Group ctaGroup,
      @NonNull TextView delay,
      @NonNull TextView discount,
      @NonNull LinearLayout discountLayout,
      @NonNull View divider,
      @NonNull LoadingButton invoice,
      @NonNull ImageView logoCarrier,
      @NonNull TextView message,
      @NonNull LinearLayout messageLayout,
      @NonNull TextView orderDate,
      @NonNull TextView orderReference,
      @NonNull TextView orderTotal,
      @NonNull TextView orderTotalTitle,
      @NonNull TextView paymentMethod,
      @NonNull LinearLayout productLayout,
      @NonNull RecyclerView recyclerViewProduct,
      @NonNull LoadingButton reorder,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView shippingData,
      @NonNull LinearLayout shippingLayout,
      @NonNull StateLayout stateLayout,
      @NonNull TextView status,
      @NonNull SimpleToolbar toolbar,
      @NonNull TextView total,
      @NonNull TextView totalProduct,
      @NonNull TextView totalProductTitle,
      @NonNull TextView totalShipping,
      @NonNull TextView totalShippingTitle,
      @NonNull TextView totalTax,
      @NonNull TextView totalTaxTitle,
      @NonNull TextView totalVoucher,
      @NonNull TextView totalVoucherTitle) {
    // Each assignment keeps the reference as passed, and nothing verifies that a view is non-null
    // or lies under rootView.
    this.rootView = rootView;
    this.background = background;
    this.billingData = billingData;
    this.billingLayout = billingLayout;
    this.carrierLayout = carrierLayout;
    this.carrierName = carrierName;
    this.carrierPrice = carrierPrice;
    this.ctaGroup = ctaGroup;
    this.delay = delay;
    this.discount = discount;
    this.discountLayout = discountLayout;
    this.divider = divider;
    this.invoice = invoice;
    this.logoCarrier = logoCarrier;
    this.message = message;
    this.messageLayout = messageLayout;
    this.orderDate = orderDate;
    this.orderReference = orderReference;
    this.orderTotal = orderTotal;
    this.orderTotalTitle = orderTotalTitle;
    this.paymentMethod = paymentMethod;
    this.productLayout = productLayout;
    this.recyclerViewProduct = recyclerViewProduct;
    this.reorder = reorder;
    this.scrollView = scrollView;
    this.shippingData = shippingData;
    this.shippingLayout = shippingLayout;
    this.stateLayout = stateLayout;
    this.status = status;
    this.toolbar = toolbar;
    this.total = total;
    this.totalProduct = totalProduct;
    this.totalProductTitle = totalProductTitle;
    this.totalShipping = totalShipping;
    this.totalShippingTitle = totalShippingTitle;
    this.totalTax = totalTax;
    this.totalTaxTitle = totalTaxTitle;
    this.totalVoucher = totalVoucher;
    this.totalVoucherTitle = totalVoucherTitle;
  }

  /**
   * Returns the stored ConstraintLayout, not scrollView or stateLayout, so code using this
   * binding's view gets the outermost root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
