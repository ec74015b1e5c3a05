/*
 * Animates a proximity-sensor illustration inside a circle: a phone outline with an earpiece slit
 * and a sensor dot, and a hand icon above it. setNear animates nearFraction between 0 and 1, and
 * each animation frame triggers a redraw. onDraw reads nearFraction both to move the hand down
 * toward the phone and to blend the sensor dot and hand toward the accent color. The hand comes
 * from a fixed 24-unit vector path that the constructor parses once. All shapes are laid out on a
 * 150-unit grid that is scaled to the view's smaller side.
 */
package com.obdevia.deviceinfo.utils;

import androidx.core.graphics.PathParser;

import com.google.android.material.color.MaterialColors;
import androidx.core.graphics.ColorUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obdevia.deviceinfo.R;


public final class ProximityView extends View {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final RectF bounds;
    public final Path circlePath;
    public final Path iconPath;
    public final Path transformedPath;
    public final Matrix transform;

    /**
     * Theme colors are read once at construction; a theme change needs a new view to take effect.
     */
    public final int backgroundColor;
    public final int iconColor;
    public final int outlineColor;
    public final int bodyColor;
    public final int accentColor;

    /**
     * 0 means far and 1 means near. The animator created in setNear writes this value on each
     * frame.
     */
    public float nearFraction = 0f;
    public ValueAnimator animator;

    public ProximityView(Context context) {
        this(context, null);
    }

    public ProximityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getColorOrNull yields null when the theme lacks the attribute, in which case the fixed
        // fallback color is used.
        Integer bg = MaterialColors.getColorOrNull(context, R.attr.colorSurfaceContainerHigh);
        backgroundColor = bg != null ? bg : 0xFFE7E8EE;
        Integer variant = MaterialColors.getColorOrNull(context, R.attr.colorOnSurfaceVariant);
        iconColor = variant != null ? variant : 0xFF44474E;
        Integer outline = MaterialColors.getColorOrNull(context, R.attr.colorOutline);
        outlineColor = outline != null ? outline : 0xFF74777F;
        Integer outlineVar = MaterialColors.getColorOrNull(context, R.attr.colorOutlineVariant);
        bodyColor = outlineVar != null ? outlineVar : 0xFFC4C6D0;
        Integer primary = MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
        accentColor = primary != null ? primary : 0xFF415F91;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        bounds = new RectF();
        circlePath = new Path();

        String handPathData = "M21,16c0,4.42-3.58,8-8,8c-3.26,0-6.19-1.99-7.4-5.02l-3.03-7.61C2.26,10.58,3,9.79,3.81,10.05l0.79,0.26 c0.56,0.18,1.02,0.61,1.24,1.16l1.28,3.21C7.2,14.88,7.38,15,7.58,15H8V3.25C8,2.56,8.56,2,9.25,2s1.25,0.56,1.25,1.25v8.25 c0,0.28,0.22,0.5,0.5,0.5l0,0c0.28,0,0.5-0.22,0.5-0.5V1.25C11.5,0.56,12.06,0,12.75,0S14,0.56,14,1.25V11.5 c0,0.28,0.22,0.5,0.5,0.5l0,0c0.28,0,0.5-0.22,0.5-0.5V2.75c0-0.69,0.56-1.25,1.25-1.25c0.69,0,1.25,0.56,1.25,1.25v8.75 c0,0.28,0.22,0.5,0.5,0.5l0,0c0.28,0,0.5-0.22,0.5-0.5V5.75c0-0.69,0.56-1.25,1.25-1.25S21,5.06,21,5.75V16z";
        // A parse failure leaves the icon path null, so the hand is simply not drawn
        Path path = null;
        try {
            Path parsed = new Path();
            PathParser.PathDataNode[] segments = PathParser.createNodesFromPathData(handPathData);
            // The inner catch only adds the path text to the error message; the outer catch prints
            // it and leaves path as null.
            try {
                PathParser.nodesToPath(segments, parsed);
                path = parsed;
            } catch (RuntimeException e) {
                throw new RuntimeException("Error in parsing " + handPathData, e);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        iconPath = path;
        transformedPath = new Path();
        transform = new Matrix();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling stops the update listener from invalidating a view that is no longer
        // attached.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draws a phone outline with its proximity sensor and a hand that slides down
        // over it as nearFraction grows; sensor and hand blend into the accent color
        super.onDraw(canvas);

        // Nothing is drawn until the view has a nonzero size.
        float side = Math.min(getWidth(), getHeight());
        if (side <= 0) return;

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = side / 2f;

        fillPaint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, fillPaint);

        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip limits everything below to the background circle, so parts of the hand above it
        // are cut off; the finally block always restores the canvas.
        int save = canvas.save();
        canvas.clipPath(circlePath);
        try {
            // k converts grid units to pixels so that 150 units fill 75% of the smaller side; a
            // 300 px side gives k = 1.5. x0 and y0 center a 120 × 150-unit box on the view, and
            // the circle's radius equals 100 units.
            float k = side * 0.75f / 150f;
            float x0 = cx - 60f * k;
            float y0 = cy - 75f * k;

            // Phone outline
            strokePaint.setColor(iconColor);
            strokePaint.setStrokeWidth(3f * k);
            // The phone body spans units 30–92 horizontally and 10–140 vertically inside the box.
            bounds.set(x0 + 30f * k, y0 + 10f * k, x0 + 92f * k, y0 + 140f * k);
            canvas.drawRoundRect(bounds, 12f * k, 12f * k, strokePaint);

            // Earpiece slit + proximity sensor, blended in the accent when near
            float sensorY = y0 + 20f * k;
            canvas.drawLine(x0 + 52f * k, sensorY, x0 + 70f * k, sensorY, strokePaint);
            // The sensor dot blends linearly from the body color to the accent; at nearFraction
            // 0.5 it is halfway between the two.
            fillPaint.setColor(ColorUtils.blendARGB(bodyColor, accentColor, nearFraction));
            canvas.drawCircle(x0 + 78f * k, sensorY, 4f * k, fillPaint);

            // Hand icon (24-unit path) rotated to point down, sliding in from the top
            if (iconPath != null) {
                // The hand's top edge moves from -55 units (mostly above the clipped circle) to -3
                // units as nearFraction goes from 0 to 1.
                float drop = -55f + 52f * nearFraction;
                // The order matters: first scale the 24-unit icon to 64 units, then rotate 180°
                // about the center of that scaled square so the hand points down, and only then
                // move it into place.
                float tk = 64f * k / 24f;
                transform.setScale(tk, tk);
                transform.postRotate(180f, 64f * k / 2f, 64f * k / 2f);
                transform.postTranslate(x0 + 56f * k, y0 + drop * k);
                iconPath.transform(transform, transformedPath);
                fillPaint.setColor(ColorUtils.blendARGB(outlineColor, accentColor, nearFraction));
                canvas.drawPath(transformedPath, fillPaint);
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }

    public final void setNear(boolean near) {
        final float targetFraction = near ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }

        // The animation starts from the current nearFraction, so reversing direction halfway
        // continues smoothly instead of jumping to an end value.
        animator = ValueAnimator.ofFloat(nearFraction, targetFraction);
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> { nearFraction = (Float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }
}
