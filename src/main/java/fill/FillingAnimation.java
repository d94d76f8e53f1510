/*
 * Drives the fill of a LoadingButton. One instance serves as both the update listener and the
 * lifecycle listener of the fill animator.
 */
package fill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

/**
 * Grows LoadingButton's fill across the button (left to right for direction mode 0, right to
 * left otherwise) and clears it when the animation ends.
 */
public final class FillingAnimation extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingButton button;
    private boolean cancelled;

    public FillingAnimation(LoadingButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Fill width is the button width times the animated fraction. Width 200 and fraction 0.5
        // give 100, drawn over 0..100 in mode 0 or over 100..200 otherwise.
        float width = button.getWidth() * animator.getAnimatedFraction();
        if (button.fillingDirectionMode == 0) {
            button.fillRect.set(0, 0, width, button.getHeight());
        } else {
            button.fillRect.set(button.getWidth() - width, 0, button.getWidth(), button.getHeight());
        }
        button.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animator reports end afterwards as well, so this flag lets onAnimationEnd
        // skip the finished callback.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.isFilling = false;
        // The fill is cleared whether the animation finished or was cancelled.
        reset();
        if (!cancelled && button.fillingListener != null) {
            button.fillingListener.onFillingFinished();
        }
    }

    public void reset() {
        button.fillRect.setEmpty();
        button.invalidate();
    }
}
