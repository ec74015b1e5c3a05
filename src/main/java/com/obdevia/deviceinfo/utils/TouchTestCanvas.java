/*
 * Runs a full-screen touch coverage test. The view is split into a grid sized from its dimensions,
 * and touch events become per-pointer traces whose cells are marked in a row-major flag array. The
 * grid is redrawn with touched, untouched or missed styling. onSizeChanged builds the grid and
 * calls reset, so touches count only after layout, and onTouchEvent ignores input until then. Each
 * change reports progress to the listener; when the touched count reaches the total, the view
 * stops accepting input and asks the listener's host activity to show a pass dialog, whose buttons
 * either store the result or reset the grid.
 */
package com.obdevia.deviceinfo.utils;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.TestInfo;

import com.google.android.material.color.MaterialColors;
import androidx.core.math.MathUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tests.TouchTestActivity;

import unnamed.TouchProgressCallback;

/**
 * The grid of touch targets for {@link TouchTestActivity}. The view is divided into cells of
 * roughly 48 dp; a cell is marked once any pointer passes over it, and the test passes when
 * every cell has been touched.
 *
 * <p>Movement between two samples of a pointer is interpolated, so a fast swipe still marks
 * every cell it crosses.
 */
public final class TouchTestCanvas extends View {

    /**
     * Fill and outline ARGB colours for the untouched and missed cell states; onDraw picks one
     * pair per cell, while touched cells are filled in touchedColor and drawn without an outline.
     */
    private static final int UNTOUCHED_COLOR = 0xFF15171C;

    private static final int UNTOUCHED_STROKE_COLOR = 0xFF2A2E36;

    private static final int MISSED_FILL_COLOR = 0x4DFF9F43;

    private static final int MISSED_STROKE_COLOR = 0xFFFF9F43;
    /**
     * Display density, kept so onDraw can set stroke widths in dp on each frame.
     */
    public final float density;
    /**
     * 48 dp in pixels; onSizeChanged divides the view size by it to choose the column and row
     * counts.
     */
    public final float touchTargetSize;
    public final float cellInset;
    public final float cornerRadius;

    /**
     * Paint for the cell fills.
     */
    public final Paint fillPaint;
    /**
     * Shared outline paint; onDraw resets its colour and width for each untouched or missed cell
     * because the two states use different values.
     */
    public final Paint strokePaint;
    /**
     * Reused for every cell in onDraw, so no rectangle is allocated per cell per frame.
     */
    public final RectF cellRect = new RectF();

    /**
     * The colour of touched cells: the theme's primary in dark mode, its inverse primary otherwise.
     */
    public final int touchedColor;

    /**
     * Per-cell touched flags, row-major. Sized once the view is laid out.
     */
    public boolean[] touchedCells = new boolean[0];
    /**
     * Grid shape and cell size in pixels, set by onSizeChanged; cells are stretched so that
     * columns times cellWidth equals the view width.
     */
    public int columns;
    public int rows;
    public float cellWidth;
    public float cellHeight;
    /**
     * Number of true entries in touchedCells, kept in step by markCell and zeroed by reset.
     */
    public int touchedCount;

    /**
     * Set when every cell is touched; onTouchEvent then ignores input until reset clears it.
     */
    public boolean finished;

    /**
     * When set, cells that are still untouched are highlighted as missed.
     */
    public boolean showMissed;
    /**
     * Last known position of each live pointer, keyed by pointer id, so trackPointer can
     * interpolate from it; an id with no entry starts a new trace.
     */
    public final SparseArray activePointers = new SparseArray();

    /**
     * Receives progress after reset and after any touch that marks a cell, and supplies the host
     * activity for the pass dialog.
     */
    public TouchProgressCallback listener;

    public TouchTestCanvas(Context context) {
        this(context, null, 6);
    }

    public TouchTestCanvas(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public TouchTestCanvas(Context context, AttributeSet attrs, int i) {
        // Bit 2 of i drops attrs: the one-argument constructor passes 6, the two-argument one
        // passes 4 and keeps attrs.
        super(context, (i & 2) != 0 ? null : attrs, 0);
        float f = getResources().getDisplayMetrics().density;
        this.density = f;
        this.touchTargetSize = f * 48.0f;
        // Each cell gives up half of the 2 dp gap between neighbouring cells
        this.cellInset = (f * 2.0f) / 2.0f;
        this.cornerRadius = 6.0f * f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint2;
        // Night mode decides which primary tone marks touched cells; if the theme lacks the
        // attribute, a fixed colour is used.
        boolean isDark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        Integer p = MaterialColors.getColorOrNull(context, isDark ? R.attr.colorPrimary : R.attr.colorPrimaryInverse);
        this.touchedColor = p != null ? p : 0xFF3DDC84;
    }

    /**
     * The number of cells in the grid. Only meaningful after the view has been laid out.
     */
    public final int getTotalCount() {
        return columns * rows;
    }

    /**
     * The number of cells touched so far.
     */
    public final int getTouchedCount() {
        return touchedCount;
    }

    /**
     * Marks the cell the point (x, y) falls in, if it is on-screen and not already touched.
     *
     * @return true if this touch newly touched that cell
     */
    public final boolean markCell(float x, float y) {
        // Points outside the view are ignored rather than clamped onto edge cells, so a trace
        // leaving the screen marks nothing beyond it.
        if (x < 0.0f || y < 0.0f || x >= getWidth() || y >= getHeight()) {
            return false;
        }
        // Clamping keeps float rounding from putting an x just below getWidth into column ==
        // columns. Example: with cellWidth 135, x = 500 gives 3.7, so column 3.
        int column = MathUtils.clamp((int) (x / this.cellWidth), 0, this.columns - 1);
        int row = MathUtils.clamp((int) (y / this.cellHeight), 0, this.rows - 1);
        // Row-major index, the same layout onDraw reads.
        int index = (row * this.columns) + column;
        if (this.touchedCells[index]) {
            return false;
        }
        this.touchedCells[index] = true;
        this.touchedCount++;
        return true;
    }

    /**
     * Forgets every touched cell, for a fresh run.
     */
    public final void reset() {
        // The array is sized from the current grid, so a call from onSizeChanged also discards
        // progress when the view is resized.
        this.touchedCells = new boolean[getTotalCount()];
        this.touchedCount = 0;
        int i = 4 & 4;
        this.finished = false;
        this.activePointers.clear();
        // Also invalidates, which redraws the cleared grid.
        setShowMissed(false);
        TouchProgressCallback progressListener = this.listener;
        if (progressListener != null) {
            // Reports 0 of the total so the listener's progress display restarts.
            progressListener.onProgress(this.touchedCount, getTotalCount());
        }
    }

    /**
     * Marks every cell on the line from the pointer's last position to (x, y), sampled at a third
     * of the smaller cell side, so that samples far apart do not skip cells.
     *
     * @return true if any cell was newly touched
     */
    public final boolean trackPointer(float x, float y, int pointerId) {
        boolean newlyTouched;
        PointF pointF = (PointF) this.activePointers.get(pointerId);
        // First sample of a pointer: only its own cell is marked, and its position is stored as
        // the start of the trace.
        if (pointF == null) {
            this.activePointers.put(pointerId, new PointF(x, y));
            return markCell(x, y);
        }
        float dx = x - pointF.x;
        float dy = y - pointF.y;
        float min = Math.min(this.cellWidth, this.cellHeight);
        int i = 2 ^ 0;
        // Samples are spaced at most a third of the smaller cell side apart. Example: cells of 135
        // by 129.4 px give a 43.1 px spacing, so a 300 px move needs ceil(6.96) = 7 samples.
        int steps = (int) (float) Math.ceil((float) Math.hypot(dx, dy) / (min / 3.0f));
        int i3 = 3 & 4;
        // A zero-length move gives 0 steps; forcing at least one sample still checks the end
        // point.
        int sampleCount = Math.max(1, steps);
        boolean anyTouched = false;
        // Starts at 1 because the previous position, fraction 0, was already marked on the earlier
        // call.
        int sample = 1;
        if (1 <= sampleCount) {
            while (true) {
                float fraction = (float) sample / sampleCount;
                // markCell runs before the flag is tested, so every sample is marked even after an
                // earlier sample touched a new cell.
                newlyTouched = markCell(pointF.x + (dx * fraction), pointF.y + (dy * fraction));
                if (newlyTouched || anyTouched) {
                    anyTouched = true;
                }
                if (sample == sampleCount) {
                    break;
                }
                sample++;
            }
        }
        // The end point becomes the start of this pointer's next segment.
        pointF.set(x, y);
        return anyTouched;
    }

    public final float getCellWidth() {
        return this.cellWidth;
    }

    public final int getColumns() {
        return this.columns;
    }

    public final TouchProgressCallback getListener() {
        return this.listener;
    }

    public final int getRows() {
        return this.rows;
    }

    public final boolean getShowMissed() {
        return this.showMissed;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is painted first, so it shows even before the grid exists.
        canvas.drawColor(-16777216);
        // Before layout, or while the grid size and array disagree, only the background is drawn.
        if (this.touchedCells.length != getTotalCount()) {
            return;
        }
        for (int i = 0; i < this.rows; i++) {
            for (int column = 0; column < this.columns; column++) {
                float width = this.cellWidth;
                float inset = this.cellInset;
                float height = this.cellHeight;
                // Cell bounds are inset on every side by cellInset, which leaves the gap between
                // neighbours.
                this.cellRect.set((column * width) + inset, (i * height) + inset, ((column + 1) * width) - inset, ((i + 1) * height) - inset);
                boolean touched = this.touchedCells[(this.columns * i) + column];
                float cornerRadius = this.cornerRadius;
                Paint paint = this.fillPaint;
                if (touched) {
                    paint.setColor(this.touchedColor);
                    canvas.drawRoundRect(this.cellRect, cornerRadius, cornerRadius, paint);
                } else if (this.showMissed) {
                    paint.setColor(MISSED_FILL_COLOR);
                    Paint missedStroke = this.strokePaint;
                    missedStroke.setColor(MISSED_STROKE_COLOR);
                    missedStroke.setStrokeWidth(this.density * 2.0f);
                    canvas.drawRoundRect(this.cellRect, cornerRadius, cornerRadius, paint);
                    canvas.drawRoundRect(this.cellRect, cornerRadius, cornerRadius, missedStroke);
                } else {
                    paint.setColor(UNTOUCHED_COLOR);
                    Paint untouchedStroke = this.strokePaint;
                    untouchedStroke.setColor(UNTOUCHED_STROKE_COLOR);
                    untouchedStroke.setStrokeWidth(this.density);
                    canvas.drawRoundRect(this.cellRect, cornerRadius, cornerRadius, paint);
                    canvas.drawRoundRect(this.cellRect, cornerRadius, cornerRadius, untouchedStroke);
                }
            }
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size leaves the previous grid in place.
        if (w > 0 && h > 0) {
            // At least 4 columns and rows. Example: density 2.75 gives a 132 px target, so a 1080
            // by 2200 view gets round(8.18) = 8 columns and round(16.67) = 17 rows, with cells of
            // 135 by 129.4 px.
            this.columns = Math.max(4, Math.round(w / this.touchTargetSize));
            this.rows = Math.max(4, Math.round(h / this.touchTargetSize));
            this.cellWidth = (float) w / this.columns;
            this.cellHeight = (float) h / this.rows;
            // Rebuilds the flag array for the new grid and restarts the run.
            reset();
        }
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int i = 0 >> 1;
        // Input is ignored once finished and before the grid is built, which also keeps
        // trackPointer from dividing by a zero cell size. The method still returns true, so the
        // gesture keeps arriving here.
        if (!this.finished && getTotalCount() != 0 && this.touchedCells.length == getTotalCount()) {
            boolean changed = false;
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // A pointer going down starts a fresh trace
                int actionIndex = motionEvent.getActionIndex();
                int downPointerId = motionEvent.getPointerId(actionIndex);
                // Forgetting any old position keeps the new touch from being joined by a line to
                // where an earlier gesture ended.
                this.activePointers.remove(downPointerId);
                changed = trackPointer(motionEvent.getX(actionIndex), motionEvent.getY(actionIndex), downPointerId);
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                // The last pointer lifting ends every trace; performClick notifies click listeners
                // of the finished gesture.
                this.activePointers.clear();
                super.performClick();
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                int pointerCount = motionEvent.getPointerCount();
                int i2 = 0 >> 4;
                for (int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++) {
                    int pointerId = motionEvent.getPointerId(pointerIndex);
                    // Historical samples batched into this move are replayed in order before the
                    // current position, so the trace follows the real path of the finger.
                    int historySize = motionEvent.getHistorySize();
                    for (int historyIndex = 0; historyIndex < historySize; historyIndex++) {
                        // trackPointer sits left of the || so it runs for every sample, even after
                        // changed is already true.
                        if (trackPointer(motionEvent.getHistoricalX(pointerIndex, historyIndex), motionEvent.getHistoricalY(pointerIndex, historyIndex), pointerId) || changed) {
                            changed = true;
                        }
                    }
                    if (trackPointer(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex), pointerId) || changed) {
                        changed = true;
                    }
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                this.activePointers.clear();
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // Only the lifted pointer's trace ends; the other pointers carry on.
                this.activePointers.remove(motionEvent.getPointerId(motionEvent.getActionIndex()));
            }
            // Redraw and progress callbacks happen only when a cell was newly marked, not on every
            // event.
            if (changed) {
                invalidate();
                TouchProgressCallback progressListener = this.listener;
                if (progressListener != null) {
                    progressListener.onProgress(this.touchedCount, getTotalCount());
                }
                // touchedCount equals the total only when every cell is marked, because markCell
                // counts each cell once.
                if (this.touchedCount == getTotalCount()) {
                    this.finished = true;
                    this.activePointers.clear();
                    TouchProgressCallback progressListener2 = this.listener;
                    if (progressListener2 != null) {
                        TouchTestActivity activity = progressListener2.host;
                        // No dialog is shown on an activity that is finishing or destroyed.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return true;
                        }
                        TouchTestCanvas canvas = activity.touchCanvas;
                        // The total is read back through the activity's canvas reference, falling
                        // back to 0 when it has none.
                        int totalCount = canvas != null ? canvas.getTotalCount() : 0;
                        AlertDialog dialog = activity.resultDialog;
                        if (dialog != null) {
                            // An earlier result dialog is dismissed so only one is on screen.
                            dialog.dismiss();
                        }
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        builder.setIcon(R.drawable.ic_test_success);
                        builder.setTitle(R.string.touch_test_passed);
                        Object[] objArr = {Integer.valueOf(totalCount)};
                        int i6 = 7 >> 7;
                        builder.setMessage(activity.getString(R.string.touch_test_passed_message, objArr));
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        builder.setCancelable(false);
                        int i7 = 5 | 5;
                        // Done stores a result of 1 under the touch key; Test again calls reset,
                        // which clears finished and the grid.
                        builder.setPositiveButton(R.string.done, (d, w) -> TestInfo.storeResult(activity, "touch", 1));
                        builder.setNegativeButton(R.string.test_again, (d, w) -> reset());
                        // Kept so that a later pass can dismiss this dialog.
                        activity.resultDialog = builder.show();
                    }
                }
            }
        }
        return true;
    }

    public final void setListener(TouchProgressCallback listener) {
        this.listener = listener;
    }

    public final void setShowMissed(boolean showMissed) {
        // Redraws so that missed cells appear or disappear at once.
        this.showMissed = showMissed;
        invalidate();
    }
}
