/*
 * Inflates one layout and collects three of its views. inflate builds the tree, attaches it to
 * parent when asked, and passes the root to the private bind. bind finds notification_list,
 * state_layout and toolbar in turn before calling the constructor. A missing view stops the search
 * and raises an exception naming it, so any instance from inflate has all three fields set.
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
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;

/**
 * View binding of {@code res/layout/fragment_notification.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  public FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView notificationList,
      @NonNull StateLayout stateLayout,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.notificationList = notificationList;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to inflate only to supply layout params, and addView does the attaching. With
   * attachToParent false, the returned root has no parent.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If state_layout is absent, notificationList is found first. The search then stops and the
   * message names state_layout, and toolbar is never looked up.
   */
  @NonNull
  private static FragmentNotificationBinding bind(@NonNull View rootView) {
    // id names the view looked up last, so the exception below reports the first missing one.
    int id;
    missingId: {
      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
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

      // The cast fails with ClassCastException when the inflated root is not a ConstraintLayout.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, notificationList,
          stateLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
