/*
 * Gives typed access to the payment-method screen's views. The public constructor is the only way
 * this class is built, so the caller must pass in every view already found and of the right type.
 * Each field is final and set once. getRoot hands back the ConstraintLayout root, which a fragment
 * returns as its view.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_payment_method.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton confirm;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides them all together.
   */
  @NonNull
  public final Group dataView;

  @NonNull
  public final MaterialCardView paymentLayout;

  @NonNull
  public final RecyclerView recyclerViewPayment;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  public FragmentPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton confirm,
      @NonNull Group dataView,
      @NonNull MaterialCardView paymentLayout,
      @NonNull RecyclerView recyclerViewPayment,
      @NonNull StateLayout stateLayout,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dataView = dataView;
    this.paymentLayout = paymentLayout;
    this.recyclerViewPayment = recyclerViewPayment;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
