/*
 * Holds thirteen views of one layout plus its ConstraintLayout root. These are TextInputEditText
 * fields with their TextInputLayouts, a CellphoneInput, a TwoSegmentedControl, a LoadingButton,
 * two MaterialButtons, an animation view, a toolbar and two Barriers. The constructor only stores
 * them and getRoot returns the root. Nothing here looks views up, so the caller supplies every
 * view.
 */
package com.zaldarix.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldarix.android.uikit.CellphoneInput;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.TwoSegmentedControl;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_login.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CellphoneInput cellphone;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of its referenced views.
   * Views constrained to it move as those views change size or visibility.
   */
  @NonNull
  public final Barrier ctaBarrier;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialButton forgetPassword;

  @NonNull
  public final Barrier logBarrier;

  @NonNull
  public final LoadingButton login;

  @NonNull
  public final TwoSegmentedControl loginMethods;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final MaterialButton signup;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * ctaBarrier and logBarrier share a type, as do email and password and also forgetPassword and
   * signup, so swapping any such pair would still compile.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull CellphoneInput cellphone,
      @NonNull Barrier ctaBarrier,
      @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull MaterialButton forgetPassword,
      @NonNull Barrier logBarrier,
      @NonNull LoadingButton login,
      @NonNull TwoSegmentedControl loginMethods,
      @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull MaterialButton signup,
      @NonNull SimpleToolbar toolbar) {
    // These are plain assignments; @NonNull is not enforced here at runtime.
    this.rootView = rootView;
    this.animationView = animationView;
    this.cellphone = cellphone;
    this.ctaBarrier = ctaBarrier;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.forgetPassword = forgetPassword;
    this.logBarrier = logBarrier;
    this.login = login;
    this.loginMethods = loginMethods;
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
