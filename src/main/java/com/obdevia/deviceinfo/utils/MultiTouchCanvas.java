/*
 * Draws a multi-touch test surface where each finger on the view gets a numbered, colored blob
 * with crosshair lines, and lifted fingers fade out over a short time. onTouchEvent maps
 * MotionEvent pointer ids into up to 100 fixed slots held in parallel arrays (id, position, down
 * time, up time). onDraw reads those same arrays every frame to size, color and fade each blob. A
 * slot whose id is -1 is free, and its nonzero up time drives the fade. Whenever the number of
 * active fingers changes, the count and its running maximum are pushed into the status listener;
 * onDraw keeps requesting frames only while some animation is still running.
 */
package com.obdevia.deviceinfo.utils;

import com.google.android.material.color.MaterialColors;
import androidx.core.math.MathUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tests.MultitouchTestActivity;

import java.util.Arrays;


public final class MultiTouchCanvas extends View {

    /**
     * Size of every per-slot array. When all slots hold a finger, a further finger gets no slot
     * and is not tracked or drawn.
     */
    private static final int MAX_POINTERS = 100;
    /**
     * Fade-out length after a finger lifts: fadeFactor falls linearly from 1 to 0 over these
     * milliseconds.
     */
    private static final int BLOB_JUMP_SLICE_MS = 260;
    /**
     * Duration of the ring that grows out of a blob after its finger lands, measured from the
     * slot's down time.
     */
    private static final int RING_EXPAND_MS = 450;
    /**
     * The pop-in of a new blob lasts this long, and the overshoot constant below controls how far
     * the blob swells past full size before settling.
     */
    private static final long BLOB_ENTER_MS = 220L;
    private static final float BLOB_ENTER_OVERSHOOT = 1.70158f;

    public final float density;
    public final float innerRadius;
    public final float outerRadius;
    public final float cornerRadius;

    /**
     * Pointer id owning each slot, or -1 when the slot is free. The slot index, not the pointer
     * id, selects the position, time, label and color used for drawing.
     */
    public final int[] pointerIds = new int[MAX_POINTERS];
    public final float[] touchX = new float[MAX_POINTERS];
    public final float[] touchY = new float[MAX_POINTERS];
    public final long[] downTimes = new long[MAX_POINTERS];
    /**
     * Lift time per slot. It is set when the finger leaves and reset to 0 when the fade ends or
     * the slot is claimed again, so 0 means there is nothing to fade.
     */
    public final long[] upTimes = new long[MAX_POINTERS];
    /**
     * The label of slot i is i+1, so a new finger shows the number of the lowest free slot, not a
     * running count.
     */
    public final String[] labels = new String[MAX_POINTERS];

    public int activePointers;
    public Object statusListener;

    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Five blob colors. Slot i uses index i % 5, and labelColors holds the matching on-color at
     * the same index so the number stays readable on its blob.
     */
    public final int[] activeColors;
    public final int[] labelColors;
    public final float textBaseline;

    public MultiTouchCanvas(Context context) {
        this(context, null);
    }

    public MultiTouchCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = getResources().getDisplayMetrics().density;
        // Sizes are in dp converted to pixels; at density 2 the core is 44 px, the halo 72 px and
        // the corner radius 56 px.
        innerRadius = 22f * density;
        outerRadius = 36f * density;
        cornerRadius = 28f * density;

        // Every slot starts free; indexOfPointer and the slot claiming in onTouchEvent both rely
        // on -1 meaning unused.
        Arrays.fill(pointerIds, -1);
        for (int i = 0; i < MAX_POINTERS; i++) {
            labels[i] = String.valueOf(i + 1);
        }

        backgroundPaint.setStyle(Paint.Style.FILL);

        fillPaint.setStyle(Paint.Style.FILL);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f * density);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f * density);

        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15f, getResources().getDisplayMetrics()));
        labelPaint.setFakeBoldText(true);

        activeColors = new int[]{
                themeColor(R.attr.colorPrimary, 0xFF415F91),
                themeColor(R.attr.colorTertiary, 0xFF705575),
                themeColor(R.attr.colorSecondary, 0xFF565F71),
                themeColor(R.attr.colorError, 0xFFBA1A1A),
                themeColor(R.attr.colorOnSurfaceVariant, 0xFF44474E)
        };

        labelColors = new int[]{
                themeColor(R.attr.colorOnPrimary, 0xFFFFFFFF),
                themeColor(R.attr.colorOnTertiary, 0xFFFFFFFF),
                themeColor(R.attr.colorOnSecondary, 0xFFFFFFFF),
                themeColor(R.attr.colorOnError, 0xFFFFFFFF),
                themeColor(R.attr.colorSurface, 0xFFF9F9FF)
        };

        backgroundPaint.setColor(themeColor(R.attr.colorSurfaceContainerLow, 0xFFF3F3FA));

        // Dot grid tile repeated over the background
        int tileSize = Math.max(2, (int) (22f * density));
        // The minimum of 2 px keeps the bitmap valid on very low densities. One dot drawn at the
        // tile center repeats every tile width in both directions through the REPEAT shader.
        Bitmap tile = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
        Canvas tileCanvas = new Canvas(tile);
        float center = tileSize / 2f;
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(themeColor(R.attr.colorOutlineVariant, 0xFFC4C6D0));
        tileCanvas.drawCircle(center, center, 1.3f * density, dotPaint);
        patternPaint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        // Shifts text so its vertical middle sits on the blob center. Ascent is negative, so
        // ascent -14 and descent 4 give -(-10)/2 = 5 px added to cy.
        textBaseline = -(labelPaint.ascent() + labelPaint.descent()) / 2f;
    }

    public final int themeColor(int attr, int fallback) {
        return MaterialColors.getColor(getContext(), attr, fallback);
    }

    /**
     * Linear scan over all slots; returns -1 when the id is not tracked, which callers use to
     * decide whether to claim a free slot.
     */
    public final int indexOfPointer(int id) {
        for (int i = 0; i < MAX_POINTERS; i++) {
            if (pointerIds[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns 1 while the slot's finger is down, 0 for an idle slot, and otherwise the remaining
     * share of the fade. For example, 130 ms after lift the result is 1 - 130/260 = 0.5. Once the
     * fade has run out it clears upTimes, so later calls return 0 at once and onDraw skips the
     * slot.
     */
    public final float fadeFactor(int index, long now) {
        if (pointerIds[index] != -1) {
            return 1f;
        }
        long upTime = upTimes[index];
        if (upTime == 0) {
            return 0f;
        }
        float factor = 1f - ((float) (now - upTime) / BLOB_JUMP_SLICE_MS);
        if (factor <= 0f) {
            upTimes[index] = 0;
            return 0f;
        }
        return factor;
    }

    public final Object getStatusListener() {
        return statusListener;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The drawable area is the view minus padding. The rounded clip path is rebuilt here so
        // that onDraw can reuse it on every frame without reallocating.
        bounds.set(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom()
        );

        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint labelPaint = this.labelPaint;
        Paint ringPaint = this.ringPaint;
        Paint linePaint = this.linePaint;
        Paint fillPaint = this.fillPaint;


        // The solid fill first, then the dot pattern over it in the same rounded rectangle.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, patternPaint);

        long now = SystemClock.uptimeMillis();
        boolean animating = false;

        // Clipping keeps crosshair lines and blobs inside the rounded corners; the finally block
        // restores the canvas even if drawing throws.
        int save = canvas.save();
        canvas.clipPath(clipPath);

        try {
            // Crosshairs are drawn in a separate first pass so that every blob ends up on top of
            // every line, not just the lines of lower slots.
            for (int i = 0; i < MAX_POINTERS; i++) {
                float factor = fadeFactor(i, now);
                if (factor <= 0f) {
                    continue;
                }
                linePaint.setColor(activeColors[i % activeColors.length]);
                linePaint.setAlpha((int) (70 * factor));
                canvas.drawLine(bounds.left, touchY[i], bounds.right, touchY[i], linePaint);
                canvas.drawLine(touchX[i], bounds.top, touchX[i], bounds.bottom, linePaint);
            }

            // Blob pass: the animation state decides whether another frame is requested at the end
            // of onDraw.
            for (int i = 0; i < MAX_POINTERS; i++) {
                float factor = fadeFactor(i, now);
                if (factor <= 0f) {
                    continue;
                }
                if (factor < 1f) {
                    animating = true;
                }

                float cx = touchX[i];
                float cy = touchY[i];
                int colorIndex = i % activeColors.length;
                int color = activeColors[colorIndex];

                long elapsed = now - downTimes[i];
                // Entry runs 0 to 1 over the first 220 ms. The shape curve gives 0 at entry 0 and
                // 1 at entry 1 and rises above 1 in between: at entry 0.5 it is 1 - 2.70158*0.125
                // + 1.70158*0.25 ≈ 1.09, so the blob pops in and settles.
                float entry = MathUtils.clamp(elapsed / (float) BLOB_ENTER_MS, 0f, 1f);
                if (entry < 1f) {
                    animating = true;
                }
                float shape = 1f + (BLOB_ENTER_OVERSHOOT + 1f) * (entry - 1f) * (entry - 1f) * (entry - 1f)
                        + BLOB_ENTER_OVERSHOOT * (entry - 1f) * (entry - 1f);
                // A fading blob shrinks from full size (factor 1) to 0.6 of it (factor 0), on top
                // of the entry pop.
                float radiusMultiplier = (0.6f + 0.39999998f * factor) * shape;

                // Expanding ring pulse the first time a finger lands
                float ringProgress = elapsed / (float) RING_EXPAND_MS;
                // The ring grows from innerRadius to 1.6 × outerRadius while fading out; at
                // density 1 that is 22 to 57.6 px, reached after 450 ms.
                if (ringProgress < 1f) {
                    animating = true;
                    ringPaint.setColor(color);
                    ringPaint.setAlpha((int) (150 * (1f - ringProgress) * factor));
                    float ringRadius = innerRadius + (outerRadius * 1.6f - innerRadius) * ringProgress;
                    canvas.drawCircle(cx, cy, ringRadius, ringPaint);
                }

                // A faint halo at outer radius (alpha up to 50), then the opaque core at inner
                // radius reusing the same paint.
                fillPaint.setColor(color);
                fillPaint.setAlpha((int) (50 * factor));
                canvas.drawCircle(cx, cy, outerRadius * radiusMultiplier, fillPaint);

                fillPaint.setAlpha((int) (255 * factor));
                canvas.drawCircle(cx, cy, innerRadius * radiusMultiplier, fillPaint);

                labelPaint.setColor(labelColors[colorIndex]);
                labelPaint.setAlpha((int) (255 * factor));
                canvas.drawText(labels[i], cx, cy + textBaseline, labelPaint);
            }
        } finally {
            canvas.restoreToCount(save);
        }

        // Frames are requested only while a fade, entry pop or ring is still running, so a resting
        // finger causes no continuous redraws.
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Kept to detect whether this event changed the finger count, which gates the listener
        // update at the end.
        int prevCount = this.activePointers;
        long now = SystemClock.uptimeMillis();
        int action = event.getActionMasked();

        // ACTION_UP and ACTION_CANCEL end the whole gesture, so every slot still holding an id
        // starts its fade from now.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Record the final positions, then retire every tracked pointer
            for (int i = event.getPointerCount() - 1; i >= 0; i--) {
                int index = indexOfPointer(event.getPointerId(i));
                if (index >= 0) {
                    touchX[index] = event.getX(i);
                    touchY[index] = event.getY(i);
                }
            }
            for (int i = 0; i < MAX_POINTERS; i++) {
                if (pointerIds[i] != -1) {
                    pointerIds[i] = -1;
                    upTimes[i] = now;
                    activePointers--;
                }
            }
            activePointers = 0;
        } else {
            // The pointer leaving on ACTION_POINTER_UP is skipped below and retired afterwards
            int actionIndex = (action == MotionEvent.ACTION_POINTER_UP) ? event.getActionIndex() : -1;

            // ACTION_DOWN starts a new gesture, so any slot left over from an earlier gesture is
            // retired before the new finger is assigned.
            if (action == MotionEvent.ACTION_DOWN) {
                for (int i = 0; i < MAX_POINTERS; i++) {
                    if (pointerIds[i] != -1) {
                        pointerIds[i] = -1;
                        upTimes[i] = now;
                        activePointers--;
                    }
                }
                activePointers = 0;
            }

            // Each pointer still down either updates its existing slot or claims the first free
            // one with a fresh down time, which restarts the entry pop and ring. If no slot is
            // free, index stays -1 and the pointer is ignored.
            for (int i = 0, count = event.getPointerCount(); i < count; i++) {
                if (i == actionIndex) {
                    continue;
                }
                int id = event.getPointerId(i);
                int index = indexOfPointer(id);
                if (index < 0) {
                    index = -1;
                    for (int j = 0; j < MAX_POINTERS; j++) {
                        if (pointerIds[j] == -1) {
                            pointerIds[j] = id;
                            downTimes[j] = now;
                            upTimes[j] = 0;
                            activePointers++;
                            index = j;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    touchX[index] = event.getX(i);
                    touchY[index] = event.getY(i);
                }
            }

            // The lifting pointer is retired only after the others are placed, so its slot cannot
            // be reused by another pointer within the same event.
            if (actionIndex >= 0) {
                int index = indexOfPointer(event.getPointerId(actionIndex));
                if (index >= 0) {
                    pointerIds[index] = -1;
                    upTimes[index] = now;
                    activePointers--;
                }
            }
        }

        // The listener is told only about changes, not about every move event.
        if (activePointers != prevCount && statusListener != null) {
            // The listener must be the MultitouchTestActivity,
            // otherwise this cast throws ClassCastException. maxTouchCount only ever grows.
            MultitouchTestActivity activity = (MultitouchTestActivity) statusListener;
            activity.touchCount = activePointers;
            if (activePointers > activity.maxTouchCount) {
                activity.maxTouchCount = activePointers;
            }
            activity.updateTouchDisplay();
        }
        // Every event redraws, and returning true keeps the view receiving the rest of the
        // gesture.
        invalidate();
        return true;
    }

    public final void setStatusListener(Object statusListener) {
        this.statusListener = statusListener;
    }

}
