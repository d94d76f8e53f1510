/*
 * Binds the address list screen: add button, list, select button, state layout and toolbar under a
 * ConstraintLayout root. inflate builds the layout unattached, optionally attaches it, and passes
 * the root to bind. bind finds the five views in declaration order and builds the binding, or
 * throws naming the first missing id.
 */
package com.zaldarix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;

/**
 * View binding of {@code res/layout/fragment_address_list.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addNewAddress;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final MaterialButton selectAddress;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Public for callers that already hold the views; unlike bind, it stores them without checking.
   */
  public FragmentAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addNewAddress,
      @NonNull RecyclerView addressList,
      @NonNull MaterialButton selectAddress,
      @NonNull StateLayout stateLayout,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addNewAddress = addNewAddress;
    this.addressList = addressList;
    this.selectAddress = selectAddress;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to inflate makes it return the layout root rather than parent. Attaching by
    // hand afterwards keeps that root for bind.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static FragmentAddressListBinding bind(@NonNull View rootView) {
    // id names the view looked up last, so the exception below reports the first missing one.
    int id;
    // For example, if only state_layout is absent, the first three lookups pass, the fourth breaks
    // out, and the toolbar is never searched.
    missingId: {
      id = R.id.add_new_address;
      FloatingActionButton addNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddress == null) {
        break missingId;
      }

      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.select_address;
      MaterialButton selectAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAddress == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. Casting rootView assumes the layout's root
      // element is a ConstraintLayout.
      return new FragmentAddressListBinding((ConstraintLayout) rootView, addNewAddress, addressList,
          selectAddress, stateLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws NullPointerException carrying the resource name, such as one ending in
    // id/state_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
