/*
 * Turns a 0..100 amplitude into a smoothed level and draws three filled circles centered in the
 * view, each at least baseRadius wide and growing with the level. setLevel stores the level and
 * invalidates only when it changes. onDraw reads the level to set both the radii and the
 * transparency.
 */
package com.obdevia.deviceinfo.utils;

import com.google.android.material.color.MaterialColors;
import androidx.core.math.MathUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obdevia.deviceinfo.R;

import androidx.core.graphics.ColorUtils;

/**
 * Three concentric circles. All three scale and fade together with the
 * live amplitude value so the whole element reads as one pulsing animation.
 */
public final class MicPulseView extends View {

    public float baseRadius;
    public final float maxExtraRadius;
    public float level;
    public final int ringColor;
    public final Paint paint;

    public MicPulseView(Context context) {
        this(context, null, 6);
    }

    public MicPulseView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of defaultsMask drops the attribute set.
    public MicPulseView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);

        float density = getResources().getDisplayMetrics().density;
        baseRadius = 100f * density;
        maxExtraRadius = 45f * density;

        Integer c = MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
        ringColor = c != null ? c : 0xFF415F91;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public final float getBaseRadius() { return baseRadius; }
    public final void setBaseRadius(float value) { baseRadius = value; }

    public final void setLevel(int amplitude) {
        float lvl = MathUtils.clamp(amplitude, 0, 100) / 100f;
        // A rise is taken at once, while a fall eases down; e.g. from 0.5 with amplitude 0 the
        // level goes 0.3, then 0.18, and so on.
        float smoothed = lvl > level ? lvl : 0.6f * level + 0.4f * lvl;
        if (smoothed == level) return;
        level = smoothed;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Quiet input draws nothing at all.
        if (level <= 0.01f) return;

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        // Fade the whole element in proportion to amplitude.
        float levelAlpha = Math.min(1f, level / 0.15f);

        for (int i = 0; i < 3; i++) {
            // The largest and faintest ring is drawn first, so the smaller rings stack over it and
            // the center looks more opaque; e.g. at density 1 and level 0.5 the radii are 122.5,
            // about 114.9 and about 107.4.
            float r = baseRadius + level * maxExtraRadius * RING_SCALES[i];
            int alpha = (int) (RING_ALPHAS[i] * levelAlpha * 255f);
            paint.setColor(ColorUtils.setAlphaComponent(ringColor, alpha));
            canvas.drawCircle(cx, cy, r, paint);
        }
    }

    public static final float[] RING_SCALES = {1.0f, 0.66f, 0.33f};
    public static final float[] RING_ALPHAS  = {0.12f, 0.20f, 0.30f};
}
