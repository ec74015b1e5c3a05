/*
 * Draws a right-aligned row of vertical round-capped bars, one for each entry of the levels array.
 * The array is read as a ring that starts at startIndex. Each bar's height follows its loudness,
 * and its color switches from the inactive color to the active color above 0.04. onSizeChanged
 * resizes the array to the number of bars that fit across the padded width, and it clears the
 * array whenever that count changes.
 */
package com.obdevia.deviceinfo.utils;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obdevia.deviceinfo.R;


public final class MicWaveformView extends View {

    public final float barWidth;
    public final float barGap;
    public final float minBarHeight;
    public final int activeColor;
    public final int inactiveColor;
    public final Paint barPaint;
    public float[] levels;
    public int startIndex;
    public float animProgress;

    public MicWaveformView(Context context) { this(context, null, 6); }
    public MicWaveformView(Context context, AttributeSet attrs) { this(context, attrs, 4); }

    // Bit 2 of defaultsMask drops the attribute set.
    public MicWaveformView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);

        float density = getResources().getDisplayMetrics().density;
        barWidth = 4f * density;
        barGap = 3f * density;
        minBarHeight = 2f * density;

        Integer ap = MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
        activeColor = ap != null ? ap : 0xFF3F51B5;
        Integer id = MaterialColors.getColorOrNull(context, R.attr.colorOutlineVariant);
        inactiveColor = id != null ? id : 0xFFC4C6D0;

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);

        levels = new float[0];
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float usableWidth = w - getPaddingLeft() - getPaddingRight();
        // For n bars, n widths and n-1 gaps are needed, so adding one gap before dividing solves
        // for n; e.g. at density 1 with 100px usable, 103/7 gives 14 bars, which use 95px. The
        // result is never below 1.
        int barCount = Math.max(1, (int) ((usableWidth + barGap) / (barWidth + barGap)));
        if (barCount != levels.length) {
            levels = new float[barCount];
            startIndex = 0;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (levels.length == 0) return;

        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = getPaddingTop() + height / 2f;
        // Round caps reach half a bar width past each end, so a full width is reserved to keep the
        // caps inside the padding.
        float maxBarHeight = Math.max(0f, height - barWidth);
        // The minimum bar height is capped so a very short view never draws a bar taller than the
        // space it has.
        float minVisible = Math.min(minBarHeight, maxBarHeight);
        float totalWidth = levels.length * barWidth + (levels.length - 1) * barGap;
        // The stroke is centered on x, so half a bar width is added to make the rightmost bar end
        // flush with the right padding.
        float startX = getWidth() - getPaddingRight() - totalWidth + barWidth / 2f;

        for (int i = 0; i < levels.length; i++) {
            // Wraps around the array so bar i shows the entry startIndex+i positions along.
            float loudness = levels[(startIndex + i) % levels.length];
            float visibleHeight = Math.max(minVisible, loudness * maxBarHeight);
            int color = loudness > 0.04f ? activeColor : inactiveColor;
            barPaint.setColor(color);
            canvas.drawLine(startX, centerY - visibleHeight / 2f, startX, centerY + visibleHeight / 2f, barPaint);
            startX += barWidth + barGap;
        }
    }

}
