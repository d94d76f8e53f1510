/*
 * Holds a LinearLayout root and two MaterialButton fields, buttonFirstCta and buttonSecondCta,
 * passed by the caller in that order. Both share one type, so swapping the two constructor
 * arguments compiles and binds each button to the other's field.
 */
package com.zaldarix.android.databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of {@code res/layout/two_segmented_control.xml}, written by hand in the shape of a
 * generated one.
 */
public final class TwoSegmentedControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonFirstCta;

  @NonNull
  public final MaterialButton buttonSecondCta;

  public TwoSegmentedControlBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonFirstCta, @NonNull MaterialButton buttonSecondCta) {
    this.rootView = rootView;
    this.buttonFirstCta = buttonFirstCta;
    this.buttonSecondCta = buttonSecondCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
