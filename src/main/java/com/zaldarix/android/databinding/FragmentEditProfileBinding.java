/*
 * Holds twenty-six views of one layout plus its ConstraintLayout root. Most inputs come as a
 * TextInputEditText together with a TextInputLayout. Alongside them are two radio buttons, an
 * image view, an image button, a plain View, a scroll view, a StateLayout and a toolbar. The
 * constructor only stores its arguments and getRoot returns the root. There is no bind method, so
 * finding each view and passing it in the right slot is left to the caller.
 */
package com.zaldarix.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_edit_profile.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is private, so callers reach the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextInputEditText birthday;

  /**
   * This is typed only as View, so code using it gets just the base View API, such as click
   * listeners, and no text methods.
   */
  @NonNull
  public final View birthdayClick;

  @NonNull
  public final TextInputLayout birthdayInputLayout;

  @NonNull
  public final AppCompatImageView chooseImage;

  @NonNull
  public final LoadingButton confirm;

  @NonNull
  public final TextInputEditText confirmNewPassword;

  @NonNull
  public final TextInputLayout confirmNewPasswordInputLayout;

  @NonNull
  public final ImageButton editPhoneButton;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * female and male share the MaterialRadioButton type, so the compiler cannot catch them being
   * passed in swapped order.
   */
  @NonNull
  public final MaterialRadioButton female;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final MaterialRadioButton male;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  /**
   * phoneInputLayout comes before phoneNumber because fields follow alphabetical order. Unlike the
   * other pairs, this edit text's name does not share its layout's prefix.
   */
  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Of the twenty-seven arguments, eight are TextInputEditText and eight are TextInputLayout. An
   * argument placed in the wrong slot within either group still compiles, so the parameter order,
   * which follows field order, must be matched exactly.
   */
  public FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar,
      @NonNull TextInputEditText birthday,
      @NonNull View birthdayClick,
      @NonNull TextInputLayout birthdayInputLayout,
      @NonNull AppCompatImageView chooseImage,
      @NonNull LoadingButton confirm,
      @NonNull TextInputEditText confirmNewPassword,
      @NonNull TextInputLayout confirmNewPasswordInputLayout,
      @NonNull ImageButton editPhoneButton,
      @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull MaterialRadioButton female,
      @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameInputLayout,
      @NonNull MaterialRadioButton male,
      @NonNull TextInputEditText newPassword,
      @NonNull TextInputLayout newPasswordInputLayout,
      @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputLayout phoneInputLayout,
      @NonNull TextInputEditText phoneNumber,
      @NonNull ScrollView scrollView,
      @NonNull StateLayout stateLayout,
      @NonNull SimpleToolbar toolbar) {
    // These are plain assignments. No argument is checked for null, since @NonNull is enforced by
    // lint and not at runtime.
    this.rootView = rootView;
    this.avatar = avatar;
    this.birthday = birthday;
    this.birthdayClick = birthdayClick;
    this.birthdayInputLayout = birthdayInputLayout;
    this.chooseImage = chooseImage;
    this.confirm = confirm;
    this.confirmNewPassword = confirmNewPassword;
    this.confirmNewPasswordInputLayout = confirmNewPasswordInputLayout;
    this.editPhoneButton = editPhoneButton;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.female = female;
    this.firstName = firstName;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastName = lastName;
    this.lastNameInputLayout = lastNameInputLayout;
    this.male = male;
    this.newPassword = newPassword;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneNumber = phoneNumber;
    this.scrollView = scrollView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
