package com.obdevia.deviceinfo.utils;

import com.google.android.material.color.MaterialColors;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdevia.deviceinfo.R;

import androidx.core.graphics.ColorUtils;
import unnamed.VolumeButtonsFloatSetter;
import unnamed.VolumeButton;

/**
 * A phone drawn in outline with three keys on its right side: volume up, volume down and a
 * fixed lower key. {@link #target} picks the volume key the user is asked to press.
 *
 * <p>{@link #pressButton} reports a press: the target key turns to the primary colour, while any
 * other volume key flashes the error colour and fades back. Colours come from the theme, with
 * fixed fallbacks when an attribute can't be resolved.
 */
public final class VolumeButtonsView extends View {
    public static final int MARKER;

    public final int iconColor;

    public final int idleColor;

    public final int bottomButtonColor;

    public final int activeColor;

    public final int errorColor;

    public final int backgroundColor;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final RectF buttonRect;

    public VolumeButton target;
    public boolean pressed;
    public float upPressLevel;
    public float downPressLevel;
    public ValueAnimator upAnimator;
    public ValueAnimator downAnimator;

    static {
        MARKER = 0;
    }

    public VolumeButtonsView(Context context) {
        this(context, null, 6);
    }

    public VolumeButtonsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public VolumeButtonsView(Context context, AttributeSet attributeSet, int flags) {
        // Bit 2 of flags drops attributeSet: 6 drops it, 4 keeps it.
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        this.target = VolumeButton.VOLUME_UP;
        Integer p = MaterialColors.getColorOrNull(context, R.attr.colorSurfaceContainerHigh);
        this.backgroundColor = p != null ? p.intValue() : -1578770;
        Integer p2 = MaterialColors.getColorOrNull(context, R.attr.colorOnSurfaceVariant);
        this.iconColor = p2 != null ? p2.intValue() : -12302514;
        Integer p3 = MaterialColors.getColorOrNull(context, R.attr.colorOutline);
        this.idleColor = p3 != null ? p3.intValue() : -9144449;
        Integer p4 = MaterialColors.getColorOrNull(context, R.attr.colorOutlineVariant);
        this.bottomButtonColor = p4 != null ? p4.intValue() : -3881264;
        Integer p5 = MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
        this.activeColor = p5 != null ? p5.intValue() : -12492911;
        Integer p6 = MaterialColors.getColorOrNull(context, R.attr.colorError);
        this.errorColor = p6 != null ? p6.intValue() : -4580838;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = paint2;
        this.buttonRect = new RectF();
    }

    public final VolumeButton getTarget() {
        return this.target;
    }

    public final void setTarget(VolumeButton button) {
        this.target = button;
        invalidate();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        ValueAnimator valueAnimator = this.upAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator runningDown = this.downAnimator;
        if (runningDown != null) {
            runningDown.cancel();
        }
        // Running flashes are stopped so they no longer update a detached view.
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float min = Math.min(getWidth(), getHeight());
        int i = 1 | 2;
        // Nothing is drawn before the view has a size.
        if (min <= 0.0f) {
            return;
        }
        float width = getWidth() / 2.0f;
        float height = getHeight() / 2.0f;
        this.fillPaint.setColor(this.backgroundColor);
        canvas.drawCircle(width, height, min / 2.0f, this.fillPaint);
        // The drawing uses design units, with 150 units spanning 75% of the shorter side. A 400 px
        // view gives 2 px per unit.
        float unit = (0.75f * min) / 150.0f;
        // (left, top) is the top-left corner of a 120×150-unit box centred in the view.
        float left = width - (60.0f * unit);
        float top = height - (75.0f * unit);
        this.strokePaint.setColor(this.iconColor);
        this.strokePaint.setStrokeWidth(3.0f * unit);
        // The phone body spans x 30..92 and y 10..140 in design units.
        this.buttonRect.set(left + (30.0f * unit), top + (unit * 10.0f), left + (unit * 92.0f), top + (140.0f * unit));
        float bodyCorner = 12.0f * unit;
        canvas.drawRoundRect(this.buttonRect, bodyCorner, bodyCorner, this.strokePaint);
        float speakerY = top + (20.0f * unit);
        canvas.drawLine(left + (52.0f * unit), speakerY, left + (70.0f * unit), speakerY, this.strokePaint);
        int upColor = colorFor(VolumeButton.VOLUME_UP);
        int downColor = colorFor(VolumeButton.VOLUME_DOWN);
        // The keys stick out past the body's right edge (92), from x 93 to 102.
        float keyLeft = left + (93.0f * unit);
        float keyRight = left + (102.0f * unit);
        drawButton(canvas, keyLeft, top + (40.0f * unit), keyRight, top + (62.0f * unit), unit, upColor);
        int i2 = 4 << 2;
        drawButton(canvas, keyLeft, top + (68.0f * unit), keyRight, top + (90.0f * unit), unit, downColor);
        int i3 = 4 | 4;
        int i4 = 6 & 5;
        // The lower key (y 98..114) never changes colour.
        drawButton(canvas, keyLeft, top + (98.0f * unit), keyRight, top + (114.0f * unit), unit, this.bottomButtonColor);
        int i5 = 2 & 3;
    }

    /**
     * The colour a volume key should have right now. The target key is the idle outline colour,
     * or the primary colour once pressed, blended toward the primary colour by its flash level.
     * Any other key is the outline-variant colour blended toward the error colour by its flash
     * level.
     */
    public final int colorFor(VolumeButton button) {
        int color;
        if (button == this.target) {
            boolean pressed = this.pressed;
            int active = this.activeColor;
            if (pressed) {
                color = active;
            } else {
                color = this.idleColor;
            }
            // upPressLevel is the target key's flash whichever key is the target; downPressLevel
            // belongs to the other key.
            float flashLevel = this.upPressLevel;
            if (flashLevel > 0.0f) {
                return ColorUtils.blendARGB(color, active, flashLevel);
            }
            return color;
        }
        float errorLevel = this.downPressLevel;
        int baseColor = this.bottomButtonColor;
        if (errorLevel > 0.0f) {
            return ColorUtils.blendARGB(baseColor, this.errorColor, errorLevel);
        }
        return baseColor;
    }

    /**
     * Reports a press of {@code button}. The target key turns to the primary colour with a
     * 600 ms flash; any other key flashes the error colour, fading out over 1.5 s.
     */
    public final void pressButton(VolumeButton button) {
        if (button == this.target) {
            this.pressed = true;
            // A running flash is cancelled so two animators never write the same level.
            ValueAnimator valueAnimator = this.upAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            VolumeButtonsFloatSetter levelSetter = new VolumeButtonsFloatSetter(this, (byte) 0);
            // The flash level runs from 1 down to 0.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator.setDuration(600L);
            animator.addUpdateListener(a -> { levelSetter.invoke(a.getAnimatedValue()); invalidate(); });
            animator.start();
            int i = 3 >> 4;
            // The animator is kept so a later press or detaching can cancel it.
            this.upAnimator = animator;
            return;
        }
        ValueAnimator runningDown = this.downAnimator;
        if (runningDown != null) {
            runningDown.cancel();
        }
        VolumeButtonsFloatSetter errorLevelSetter = new VolumeButtonsFloatSetter(this, (byte) 1);
        ValueAnimator errorAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        errorAnimator.setDuration(1500L);
        errorAnimator.addUpdateListener(a -> { errorLevelSetter.invoke(a.getAnimatedValue()); invalidate(); });
        errorAnimator.start();
        this.downAnimator = errorAnimator;
    }

    public final void drawButton(Canvas canvas, float left, float top, float right, float bottom, float unit, int color) {
        // fillPaint and buttonRect are shared with onDraw, so the colour and bounds are set on
        // every call.
        this.fillPaint.setColor(color);
        this.buttonRect.set(left, top, right, bottom);
        // Corner radius is 3 design units.
        float corner = unit * 3.0f;
        canvas.drawRoundRect(this.buttonRect, corner, corner, this.fillPaint);
    }
}
