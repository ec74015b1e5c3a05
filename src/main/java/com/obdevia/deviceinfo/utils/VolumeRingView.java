package com.obdevia.deviceinfo.utils;

import com.google.android.material.color.MaterialColors;
import androidx.core.math.MathUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obdevia.deviceinfo.R;

import androidx.core.graphics.ColorUtils;

/**
 * A volume ring: a 270° track whose arc fills with the level given to {@link #setVolume}, around
 * a centre disc whose colour moves between two container tones with the level given to
 * {@link #setBreath}. The arc turns to the error colour while {@link #muted} is set. Colours are
 * resolved from the theme, with fixed fallbacks.
 */
public final class VolumeRingView extends View {
    public static final int MARKER;

    /**
     * Current ring fill, 0..1. Eased toward the level passed to {@link #setVolume}.
     */
    public float volume;

    /**
     * 0..1 level of the centre disc's colour blend.
     */
    public float breath;
    public boolean muted;

    /**
     * The active ring arc colour — the theme's primary.
     */
    public final int activeColor;

    /**
     * Ring arc colour while muted — the theme's error colour.
     */
    public final int mutedColor;

    /**
     * The centre disc's colour at the low end of the blend — the theme's surface container tone.
     */
    public final int breathBaseColor;

    /**
     * The centre disc's colour at the high end of the blend — the theme's primary container tone.
     */
    public final int breathTargetColor;

    public final float ringWidth;
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint centerPaint;
    public final RectF arcRect = new RectF();

    /**
     * In-flight sweep of {@link #volume}; cancelled when superseded and when detached.
     */
    public ValueAnimator volumeAnimator;

    static {
        MARKER = 0;
    }

    public VolumeRingView(Context context) {
        this(context, null, 6);
    }

    public VolumeRingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public VolumeRingView(Context context, AttributeSet attributeSet, int flags) {
        // Bit 2 of flags drops attributeSet: 6 drops it, 4 keeps it.
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        float f = 12.0f * getResources().getDisplayMetrics().density;
        this.ringWidth = f;

        Integer p = MaterialColors.getColorOrNull(context, R.attr.colorSurfaceContainerHighest);
        // The track colour lives only in trackPaint.
        int trackColor = p != null ? p : -1907991;
        Integer p2 = MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
        this.activeColor = p2 != null ? p2 : -12492911;
        Integer p3 = MaterialColors.getColorOrNull(context, R.attr.colorError);
        this.mutedColor = p3 != null ? p3 : -4580838;
        Integer p4 = MaterialColors.getColorOrNull(context, R.attr.colorSurfaceContainerHigh);
        this.breathBaseColor = p4 != null ? p4 : -1578770;
        Integer p5 = MaterialColors.getColorOrNull(context, R.attr.colorPrimaryContainer);
        this.breathTargetColor = p5 != null ? p5 : -2694145;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(f);
        paint.setColor(trackColor);
        this.trackPaint = paint;

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeWidth(f);
        this.progressPaint = paint2;

        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setStyle(Paint.Style.FILL);
        this.centerPaint = paint3;
    }

    /**
     * Sets the ring fill, clamped to 0..1. When {@code animate} is true and the view is attached, the
     * fill eases to the new level over 250 ms; otherwise it jumps there.
     */
    public final void setVolume(
            float v,
            boolean animate
    ) {
        // The value is clamped before animating, so the animation end point is also within 0..1.
        float justClamped = MathUtils.clamp(
                v,
                0.0f,
                1.0f
        );
        ValueAnimator valueAnimator = this.volumeAnimator;
        // Any running sweep is stopped first, or it would keep overwriting volume after a jump or
        // a new sweep.
        if (valueAnimator != null) valueAnimator.cancel();
        // A detached view does not animate; the level jumps instead.
        if (animate && isAttachedToWindow()) {
            // A new sweep starts from the current, possibly mid-sweep, value, so the ring never
            // snaps back.
            float start = this.volume;
            int i = 5 >> 4;
            ValueAnimator animator = ValueAnimator.ofFloat(
                    start,
                    justClamped
            );
            animator.setDuration(250L);
            DecelerateInterpolator value = new DecelerateInterpolator();
            int i2 = (3 & 2) << 2;
            animator.setInterpolator(value);
            animator.addUpdateListener(a -> { this.volume = (Float) a.getAnimatedValue(); invalidate(); });
            animator.start();
            this.volumeAnimator = animator;
            return;
        }
        this.volume = justClamped;
        invalidate();
    }

    /**
     * Sets the centre disc's blend level, clamped to 0..1, and redraws.
     */
    public final void setBreath(
            float level
    ) {
        this.breath = MathUtils.clamp(
                level,
                0.0f,
                1.0f
        );
        invalidate();
    }

    public final void setMuted(boolean muted) {
        // No redraw when the state is unchanged.
        if (this.muted == muted) {
            return;
        }
        this.muted = muted;
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        ValueAnimator valueAnimator = this.volumeAnimator;
        if (valueAnimator != null) {
            int i = 3 << 5;
            valueAnimator.cancel();
        }
        this.volumeAnimator = null;
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is laid out inside the padded content area.
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int height = (getHeight() - getPaddingTop()) - getPaddingBottom();
        int min = Math.min(
                width,
                height
        );
        if (min <= 0) {
            return;
        }
        float cx = (width / 2.0f) + getPaddingLeft();
        float cy = (height / 2.0f) + getPaddingTop();
        float size = min;
        // The arc radius is inset by half the stroke so the stroke stays inside the content
        // square. With min 300 px and a 36 px ring the radius is 132 px and the outer edge lands
        // at 150 px.
        float radius = (size / 2.0f) - (this.ringWidth / 2.0f);

        RectF rectF = this.arcRect;
        rectF.set(
                cx - radius,
                cy - radius,
                cx + radius,
                cy + radius
        );

        // Canvas angles run clockwise from 3 o'clock. Starting at 135° and sweeping 270° leaves
        // the gap at the bottom.
        canvas.drawArc(
                rectF,
                135.0f,
                270.0f,
                false,
                this.trackPaint
        );

        // A near-zero level shows only the track.
        if (this.volume > 0.005f) {
            int color = this.muted ? this.mutedColor : this.activeColor;
            this.progressPaint.setColor(color);
            canvas.drawArc(
                    rectF,
                    135.0f,
                    270.0f * this.volume,
                    false,
                    this.progressPaint
            );
        }

        // The blend fraction runs from 0.55 at breath 0 to 1.0 at breath 1.
        float blend = (0.45f * this.breath) + 0.55f;
        int blendColors = ColorUtils.blendARGB(this.breathBaseColor, this.breathTargetColor, blend);
        this.centerPaint.setColor(blendColors);
        // The disc radius is 68% of the arc radius.
        canvas.drawCircle(
                cx,
                cy,
                radius * 0.68f,
                this.centerPaint
        );
    }
}
