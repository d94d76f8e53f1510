/*
 * Extends a Material button with two modes chosen by loadingState. In loading mode the button is
 * disabled and its icon is replaced by an animated vector drawable. In filling mode onDraw paints
 * a translucent rounded rectangle over the content from fillRect and fillPaint. startLoading saves
 * the current icon, gravity, padding and text, and stopLoading puts them back. Each filling setter
 * calls stopFilling and then startFilling, so a change rebuilds the paint and restarts the fill.
 */
package com.zaldarix.android.uikit.loadingbotton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import com.zaldarix.android.uikit.loadingbotton.FillingStarter;

import kotlin.jvm.internal.Intrinsics;

import com.zaldarix.android.R;
import com.google.android.material.button.MaterialButton;

import fill.FillingAnimation;
import fill.FillingListener;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class LoadingButton extends MaterialButton {

    public static final int NO_STATE = 0;

    /**
     * NO_STATE (0) means not loading. startLoading sets 1, and the constructor maps any nonzero
     * attribute value to 1.
     */
    public int loadingState;

    public int fillingColor = Color.BLACK;
    public int fillingAlpha = 64;
    public int fillingDuration = 1500;
    public int initialPassedDuration;
    public int animationOffset;
    public int animationStep;
    public int fillingDirectionMode;
    public Paint fillPaint;
    public RectF fillRect;
    public float cornerRadius;
    public ValueAnimator fillingAnimator;
    public boolean isFilling;
    public FillingListener fillingListener;

    public FillingAnimation fillingHelper;

    public AnimatedVectorDrawableCompat loadingDrawable;
    /**
     * The appearance from before loading began; stopLoading restores these four fields.
     */
    public Drawable savedIcon;
    public int savedIconGravity;
    public int savedIconPadding;
    public CharSequence savedText;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.materialButtonStyle);
        Intrinsics.checkNotNullParameter(context, "context");

        // Attribute indices are 5 state (default 1, loading), 1 color, 0 alpha, 3 duration, 4
        // initial passed duration and 2 direction mode (default 0). The other defaults are the
        // field initializers, for example 1500 for duration and 64 for alpha.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0);

        this.loadingState = a.getInt(5, 1);
        this.fillingColor = a.getColor(1, this.fillingColor);
        this.fillingAlpha = a.getInt(0, this.fillingAlpha);
        this.fillingDuration = a.getInt(3, this.fillingDuration);
        this.initialPassedDuration = a.getInt(4, this.initialPassedDuration);
        this.fillingDirectionMode = a.getInt(2, 0);
        a.recycle();

        if (this.loadingState == NO_STATE)
            this.startFilling();
        else {
            // Any nonzero state is normalized to 1 so stopLoading does not return early and the
            // appearance is reset, to the layout's own icon and text, before loading starts.
            this.loadingState = 1;
            // Saving is needed before stopLoading, because stopLoading restores from these fields,
            // which would otherwise still be null and 0.
            this.savedIconGravity = getIconGravity();
            this.savedIconPadding = getIconPadding();
            this.savedText = getText();
            this.savedIcon = getIcon();
            this.stopLoading();
            this.startLoading();
        }
    }

    public final void startLoading() {
        this.loadingState = 1;
        // Capture only when no loading drawable exists. If one does, the current icon is that
        // drawable and the text is "", and saving them would lose the real appearance.
        if (this.loadingDrawable == null) {
            this.savedIconGravity = getIconGravity();
            this.savedIconPadding = getIconPadding();
            this.savedText = getText();
            this.savedIcon = getIcon();
        }

        AnimatedVectorDrawableCompat avd = null;
        Context context = getContext();
        // On N and later the drawable comes from create. Older versions parse the resource XML by
        // hand and inflate it with createFromXmlInner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            avd = AnimatedVectorDrawableCompat.create(context, R.drawable.button_loading_anim);
            Resources resources = context.getResources();
            Resources.Theme theme = context.getTheme();
        } else {
            Resources xmlResources = context.getResources();
            try {
                XmlPullParser parser = xmlResources.getXml(R.drawable.button_loading_anim);
                AttributeSet attrs = Xml.asAttributeSet(parser);
                // skip to the first start tag, or fail at the end of the document
                while (true) {
                    int type = parser.next();
                    // 2 and 1 are XmlPullParser's START_TAG and END_DOCUMENT. Reaching the end
                    // before any start tag throws, and the catch below handles it.
                    if (type == 2 || type == 1) {
                        if (type != 2) {
                            throw new XmlPullParserException("No start tag found");
                        }
                        avd = AnimatedVectorDrawableCompat.createFromXmlInner(context, context.getResources(), parser, attrs, context.getTheme());
                        break;
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // After a parse failure avd stays null, so the button is still disabled but keeps
                // its icon and text.
                Log.e("AnimatedVDCompat", "parser error", e);
            }
        }
        this.loadingDrawable = avd;
        // Focus and enabled are cleared even without a drawable, so clicks are blocked for the
        // whole loading period.
        super.setFocusable(false);
        super.setEnabled(false);
        if(this.loadingDrawable != null){
            super.setIconGravity(2);
            super.setIconPadding(0);
            super.setText("");
            super.setIcon(this.loadingDrawable);
            AnimatedVectorDrawableCompat loadingDrawable = this.loadingDrawable;
            Intrinsics.checkNotNull(loadingDrawable);
            loadingDrawable.start();
        }
    }

    public final void startFilling() {
        this.fillRect = new RectF();
        this.fillPaint = new Paint(1);

        Paint fillPaint = this.fillPaint;
        Intrinsics.checkNotNull(fillPaint);
        fillPaint.setColor(this.fillingColor);

        // setAlpha must follow setColor, because setColor also replaces the alpha with the color's
        // own. The other order would draw opaque black instead of black at alpha 64.
        Paint alphaPaint = this.fillPaint;
        Intrinsics.checkNotNull(alphaPaint);
        alphaPaint.setAlpha(this.fillingAlpha);

        // The rest of the start is handed to a FillingStarter posted to the view's queue, so it
        // runs later on the UI thread rather than inside this call.
        this.post(new FillingStarter(this));
    }

    public final void stopLoading() {
        // The guard makes a second call a no-op, so the saved appearance is applied only once per
        // loading period.
        if(this.loadingState == NO_STATE) return;

        this.loadingState = NO_STATE;
        if (this.loadingDrawable != null) {
            AnimatedVectorDrawableCompat loadingDrawable = this.loadingDrawable;
            Intrinsics.checkNotNull(loadingDrawable);
            loadingDrawable.stop();
            this.loadingDrawable = null;
        }

        super.setIcon(this.savedIcon);
        super.setIconGravity(this.savedIconGravity);
        super.setIconPadding(this.savedIconPadding);
        super.setText(this.savedText);
        super.setFocusable(true);
        super.setEnabled(true);

        // A fill that is still animating is also stopped and isFilling is cleared.
        if (this.fillingAnimator != null) {
            ValueAnimator valueAnimator = this.fillingAnimator;
            boolean isRunning = valueAnimator != null ? valueAnimator.isRunning() : false;
            if (isRunning) {
                this.stopFilling();
                this.isFilling = false;
            }
        }
    }

    public final void stopFilling() {
        this.isFilling = false;
        if (this.fillingAnimator != null) {
            ValueAnimator valueAnimator = this.fillingAnimator;
            Intrinsics.checkNotNull(valueAnimator);
            // Cancelling and then removing the update listeners stops any further updates from the
            // animator. The helper is reset, and invalidate requests a redraw.
            valueAnimator.cancel();

            ValueAnimator animatorToClear = this.fillingAnimator;
            Intrinsics.checkNotNull(animatorToClear);
            animatorToClear.removeAllUpdateListeners();
        }

        if(this.fillingHelper != null) {
            FillingAnimation animation = this.fillingHelper;
            Intrinsics.checkNotNull(animation);
            animation.reset();
        }

        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        super.onDraw(canvas);

        // Drawn after super.onDraw so the fill lies over the text and icon. A button that started
        // out loading never started filling, so it has no fill to draw.
        if (this.loadingState == NO_STATE && this.fillRect != null) {
            RectF rectF = this.fillRect;
            Intrinsics.checkNotNull(rectF);
            float f = this.cornerRadius;
            Paint paint = this.fillPaint;
            Intrinsics.checkNotNull(paint);
            // cornerRadius serves as both the x and y radius.
            canvas.drawRoundRect(rectF, f, f, paint);
        }
    }

    public final void setLoading(boolean value) {
        if (value)
            this.startLoading();
        else
            this.stopLoading();
    }

    /**
     * The paint is rebuilt from the current fields. For example, a new color still gets
     * fillingAlpha, because startFilling applies the alpha after the color.
     */
    public final void setFillingColor(int value) {
        this.fillingColor = value;
        this.stopFilling();
        this.startFilling();
    }

    public final void setFillingAlpha(int value) {
        // Out-of-range values such as 256 or -1 throw before any field changes.
        if (!(value >= 0 && value <= 255)) {
            throw new IllegalArgumentException("Alpha must be between 0 and 255".toString());
        }
        this.fillingAlpha = value;
        this.stopFilling();
        this.startFilling();
    }


    public final void setFillingDuration(int value) {
        this.fillingDuration = value;
        this.stopFilling();
        this.startFilling();
    }


    /**
     * The value is stored without restarting the fill, unlike the color, alpha, duration and
     * direction setters.
     */
    public final void setInitialPassedDuration(int value) {
        this.initialPassedDuration = value;
    }

    public final void setFillingListener(FillingListener value) {
        this.fillingListener = value;
    }

    /**
     * Like the other filling setters, this restarts the fill with the new mode.
     */
    public final void setFillingDirectionMode(int value) {
        this.fillingDirectionMode = value;
        this.stopFilling();
        this.startFilling();
    }
}
