/*
 * Draws a soft, pulsing radial glow in the theme's primary color, centered in the view.
 * onSizeChanged builds the gradient shader for the current size. onDraw draws only once a shader
 * exists and glowLevel exceeds 0.01, with opacity taken from glowLevel scaled by pulsePhase.
 * startPulse runs an endless back-and-forth animator on pulsePhase. The pulseRequested flag
 * survives detaching, so onAttachedToWindow restarts the pulse after onDetachedFromWindow has
 * cancelled and dropped the animator.
 */
package com.obdevia.deviceinfo.utils;

import com.google.android.material.color.MaterialColors;
import androidx.core.math.MathUtils;
import androidx.core.graphics.ColorUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.obdevia.deviceinfo.R;


public final class TorchGlowView extends View {

    public final Paint glowPaint;
    public final int glowColor;
    /**
     * Overall glow strength, expected between 0 and 1; the final alpha is clamped to 0–255 in
     * onDraw.
     */
    public float glowLevel = 0f;
    public float pulsePhase = 0f;
    public ValueAnimator glowAnimator;
    public ValueAnimator pulseAnimator;
    /**
     * Remembers that a pulse was asked for, so the pulse can be restarted after a detach has
     * cleared pulseAnimator.
     */
    public boolean pulseRequested = false;

    public TorchGlowView(Context context) {
        this(context, null);
    }

    public TorchGlowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Integer primary = MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
        glowColor = primary != null ? primary : 0xFF415F91;

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.FILL);
    }

    public final void startPulse() {
        pulseRequested = true;
        // Calling startPulse again while a pulse runs only sets the flag; no second animator is
        // started.
        if (pulseAnimator != null) {
            return;
        }
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator.setDuration(1400L);
        // The phase rises from 0 to 1 over 1400 ms, falls back over the next 1400 ms, and repeats
        // without end.
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.addUpdateListener(a -> { pulsePhase = (Float) a.getAnimatedValue(); invalidate(); });
        pulseAnimator.start();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pulseRequested) {
            startPulse();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (glowAnimator != null) {
            glowAnimator.cancel();
        }
        glowAnimator = null;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        pulseAnimator = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when the glow is effectively off or when no gradient exists yet because
        // the view has not been sized.
        if (glowLevel <= 0.01f) return;
        if (glowPaint.getShader() == null) return;
        // The pulse scales strength between 60% and 100%. For example, glowLevel 0.5 at phase 0
        // gives 0.3, so the alpha is 76.
        float mod = glowLevel * (0.6f + 0.39999998f * pulsePhase);
        glowPaint.setAlpha(MathUtils.clamp((int) (mod * 255), 0, 255));
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, glowPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient fills the largest centered circle: alpha 150 at the center, 60 halfway out,
        // and fully transparent at the edge. The paint alpha set in onDraw then scales all of
        // these.
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) return;
        int[] colors = new int[]{
                ColorUtils.setAlphaComponent(glowColor, 150),
                ColorUtils.setAlphaComponent(glowColor, 60),
                Color.TRANSPARENT
        };
        float[] stops = new float[]{0f, 0.5f, 1f};
        RadialGradient gradient = new RadialGradient(w / 2f, h / 2f, radius, colors, stops, Shader.TileMode.CLAMP);
        glowPaint.setShader(gradient);
    }
}
