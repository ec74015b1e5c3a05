/*
 * Draws one full-view test pattern chosen by the current DisplayPattern: a solid palette color,
 * vertical bands of the whole palette, a horizontal black-to-white gradient, a hairline grid, a
 * tiled checkerboard, or one of two fixed solid fills. setPattern and setColorIndex only store
 * state and invalidate, so onDraw repaints from the fields. onSizeChanged rebuilds the gradient
 * for the new width. The paints and the checker shader are built once in the constructor and
 * reused on every frame.
 */
package com.obdevia.deviceinfo.utils;

import androidx.core.math.MathUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayPattern;

public final class DisplayPatternView extends View {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint shaderPaint;
    public final int gridSpacing;
    public DisplayPattern pattern;
    public int colorIndex;
    public LinearGradient gradient;

    public DisplayPatternView(Context context) {
        this(context, null, 6);
    }

    public DisplayPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of defaultsMask drops the attribute set.
    public DisplayPatternView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        pattern = DisplayPattern.COLORS;

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // A width of 0 makes Android draw a one-pixel hairline whatever the canvas scale.
        strokePaint.setStrokeWidth(0f);
        strokePaint.setColor(Color.BLACK);

        shaderPaint = new Paint();
        // Without filtering, the 2x2 blocks keep hard edges when the tiled bitmap is scaled.
        shaderPaint.setFilterBitmap(false);
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Halving both coordinates groups pixels into 2x2 blocks; e.g. (1,0) gives 0+0,
                // which is even, so black, and (2,0) gives 1+0, which is odd, so white.
                int color = ((i / 2 + j / 2) % 2 == 0) ? Color.BLACK : Color.WHITE;
                bmp.setPixel(i, j, color);
            }
        }
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        shaderPaint.setShader(shader);

        // 16dp rounded to pixels, with a floor of 8px; e.g. density 0.4 gives 6, which is raised
        // to 8.
        int gridSpacingPx = Math.round(16 * getResources().getDisplayMetrics().density);
        gridSpacing = gridSpacingPx < 8 ? 8 : gridSpacingPx;
    }

    public final DisplayPattern getPattern() {
        return pattern;
    }

    public final int getColorIndex() {
        return colorIndex;
    }

    public final void setColorIndex(int index) {
        // Keeps the index valid for palette; e.g. 7 becomes 4 and -1 becomes 0.
        int clamped = MathUtils.clamp(index, 0, colorCount - 1);
        colorIndex = clamped;
        invalidate();
    }

    public final void setPattern(DisplayPattern newPattern) {
        if (pattern == newPattern) return;
        pattern = newPattern;
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans exactly the view width, so it stays null until the width is positive,
        // and the gradient case draws nothing until then.
        gradient = w > 0
                ? new LinearGradient(0f, 0f, w, 0f, Color.BLACK, Color.WHITE, Shader.TileMode.CLAMP)
                : null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Nothing is drawn before layout gives both dimensions a positive size.
        if (w <= 0f || h <= 0f) return;

        switch (pattern.ordinal()) {
            // Solid color from the palette
            case 0 -> {
                int color = palette[colorIndex];
                canvas.drawColor(color);
            }
            // Vertical bands of every palette color
            case 1 -> {
                // Float division lets the last band end exactly at w; e.g. w=1080 gives five 216px
                // bands.
                float bandWidth = w / colorCount;
                for (int i = 0; i < colorCount; i++) {
                    fillPaint.setColor(palette[i]);
                    canvas.drawRect(i * bandWidth, 0f, (i + 1) * bandWidth, h, fillPaint);
                }
            }
            // Horizontal black-to-white gradient
            case 2 -> {
                if (gradient != null) {
                    fillPaint.setShader(gradient);
                    canvas.drawRect(0f, 0f, w, h, fillPaint);
                    // Clearing the shader stops the gradient from tinting later solid fills that
                    // reuse fillPaint.
                    fillPaint.setShader(null);
                }
            }
            // Black grid on white
            case 3 -> {
                canvas.drawColor(Color.WHITE);
                // The half-pixel offset puts each hairline on a pixel center instead of straddling
                // two pixels.
                for (float x = 0.5f; x < w; x += gridSpacing) {
                    canvas.drawLine(x, 0f, x, h, strokePaint);
                }
                for (float y = 0.5f; y < h; y += gridSpacing) {
                    canvas.drawLine(0f, y, w, y, strokePaint);
                }
            }
            case 4 -> canvas.drawColor(-0x7F7F80);
            // Tiled 2x2 checkerboard
            case 5 -> canvas.drawRect(0f, 0f, w, h, shaderPaint);
            case 6 -> canvas.drawColor(-0xBFBFC0);
            // Any ordinal past 6 has no pattern and throws.
            default -> throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static final int[] palette = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};
    public static final int colorCount = palette.length;
}
