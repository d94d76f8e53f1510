/*
 * Holds a ConstraintLayout root with a LoadingButton, two TextInputEditText fields each paired
 * with a TextInputLayout, and a toolbar. The constructor stores what it is given and getRoot
 * returns the root. Nothing here looks views up, so matching each field with its layout depends on
 * the order of the caller's arguments.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_edit_phone_number.xml}, written by hand in the shape
 * of a generated one.
 */
public final class FragmentEditPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton confirm;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * The two TextInputEditText parameters share a type, as do the two TextInputLayout ones, so
   * swapping password and phone would compile and go unnoticed.
   */
  public FragmentEditPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton confirm,
      @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInputLayout,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.phone = phone;
    this.phoneInputLayout = phoneInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
