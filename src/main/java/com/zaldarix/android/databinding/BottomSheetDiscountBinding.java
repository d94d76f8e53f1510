/*
 * Holds typed references to the discount sheet's button, text field, input layout and toolbar.
 * inflate builds the layout and passes its root to bind. bind looks up each required view in turn
 * and either constructs the binding or throws, naming the first view not found.
 */
package com.zaldarix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/bottom_sheet_discount.xml}, written by hand in the shape of a
 * generated one.
 */
public final class BottomSheetDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton addDeleteDiscountCode;

  @NonNull
  public final TextInputEditText discount;

  @NonNull
  public final TextInputLayout discountInputLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Only stores the given views; bind is the path that checks they exist.
   */
  public BottomSheetDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton addDeleteDiscountCode,
      @NonNull TextInputEditText discount,
      @NonNull TextInputLayout discountInputLayout,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addDeleteDiscountCode = addDeleteDiscountCode;
    this.discount = discount;
    this.discountInputLayout = discountInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only when asked. This way the
    // returned root is always the layout's own root, which bind can cast.
    View root = inflater.inflate(R.layout.bottom_sheet_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BottomSheetDiscountBinding bind(@NonNull View rootView) {
    // id names the view looked up last, so the exception below reports the first missing one.
    int id;
    // A labeled block replaces repeated error handling. Any failed lookup breaks out to the single
    // throw below, and reaching the end of the block returns the finished binding.
    missingId: {
      id = R.id.add_delete_discount_code;
      LoadingButton addDeleteDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (addDeleteDiscountCode == null) {
        break missingId;
      }

      id = R.id.discount;
      TextInputEditText discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_input_layout;
      TextInputLayout discountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a ConstraintLayout; otherwise it
      // throws ClassCastException.
      return new BottomSheetDiscountBinding((ConstraintLayout) rootView, addDeleteDiscountCode,
          discount, discountInputLayout, toolbar);
    }
    // getResourceName gives the full package, type and entry name, so the message names the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
