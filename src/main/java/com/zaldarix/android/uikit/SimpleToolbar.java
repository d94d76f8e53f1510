/*
 * Builds a toolbar from its own inflated layout. The constructor binds the child views and copies
 * XML attributes into fields, and onFinishInflate then applies those fields to the views and wires
 * the three icon clicks. Each click listener receives this view and an index of 0, 1 or 2. The
 * navigation, more and second more callbacks are kept in fields, and setters let code replace
 * icons, tints, title and callbacks later. Colour fields hold resource ids that are turned into
 * colours with ContextCompat.getColor only when applied.
 */
package com.zaldarix.android.uikit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldarix.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import com.zaldarix.android.uikit.ToolbarClickListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import util.DigitFormatter;

import androidx.core.widget.ImageViewCompat;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;

import com.zaldarix.android.databinding.SimpleToolbarBinding;

import kotlin.jvm.functions.Function0;

/**
 * A custom MaterialToolbar with a navigation icon, two optional "more" icons, a badge and a title, configured through XML attributes.
 */
public final class SimpleToolbar extends MaterialToolbar {
    /**
     * Passed to the superclass constructor as defStyleAttr, so no default style attribute is
     * applied.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned only when every required child view is found.
     */
    public SimpleToolbarBinding binding;

    /**
     * Read through getNavigationClickListener, which throws while this is null; the other two
     * callbacks have plain getters that may return null.
     */
    public Function0<Unit> navigationClickListener;

    public Function0<Unit> moreClickListener;

    public Function0<Unit> secondMoreClickListener;

    /**
     * The three visibility flags default to false, can be set from XML, and are applied in
     * onFinishInflate. secondMoreVisible also gates setBadgeCount.
     */
    public boolean moreVisible;

    public boolean secondMoreVisible;

    public boolean navigationHidden;

    /**
     * Stays empty when no attributes are given or the title attribute is absent.
     */
    public String title = "";

    /**
     * These fields hold colour resource ids, not colour values; they are resolved through
     * ContextCompat.getColor when applied.
     */
    public int titleColor = R.color.brand_blue;

    public int navigationIconTint = R.color.brand_blue;

    public int backgroundColor = R.color.white;

    public SimpleToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_VALUE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a child of this view.
        View root = inflater.inflate(R.layout.simple_toolbar, this, false);
        addView(root);
        // Look up every child view; the id of the first missing one is reported
        int viewId = R.id.badge;
        // viewId is advanced before each lookup, so the exception message names the first child
        // that was not found.
        MaterialTextView badge = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.badge);
        if (badge != null) {
            viewId = R.id.image_view_more;
            AppCompatImageView imageViewMore = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.image_view_more);
            if (imageViewMore != null) {
                viewId = R.id.image_view_more_second;
                AppCompatImageView imageViewMoreSecond = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.image_view_more_second);
                if (imageViewMoreSecond != null) {
                    viewId = R.id.image_view_navigation;
                    AppCompatImageView imageViewNavigation = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.image_view_navigation);
                    if (imageViewNavigation != null) {
                        // The root itself is the container, and it is passed to the binding both
                        // as its root and as its container view.
                        ConstraintLayout container = (ConstraintLayout) root;
                        viewId = R.id.text_view_title;
                        MaterialTextView textViewTitle = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.text_view_title);
                        if (textViewTitle != null) {
                            binding = new SimpleToolbarBinding(container, badge, imageViewMore, imageViewMoreSecond,
                                    imageViewNavigation, container, textViewTitle);
                            // Without an AttributeSet, the field defaults declared above stay in
                            // place.
                            if (attributeSet != null) {
                                TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SimpleToolbar);
                                typedArray.getFloat(7, 1.0F);
                                // Indices are positions in the R.styleable.SimpleToolbar array: 4
                                // title, 5 title colour, 3 navigation tint, 6 background, 1 and 2
                                // the two more icons, 0 navigation hidden. A missing title becomes
                                // "".
                                String string = typedArray.getString(4);
                                if (string == null) {
                                    string = "";
                                }
                                this.title = string;
                                this.titleColor = typedArray.getResourceId(5, R.color.brand_blue);
                                this.navigationIconTint = typedArray.getResourceId(3, R.color.brand_blue);
                                this.backgroundColor = typedArray.getResourceId(6, R.color.white);
                                this.moreVisible = typedArray.getBoolean(1, false);
                                this.secondMoreVisible = typedArray.getBoolean(2, false);
                                this.navigationHidden = typedArray.getBoolean(0, false);
                                // The TypedArray is recycled only after every value has been
                                // copied out, because it must not be read once recycled.
                                typedArray.recycle();
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onFinishInflate() {
        // The values gathered in the constructor are applied here, so background, title, title
        // colour and navigation tint overwrite anything set on those views earlier.
        super.onFinishInflate();
        ((ConstraintLayout) binding.container).setBackgroundColor(ContextCompat.getColor(getContext(), this.backgroundColor));
        ((MaterialTextView) binding.textViewTitle).setText(this.title);
        setTitleColor(this.titleColor);
        ImageViewCompat.setImageTintList((AppCompatImageView) binding.imageViewNavigation, ColorStateList.valueOf(ContextCompat.getColor(getContext(), this.navigationIconTint)));
        ((AppCompatImageView) binding.imageViewNavigation).setOnClickListener(new ToolbarClickListener(this, 0));
        ((AppCompatImageView) binding.imageViewMore).setOnClickListener(new ToolbarClickListener(this, 1));
        ((AppCompatImageView) binding.imageViewMoreSecond).setOnClickListener(new ToolbarClickListener(this, 2));
        AppCompatImageView imageViewMore = (AppCompatImageView) binding.imageViewMore;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden icon takes no layout space.
        imageViewMore.setVisibility(this.moreVisible ? 0 : 8);
        AppCompatImageView imageViewMoreSecond = (AppCompatImageView) binding.imageViewMoreSecond;
        imageViewMoreSecond.setVisibility(this.secondMoreVisible ? 0 : 8);
        AppCompatImageView imageViewNavigation = (AppCompatImageView) binding.imageViewNavigation;
        // The flag is inverted: false, the default, keeps the navigation icon visible.
        imageViewNavigation.setVisibility(!navigationHidden ? 0 : 8);
    }

    /**
     * Does nothing unless the second more icon was set visible. A count of 0 hides the badge. Any
     * other count, negatives included, shows it with text from DigitFormatter.format; for example,
     * a count of 5 passes "5" and "en" to it.
     */
    public final void setBadgeCount(int count) {
        if (!this.secondMoreVisible) {
            return;
        }
        if (count == 0) {
            MaterialTextView badge = (MaterialTextView) binding.badge;
            badge.setVisibility(8);
        } else {
            MaterialTextView badge = (MaterialTextView) binding.badge;
            // In this branch count is nonzero, so the expression always yields 0, View.VISIBLE.
            badge.setVisibility((count != 0 ? 1 : 0) != 0 ? 0 : 8);
            ((MaterialTextView) binding.badge).setText(DigitFormatter.format(String.valueOf(count), "en"));
        }
    }

    public final void setMoreClickListener(Function0<Unit> callback) {
        this.moreClickListener = callback;
    }

    public final void setMoreIcon(int iconRes) {
        ((AppCompatImageView) binding.imageViewMore).setImageResource(iconRes);
    }

    public final void setMoreIconTint(int colorRes) {
        // colorRes is a colour resource id, turned into a single-colour tint list for the icon.
        ImageViewCompat.setImageTintList((AppCompatImageView) binding.imageViewMore, ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }

    public final void setNavigationClickListener(Function0<Unit> callback) {
        this.navigationClickListener = callback;
    }

    public final void setNavigationIconTintColor(int colorRes) {
        // colorRes is a colour resource id, applied as a single-colour tint on the navigation
        // icon.
        ImageViewCompat.setImageTintList((AppCompatImageView) binding.imageViewNavigation, ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }

    public final void setNavigationMenuIcon(int resourceId) {
        ((AppCompatImageView) binding.imageViewNavigation).setImageResource(resourceId);
    }

    public final void setSecondMoreClickListener(Function0<Unit> callback) {
        this.secondMoreClickListener = callback;
    }

    public final void setSecondMoreIcon(int iconRes) {
        ((AppCompatImageView) binding.imageViewMoreSecond).setImageResource(iconRes);
    }

    /**
     * resourceId is a colour resource id. onFinishInflate also calls this with the value read from
     * XML.
     */
    public final void setTitleColor(int resourceId) {
        ((MaterialTextView) binding.textViewTitle).setTextColor(ContextCompat.getColor(getContext(), resourceId));
    }

    /**
     * Sets the view's text directly; the title field keeps its XML value.
     */
    public final void setTitleText(String str) {
        ((MaterialTextView) binding.textViewTitle).setText(str);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException while no navigation callback has been
     * set, so callers must set one first.
     */
    public final Function0<Unit> getNavigationClickListener() {
        Function0<Unit> callback = this.navigationClickListener;
        if (callback != null) {
            return callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationClickListener");
        throw null;
    }

    /**
     * Returns null when no callback has been set.
     */
    public final Function0<Unit> getMoreClickListener() {
        return this.moreClickListener;
    }

    public final Function0<Unit> getSecondMoreClickListener() {
        return this.secondMoreClickListener;
    }

    /**
     * Sets the title from a string resource, or from the given text when no resource is passed.
     * Bits of {@code defaultsMask} replace the resource (bit 1) or the text (bit 2) by their defaults.
     */
    public static void updateTitle(SimpleToolbar toolbar, int titleRes, String titleText, int defaultsMask) {
        // Worked cases: titleRes R.string.x with "Hi" and mask 1 drops the resource and shows
        // "Hi". Mask 2 with a resource shows the resource string, and mask 3 shows "".
        if ((defaultsMask & 1) != 0) {
            titleRes = -1;
        }
        if ((defaultsMask & 2) != 0) {
            titleText = "";
        }
        MaterialTextView materialTextView = (MaterialTextView) toolbar.binding.textViewTitle;
        // -1 marks "no resource"; any other value is looked up and replaces the text.
        if (titleRes != -1) {
            titleText = toolbar.getContext().getString(titleRes);
        }
        materialTextView.setText(titleText);
    }
}
