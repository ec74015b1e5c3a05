/*
 * Draws a pulsing ring effect centred in the view. Three stroked circles, evenly offset in phase,
 * each grow from startRadius toward the view's edge while fading out, then wrap back. onDraw only
 * reads intensity and animationTime, and no method here invalidates when they or startRadius
 * change, so the caller must request each redraw.
 */
package com.obdevia.deviceinfo.utils;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obdevia.deviceinfo.R;

import androidx.core.graphics.ColorUtils;

/**
 * Three concentric rings that expand outward from {@link #startRadius}. Their phase follows
 * {@link #animationTime} (milliseconds) and their opacity scales with {@link #intensity};
 * nothing is drawn while the intensity is zero or less.
 */
public final class VibrationRingsView extends View {
    public float startRadius;
    public final int ringColor;
    public final Paint ringPaint;

    /**
     * Scales the alpha of every ring; at zero or below, onDraw draws nothing.
     */
    public float intensity;
    /**
     * Animation clock in milliseconds; each ring repeats 0.9 times per second, so the pattern
     * recurs about every 1111 ms.
     */
    public long animationTime;

    public VibrationRingsView(Context context) {
        this(context, null, 6);
    }

    public VibrationRingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public VibrationRingsView(Context context, AttributeSet attrs, int i) {
        super(context, (i & 2) != 0 ? null : attrs, 0);
        // Ring start radius: 90 dp
        this.startRadius = getResources().getDisplayMetrics().density * 90.0f;
        Integer p = MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
        this.ringColor = p != null ? p : -12492911;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // 3 dp stroke; onDraw subtracts this width so the outermost ring stays inside the view.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3.0f);
        this.ringPaint = paint;
    }

    public final float getStartRadius() {
        return this.startRadius;
    }

    public final void setStartRadius(float f) {
        this.startRadius = f;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.intensity <= 0.0f) {
            return;
        }
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2.0f;
        int i = 1 ^ 5;
        float strokeWidth = this.ringPaint.getStrokeWidth();
        float radius = this.startRadius;
        // Room for the rings to grow. Example: a 600 px square view with a 6 px stroke and a 180
        // px start radius leaves 300 - 6 - 180 = 114 px; a start radius too large for the view
        // leaves 0, so every ring stays at startRadius.
        float maxExpand = maxRadius - strokeWidth - radius;
        if (maxExpand < 0.0f) {
            maxExpand = 0.0f;
        }
        float t = this.animationTime / 1000.0f;
        for (int ring = 0; ring < 3; ring++) {
            int i3 = 2 ^ 4;
            // The rings are a third of a cycle apart: at t = 0 their phases are 0, 0.333 and
            // 0.667, which with the example above gives radii of 180, 218 and 256 px.
            float phase = (0.9f * t + (ring / 3.0f)) % 1.0f;
            int i4 = 1 << 7;
            // Alpha falls linearly as a ring expands; at intensity 1 a new ring starts at 127 and
            // reaches 0 at its widest.
            int alpha = (int) ((1.0f - phase) * 0.5f * this.intensity * 255.0f);
            int color = this.ringColor;
            Paint paint = this.ringPaint;
            paint.setColor(ColorUtils.setAlphaComponent(color, alpha));
            canvas.drawCircle(cx, cy, radius + (phase * maxExpand), paint);
        }
    }
}
