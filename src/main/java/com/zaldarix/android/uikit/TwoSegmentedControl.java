/*
 * Builds a two-button segmented control. The constructor inflates the layout, binds both buttons
 * and reads their text and icon attributes into fields. onFinishInflate then copies those fields
 * onto the buttons and attaches a click handler carrying each segment's index. Selection is held
 * only in the two buttons' selected flags, which updateSelection always sets opposite to each
 * other. The Function0 listener fields are only stored and returned by this class.
 */
package com.zaldarix.android.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.zaldarix.android.R;
import com.google.android.material.button.MaterialButton;

import androidx.core.content.ContextCompat;

import com.zaldarix.android.databinding.TwoSegmentedControlBinding;

import kotlin.jvm.functions.Function0;

import segment.SegmentClickListener;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;

public final class TwoSegmentedControl extends LinearLayout {

    public static final int FIRST_SEGMENT = 0;

    /**
     * Marker for "no icon", equal to the default that getResourceId returns for a missing
     * attribute.
     */
    public final int noIconId = -1;

    public String firstCtaText = "";
    public String secondCtaText = "";

    /**
     * Starting at noIconId means onFinishInflate skips setIcon when no icon attribute was given.
     */
    public int firstCtaIconRes = -1;
    public int secondCtaIconRes = -1;

    public boolean firstSegmentInitial = true;
    public boolean secondSegmentInitial = true;

    public TwoSegmentedControlBinding binding;

    public Function0<Unit> firstCtaClickListener;
    public Function0<Unit> secondCtaClickListener;

    public TwoSegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The view is inflated without attaching it, then added explicitly, so v is the layout's
        // own root (cast to LinearLayout for the binding) rather than this.
        View v = LayoutInflater.from(context).inflate(R.layout.two_segmented_control, this, false);
        addView(v);
        int firstId = R.id.button_first_cta;

        // Each required button fails fast: a missing id throws a NullPointerException whose
        // message ends with the full resource name, in the form package:id/button_first_cta.
        MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(v, firstId);
        if (firstButton == null) {
            String resourceName = v.getResources().getResourceName(firstId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        int secondId = R.id.button_second_cta;
        MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(v, secondId);
        if (secondButton == null) {
            String secondResourceName = v.getResources().getResourceName(secondId);
            throw new NullPointerException("Missing required view with ID: ".concat(secondResourceName));
        }

        this.binding = new TwoSegmentedControlBinding((LinearLayout) v, firstButton, secondButton);

        // attrs is null when the view is built without XML; the fields then keep "" and -1.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoSegmentedControl);
            // Styleable indices used here are 0 first icon, 1 first text, 2 second icon and 3
            // second text. An absent string becomes "", so setText never receives null.
            String firstText = typedArray.getString(1);
            this.firstCtaText = firstText != null ? firstText : "";
            String secondText = typedArray.getString(3);
            this.secondCtaText = secondText != null ? secondText : "";
            this.firstCtaIconRes = typedArray.getResourceId(0, -1);
            this.secondCtaIconRes = typedArray.getResourceId(2, -1);
            typedArray.recycle();
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // set initial view
        this.updateSelection(true);

        MaterialButton firstButton = (MaterialButton) this.binding.buttonFirstCta;
        firstButton.setText(this.firstCtaText);
        if (this.firstCtaIconRes != this.noIconId)
            firstButton.setIcon(ContextCompat.getDrawable(firstButton.getContext(), this.firstCtaIconRes));

        firstButton.setSelected(true);
        // Segment indices are 0 for the first button and 1 for the second, the same values
        // setSelectedSegment accepts.
        firstButton.setOnClickListener(new SegmentClickListener(this, FIRST_SEGMENT));


        MaterialButton secondButton = (MaterialButton) this.binding.buttonSecondCta;
        secondButton.setText(this.secondCtaText);
        if (this.secondCtaIconRes != this.noIconId)
            secondButton.setIcon(ContextCompat.getDrawable(secondButton.getContext(), this.secondCtaIconRes));

        secondButton.setOnClickListener(new SegmentClickListener(this, 1));
    }

    /**
     * A null argument removes the icon; any other value is resolved as a drawable with the view's
     * context, and the noIconId marker is not checked here.
     */
    public void setFirstCtaIcon(Integer iconRes) {
        ((MaterialButton) this.binding.buttonFirstCta).setIcon(iconRes != null ? ContextCompat.getDrawable(this.getContext(), iconRes) : null);
    }

    public void setSecondCtaIcon(Integer iconRes) {
        ((MaterialButton) this.binding.buttonSecondCta).setIcon(iconRes != null ? ContextCompat.getDrawable(this.getContext(), iconRes) : null);
    }

    /**
     * Any value other than FIRST_SEGMENT selects the second button, so both 1 and 7 give the same
     * result.
     */
    public void setSelectedSegment(int segment) {
        this.updateSelection(segment == FIRST_SEGMENT);
    }

    /**
     * Both flags come from one boolean, so after every call exactly one button is selected.
     */
    public final void updateSelection(boolean firstSegment) {
        this.binding.buttonFirstCta.setSelected(firstSegment);
        this.binding.buttonSecondCta.setSelected(!firstSegment);
    }

    public Function0<Unit> getFirstCtaClickListener() {
        return this.firstCtaClickListener;
    }

    public void setFirstCtaClickListener(Function0<Unit> firstCtaClickListener) {
        this.firstCtaClickListener = firstCtaClickListener;
    }

    public Function0<Unit> getSecondCtaClickListener() {
        return this.secondCtaClickListener;
    }

    public void setSecondCtaClickListener(Function0<Unit> secondCtaClickListener) {
        this.secondCtaClickListener = secondCtaClickListener;
    }
}
