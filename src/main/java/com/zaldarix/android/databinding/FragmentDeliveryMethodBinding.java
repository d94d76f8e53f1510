/*
 * Inflates one layout and gathers seven of its views into final fields. inflate builds the view
 * tree, attaches it to parent when asked, then calls the private bind. bind looks each id up below
 * the root and hands the results to the constructor. Because bind is private, only inflate and the
 * public constructor create instances, and one from inflate always has every field set.
 */
package com.zaldarix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_delivery_method.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentDeliveryMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton confirm;

  @NonNull
  public final TextInputEditText customerMessage;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group dataGroup;

  @NonNull
  public final RecyclerView recyclerViewCarriers;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final MaterialButton viewTermsAndConditions;

  public FragmentDeliveryMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton confirm,
      @NonNull TextInputEditText customerMessage,
      @NonNull Group dataGroup,
      @NonNull RecyclerView recyclerViewCarriers,
      @NonNull StateLayout stateLayout,
      @NonNull SimpleToolbar toolbar,
      @NonNull MaterialButton viewTermsAndConditions) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.customerMessage = customerMessage;
    this.dataGroup = dataGroup;
    this.recyclerViewCarriers = recyclerViewCarriers;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.viewTermsAndConditions = viewTermsAndConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false still lets parent supply layout params for the new root;
   * addView then attaches it only when asked. With attachToParent false the returned root has no
   * parent, and the caller adds it later.
   */
  @NonNull
  public static FragmentDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven ids in field order, from confirm to viewTermsAndConditions. The first id
   * with no match ends the search, so a layout missing both data_group and toolbar reports
   * data_group.
   */
  @NonNull
  private static FragmentDeliveryMethodBinding bind(@NonNull View rootView) {
    // id names the view looked up last, so the exception below reports the first missing one.
    int id;
    // A break leaves this block and skips the return, landing on the exception code below.
    missingId: {
      id = R.id.confirm;
      LoadingButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.customer_message;
      TextInputEditText customerMessage = ViewBindings.findChildViewById(rootView, id);
      if (customerMessage == null) {
        break missingId;
      }

      id = R.id.data_group;
      Group dataGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view_carriers;
      RecyclerView recyclerViewCarriers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCarriers == null) {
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

      id = R.id.view_terms_and_conditions;
      MaterialButton viewTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (viewTermsAndConditions == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentDeliveryMethodBinding((ConstraintLayout) rootView, confirm,
          customerMessage, dataGroup, recyclerViewCarriers, stateLayout, toolbar,
          viewTermsAndConditions);
    }
    // Turns the failing id into its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
