/*
 * Builds the fill animator of a LoadingButton, stores the animator and its listener on the button,
 * and starts it.
 */
package com.zaldarix.android.uikit.loadingbotton;

import android.animation.ValueAnimator;

import fill.FillingAnimation;

/**
 * Posted by LoadingButton.startFilling once the button is laid out: runs the fill animation
 * from initialPassedDuration to fillingDuration.
 */
public final class FillingStarter implements Runnable {
    private final LoadingButton button;

    public FillingStarter(LoadingButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        FillingAnimation animation = new FillingAnimation(button);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(button.fillingDuration);
        // Set before start, so the animation begins already advanced: with fillingDuration 1000
        // and initialPassedDuration 400 it starts 400 ms in and runs the remaining 600 ms.
        animator.setCurrentPlayTime(button.initialPassedDuration);
        animator.addUpdateListener(animation);
        animator.addListener(animation);
        button.cornerRadius = button.getCornerRadius();
        button.fillingHelper = animation;
        button.fillingAnimator = animator;
        // FillingAnimation.onAnimationEnd sets this back to false.
        button.isFilling = true;
        animator.start();
    }
}
