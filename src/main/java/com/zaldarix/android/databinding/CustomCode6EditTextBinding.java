/*
 * Holds references to a layout of six text fields and six input layouts, plus an error text view
 * and a container, all under a ConstraintLayout root. There is no inflate or bind here. Whoever
 * builds the binding looks up the views and passes them to the constructor, which only stores
 * them.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of {@code res/layout/custom_code_6_edit_text.xml}, written by hand in the shape of a
 * generated one.
 */
public final class CustomCode6EditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * codeEt1 to codeEt6 and codeTl1 to codeTl6 each take the same-numbered parameter, so argument
   * order must follow the numbering.
   */
  @NonNull
  public final TextInputEditText codeEt1;

  @NonNull
  public final TextInputEditText codeEt2;

  @NonNull
  public final TextInputEditText codeEt3;

  @NonNull
  public final TextInputEditText codeEt4;

  @NonNull
  public final TextInputEditText codeEt5;

  @NonNull
  public final TextInputEditText codeEt6;

  @NonNull
  public final TextInputLayout codeTl1;

  @NonNull
  public final TextInputLayout codeTl2;

  @NonNull
  public final TextInputLayout codeTl3;

  @NonNull
  public final TextInputLayout codeTl4;

  @NonNull
  public final TextInputLayout codeTl5;

  @NonNull
  public final TextInputLayout codeTl6;

  /**
   * errorTxt and otoCodeLayout are plain references; this class never changes their visibility or
   * text.
   */
  @NonNull
  public final AppCompatTextView errorTxt;

  @NonNull
  public final LinearLayoutCompat otoCodeLayout;

  /**
   * Fifteen parameters of mostly repeated types. Swapping two TextInputEditText or two
   * TextInputLayout arguments compiles and binds the wrong fields.
   */
  public CustomCode6EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText codeEt1, @NonNull TextInputEditText codeEt2, @NonNull TextInputEditText codeEt3, @NonNull TextInputEditText codeEt4, @NonNull TextInputEditText codeEt5, @NonNull TextInputEditText codeEt6, @NonNull TextInputLayout codeTl1, @NonNull TextInputLayout codeTl2, @NonNull TextInputLayout codeTl3, @NonNull TextInputLayout codeTl4, @NonNull TextInputLayout codeTl5, @NonNull TextInputLayout codeTl6, @NonNull AppCompatTextView errorTxt, @NonNull LinearLayoutCompat otoCodeLayout) {
    this.rootView = rootView;
    this.codeEt1 = codeEt1;
    this.codeEt2 = codeEt2;
    this.codeEt3 = codeEt3;
    this.codeEt4 = codeEt4;
    this.codeEt5 = codeEt5;
    this.codeEt6 = codeEt6;
    this.codeTl1 = codeTl1;
    this.codeTl2 = codeTl2;
    this.codeTl3 = codeTl3;
    this.codeTl4 = codeTl4;
    this.codeTl5 = codeTl5;
    this.codeTl6 = codeTl6;
    this.errorTxt = errorTxt;
    this.otoCodeLayout = otoCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
