/*
 * Binds the regular toolbar's layout. bind looks up nine child views under an inflated root in a
 * fixed order, then passes them to the constructor with the root cast to ConstraintLayout. The
 * first id with no view ends the lookups and raises a NullPointerException naming that id, so a
 * partial binding is never returned. Besides a logo and brand text, it holds a search field with
 * its button and background, and image views named voice and notification.
 */
package com.zaldarix.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zaldarix.android.R;

/**
 * View binding of {@code res/layout/regular_toolbar_layout.xml}, written by hand in the shape of a
 * generated one.
 */
public final class RegularToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView barLogo;

  @NonNull
  public final MaterialTextView brand;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView notification;

  @NonNull
  public final AppCompatImageView primaryAction;

  @NonNull
  public final AppCompatAutoCompleteTextView search;

  @NonNull
  public final AppCompatImageView searchBtn;

  @NonNull
  public final View searchViewBackground;

  @NonNull
  public final AppCompatImageView voice;

  /**
   * Five of the nine views after the root are AppCompatImageView, so image arguments given out of
   * order still compile and bind to the wrong fields.
   */
  public RegularToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView barLogo, @NonNull MaterialTextView brand, @NonNull FrameLayout container, @NonNull AppCompatImageView notification, @NonNull AppCompatImageView primaryAction, @NonNull AppCompatAutoCompleteTextView search, @NonNull AppCompatImageView searchBtn, @NonNull View searchViewBackground, @NonNull AppCompatImageView voice) {
    this.rootView = rootView;
    this.barLogo = barLogo;
    this.brand = brand;
    this.container = container;
    this.notification = notification;
    this.primaryAction = primaryAction;
    this.search = search;
    this.searchBtn = searchBtn;
    this.searchViewBackground = searchViewBackground;
    this.voice = voice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularToolbarLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the id of the view that was
    // missing, which the error message then names.
    int id;
    // A failed lookup leaves this block by break and skips the later ids. The code after the block
    // runs only on failure.
    missingId: {
      id = R.id.bar_logo;
      AppCompatImageView barLogo = ViewBindings.findChildViewById(rootView, id);
      if (barLogo == null) {
        break missingId;
      }

      id = R.id.brand;
      MaterialTextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.notification;
      AppCompatImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.primary_action;
      AppCompatImageView primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      // Declared AppCompatAutoCompleteTextView, so the view at R.id.search must be that class or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.search;
      AppCompatAutoCompleteTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // Any View type passes here, so only a missing id can fail this lookup.
      id = R.id.search_view_background;
      View searchViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchViewBackground == null) {
        break missingId;
      }

      id = R.id.voice;
      AppCompatImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      return new RegularToolbarLayoutBinding((ConstraintLayout) rootView, barLogo, brand, container, notification, primaryAction, search, searchBtn, searchViewBackground, voice);
    }
    // Turns the int id into its full package:type/entry name for the message. For example, when
    // only voice is absent the message ends in id/voice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
