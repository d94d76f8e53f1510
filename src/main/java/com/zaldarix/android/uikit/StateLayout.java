/*
 * Shows one of several load states in a single panel. setStateConfig takes a StateConfig and sets
 * the visibility and text of the container, message and call-to-action button. It then chooses
 * between the Lottie animation and the static image by the ordinal of loadState. updateAnimation
 * picks the animation file from the same ordinal, loops it, and either plays or cancels it. The
 * constructor must have bound all child views before any of these run.
 */
package com.zaldarix.android.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ui.StateConfig;

import kotlin.Unit;

import com.zaldarix.android.uikit.ClickCallbackAdapter;
import ui.UiMessages;

import com.zaldarix.android.databinding.StateLayoutBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

/**
 * A custom view showing a Lottie animation, an image, a message and a call-to-action button,
 * all configured at once through {@link #setStateConfig}.
 */
public final class StateLayout extends ConstraintLayout {
    /**
     * Passed to the superclass constructor as defStyleAttr, so no default style attribute is
     * applied.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned only when every required child view is found.
     */
    public StateLayoutBinding binding;

    public StateLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_VALUE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.state_layout, this, false);
        addView(root);
        // Look up every child view; the id of the first missing one is reported
        int viewId = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.animation_view);
        if (animationView != null) {
            // The root itself serves as the container, passed twice to the binding.
            ConstraintLayout container = (ConstraintLayout) root;
            viewId = R.id.cta;
            MaterialButton cta = (MaterialButton) ViewBindings.findChildViewById(root, R.id.cta);
            if (cta != null) {
                viewId = R.id.image;
                AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.image);
                if (image != null) {
                    viewId = R.id.message;
                    MaterialTextView message = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.message);
                    if (message != null) {
                        binding = new StateLayoutBinding(container, animationView, container, cta, image, message);
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Ordinal 2 selects the no-connection animation. Ordinals 0, 1 and 3, and any other value,
     * fall back to the loading animation.
     */
    private final void setupAnimation(LoadState state) {
        int id;
        switch (state.ordinal()) {
            case 0:
            case 1:
            case 3:
                id = R.raw.loading_cart;
                break;
            case 2:
                id = R.raw.no_internet_connection;
                break;
            default:
                id = R.raw.loading_cart;
                break;
        }
        ((LottieAnimationView) binding.animationView).setAnimation(id);
    }

    /**
     * Always loads the animation for loadState first, then sets the repeat count to -1 (infinite),
     * so a played animation loops until cancelled.
     */
    public final void updateAnimation(boolean play, LoadState loadState) {
        setupAnimation(loadState);
        ((LottieAnimationView) binding.animationView).setRepeatCount(-1);
        if (play) {
            ((LottieAnimationView) binding.animationView).playAnimation();
        } else if (!play) {
            ((LottieAnimationView) binding.animationView).cancelAnimation();
        }
    }

    public final void setStateConfig(StateConfig stateConfig) {
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.container;
        // The whole container is GONE for LoadState.NOTHING and visible otherwise.
        constraintLayout.setVisibility((stateConfig.loadState == LoadState.NOTHING ? 1 : 0) != 0 ? 8 : 0);
        MaterialButton materialButton = (MaterialButton) binding.cta;
        // The button and the message each show only when their text is non-empty, so an empty
        // ctaText hides the button.
        materialButton.setVisibility((stateConfig.ctaText.length() > 0 ? 1 : 0) != 0 ? 0 : 8);
        MaterialTextView materialTextView = (MaterialTextView) binding.message;
        materialTextView.setVisibility((stateConfig.message.length() > 0 ? 1 : 0) != 0 ? 0 : 8);
        ((MaterialTextView) binding.message).setText(stateConfig.message);
        // The click callback is replaced on every call.
        setupCtaCallBack(stateConfig.ctaCallback);
        ((MaterialButton) binding.cta).setText(stateConfig.ctaText);
        // Ordinal 0 plays the animation and shows it in place of the image. Ordinal 1 stops it and
        // shows the image bound to imageRes, and ordinal 2 stops it and shows the image without
        // rebinding. Ordinal 3 only stops it, and any other ordinal leaves the animation and image
        // untouched.
        int ordinal = stateConfig.loadState.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                updateAnimation(false, stateConfig.loadState);
                AppCompatImageView image = (AppCompatImageView) binding.image;
                image.setVisibility(0);
                AppCompatImageView imageToBind = (AppCompatImageView) binding.image;
                UiMessages.bindImage(imageToBind, stateConfig.imageRes);
            } else if (ordinal != 2) {
                if (ordinal != 3) {
                    return;
                }
                updateAnimation(false, stateConfig.loadState);
                return;
            } else {
                updateAnimation(false, stateConfig.loadState);
                AppCompatImageView image = (AppCompatImageView) binding.image;
                image.setVisibility(0);
            }
            // Reached from ordinals 1 and 2 only, so the stopped animation is hidden while the
            // image shows.
            LottieAnimationView animationView = (LottieAnimationView) binding.animationView;
            animationView.setVisibility(8);
            return;
        }
        updateAnimation(true, stateConfig.loadState);
        AppCompatImageView image = (AppCompatImageView) binding.image;
        image.setVisibility(8);
        LottieAnimationView animationView = (LottieAnimationView) binding.animationView;
        animationView.setVisibility(0);
    }

    /**
     * Wraps the Kotlin callback in a ClickCallbackAdapter built with argument 1 and sets it on the
     * button, replacing any earlier listener.
     */
    private final void setupCtaCallBack(Function0<Unit> callback) {
        ((MaterialButton) binding.cta).setOnClickListener(new ClickCallbackAdapter(callback, 1));
    }
}
