/*
 * Holds a ConstraintLayout root with a RecyclerView, a StateLayout and a SimpleToolbar; the
 * constructor stores them and getRoot returns the root. It has the same view types as the
 * notification binding but no inflate or bind, so the caller must supply each view.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;

/**
 * View binding of {@code res/layout/fragment_order_list.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  public FragmentOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView orderList,
      @NonNull StateLayout stateLayout,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.orderList = orderList;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
