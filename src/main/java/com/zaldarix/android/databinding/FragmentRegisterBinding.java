/*
 * Gives typed access to the registration form's views. Most inputs appear twice: as the
 * TextInputEditText that holds the text, and as a TextInputLayout named after it, such as email
 * and emailInputLayout. In the Material library the layout carries error and hint display, while
 * the typed value is read from the edit text. The caller passes all eighteen views to the
 * constructor, and getRoot returns the ConstraintLayout root.
 */
package com.zaldarix.android.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_register.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText birthday;

  /**
   * Typed as plain View, so any click handling is set through the base View API.
   */
  @NonNull
  public final View birthdayClick;

  @NonNull
  public final TextInputLayout birthdayInputLayout;

  /**
   * password and confirmPassword are separate fields with nothing linking them here. Any check
   * that the two match belongs to the code that reads them.
   */
  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  /**
   * The only TextInputLayout field without the InputLayout suffix. genderAuto, next to it, is the
   * only AutoCompleteTextView in this binding.
   */
  @NonNull
  public final TextInputLayout gender;

  @NonNull
  public final AutoCompleteTextView genderAuto;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final MaterialCheckBox newsletter;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final LoadingButton signup;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Thirteen of the eighteen views are either TextInputEditText or TextInputLayout. Two arguments
   * of the same type given in each other's place still compile and fill the wrong fields.
   */
  public FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText birthday,
      @NonNull View birthdayClick,
      @NonNull TextInputLayout birthdayInputLayout,
      @NonNull TextInputEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputLayout gender,
      @NonNull AutoCompleteTextView genderAuto,
      @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameInputLayout,
      @NonNull MaterialCheckBox newsletter,
      @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull LoadingButton signup,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayClick = birthdayClick;
    this.birthdayInputLayout = birthdayInputLayout;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.firstName = firstName;
    this.firstNameInputLayout = firstNameInputLayout;
    this.gender = gender;
    this.genderAuto = genderAuto;
    this.lastName = lastName;
    this.lastNameInputLayout = lastNameInputLayout;
    this.newsletter = newsletter;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.signup = signup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
