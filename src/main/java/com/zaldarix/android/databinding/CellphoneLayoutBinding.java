/*
 * Holds the phone field, its input layout and the FrameLayout root exactly as handed to the
 * constructor. The class has no inflate or bind of its own, so callers must find these views
 * themselves and pass them in non-null.
 */
package com.zaldarix.android.databinding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of {@code res/layout/cellphone_layout.xml}, written by hand in the shape of a
 * generated one.
 */
public final class CellphoneLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText cellphone;

  @NonNull
  public final TextInputLayout cellphoneInputLayout;

  public CellphoneLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText cellphone, @NonNull TextInputLayout cellphoneInputLayout) {
    this.rootView = rootView;
    this.cellphone = cellphone;
    this.cellphoneInputLayout = cellphoneInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
