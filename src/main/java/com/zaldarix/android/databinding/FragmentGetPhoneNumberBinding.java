/*
 * Holds a ConstraintLayout root with a CellphoneInput, a LoadingButton and a toolbar; the
 * constructor stores them and getRoot returns the root. Nothing here looks views up, so every view
 * must come from the caller.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zaldarix.android.uikit.CellphoneInput;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_get_phone_number.xml}, written by hand in the shape
 * of a generated one.
 */
public final class FragmentGetPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CellphoneInput cellphone;

  @NonNull
  public final LoadingButton confirm;

  @NonNull
  public final SimpleToolbar toolbar;

  public FragmentGetPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CellphoneInput cellphone,
      @NonNull LoadingButton confirm,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.cellphone = cellphone;
    this.confirm = confirm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
