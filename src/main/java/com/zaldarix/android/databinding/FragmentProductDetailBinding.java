/*
 * Gives typed access to all thirty views of the product detail screen, one final field per view.
 * The constructor is the only way this class is built, so whoever creates it must look up every
 * view and pass them in field order. Most arguments share a type; twelve are MaterialTextView, for
 * example. Passing two of them in each other's place therefore compiles and quietly binds the
 * wrong fields. getRoot returns the ConstraintLayout root.
 */
package com.zaldarix.android.databinding;

import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * View binding of {@code res/layout/fragment_product_detail.xml}, written by hand in the shape of a
 * generated one.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot. That lets generic code read it
   * through the ViewBinding interface like any other binding's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView addComment;

  @NonNull
  public final LoadingButton addToBasket;

  @NonNull
  public final MaterialButton availabilityMessage;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final MaterialTextView commentTitle;

  @NonNull
  public final LinearLayoutCompat countLayout;

  /**
   * A ConstraintLayout Group: a single visibility change on it reaches every view it references,
   * rather than each view being toggled one by one.
   */
  @NonNull
  public final Group dataView;

  @NonNull
  public final AppCompatImageView dec;

  @NonNull
  public final MaterialTextView description;

  /**
   * Typed as plain View, so only the base View API is reachable through this field without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Held apart from slider, and this binding links neither to the other.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatImageView inc;

  @NonNull
  public final MaterialTextView newBadge;

  @NonNull
  public final MaterialCardView priceLayout;

  /**
   * productTypeList, recyclerViewComment and relatedProducts are three separate RecyclerViews.
   * Each needs its own adapter and layout manager set before it lays out any items.
   */
  @NonNull
  public final RecyclerView productTypeList;

  @NonNull
  public final MaterialTextView quantity;

  @NonNull
  public final MaterialTextView rate;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final MaterialTextView relatedProductTitle;

  @NonNull
  public final RecyclerView relatedProducts;

  /**
   * A framework ScrollView, unlike the AndroidX NestedScrollView that FragmentSubCategoryBinding
   * holds.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * ViewPager2 is backed by a RecyclerView, so it shows no pages until it is given an adapter.
   */
  @NonNull
  public final ViewPager2 slider;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * textViewDiscount, textViewOldPrice and textViewPrice are independent text views. This binding
   * sets no text, so any discount shown is computed by whatever code fills them.
   */
  @NonNull
  public final MaterialTextView textViewDiscount;

  @NonNull
  public final MaterialTextView textViewOldPrice;

  @NonNull
  public final MaterialTextView textViewPrice;

  @NonNull
  public final MaterialTextView textViewProductName;

  @NonNull
  public final MaterialTextView textViewShortDescription;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final SimpleToolbar toolbar;

  public FragmentProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView addComment,
      @NonNull LoadingButton addToBasket,
      @NonNull MaterialButton availabilityMessage,
      @NonNull ConstraintLayout commentLayout,
      @NonNull MaterialTextView commentTitle,
      @NonNull LinearLayoutCompat countLayout,
      @NonNull Group dataView,
      @NonNull AppCompatImageView dec,
      @NonNull MaterialTextView description,
      @NonNull View divider,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull AppCompatImageView inc,
      @NonNull MaterialTextView newBadge,
      @NonNull MaterialCardView priceLayout,
      @NonNull RecyclerView productTypeList,
      @NonNull MaterialTextView quantity,
      @NonNull MaterialTextView rate,
      @NonNull RecyclerView recyclerViewComment,
      @NonNull MaterialTextView relatedProductTitle,
      @NonNull RecyclerView relatedProducts,
      @NonNull ScrollView scrollView,
      @NonNull ViewPager2 slider,
      @NonNull StateLayout stateLayout,
      @NonNull MaterialTextView textViewDiscount,
      @NonNull MaterialTextView textViewOldPrice,
      @NonNull MaterialTextView textViewPrice,
      @NonNull MaterialTextView textViewProductName,
      @NonNull MaterialTextView textViewShortDescription,
      @NonNull MaterialTextView title,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.addToBasket = addToBasket;
    this.availabilityMessage = availabilityMessage;
    this.commentLayout = commentLayout;
    this.commentTitle = commentTitle;
    this.countLayout = countLayout;
    this.dataView = dataView;
    this.dec = dec;
    this.description = description;
    this.divider = divider;
    this.dotsIndicator = dotsIndicator;
    this.inc = inc;
    this.newBadge = newBadge;
    this.priceLayout = priceLayout;
    this.productTypeList = productTypeList;
    this.quantity = quantity;
    this.rate = rate;
    this.recyclerViewComment = recyclerViewComment;
    this.relatedProductTitle = relatedProductTitle;
    this.relatedProducts = relatedProducts;
    this.scrollView = scrollView;
    this.slider = slider;
    this.stateLayout = stateLayout;
    this.textViewDiscount = textViewDiscount;
    this.textViewOldPrice = textViewOldPrice;
    this.textViewPrice = textViewPrice;
    this.textViewProductName = textViewProductName;
    this.textViewShortDescription = textViewShortDescription;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Declared to return ConstraintLayout rather than View as a covariant override of
   * ViewBinding.getRoot, so callers get layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
