/*
 * Draws the swipe-to-refresh spinner in two phases. While the user pulls, draw maps the indicator
 * view's top between the layout's start and end offsets to a progress from 0 to 2. It paints a
 * background circle that scales in and a circle-to-burst morph that turns with the pull. Once the
 * layout reports refreshing, it draws the wrapped LoadingIndicatorDrawable instead, rotated to
 * where the pull stopped, until this drawable is hidden. It also hands its bounds to the indicator
 * and, as the indicator's callback, passes invalidation and scheduling on to its own host.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.math.MathUtils;
import androidx.graphics.shapes.Morph;
import androidx.graphics.shapes.Shapes_androidKt;

import com.google.android.material.loadingindicator.LoadingIndicatorDrawable;
import com.google.android.material.shape.MaterialShapes;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

public final class SwipeRefreshSpinnerDrawable extends Drawable implements Drawable.Callback {
    /** The pull shape: a circle that morphs into the loading indicator's first shape, in a unit square. */
    private static final Morph PULL_MORPH = new Morph(MaterialShapes.normalize(MaterialShapes.CIRCLE, true), MaterialShapes.normalize(MaterialShapes.SOFT_BURST, true));

    public final LoadingIndicatorDrawable indicator;
    public final Paint backgroundPaint;
    public final Paint pathPaint;
    public final Path shapePath;
    public final Path transformedPath;
    public final Matrix matrix;
    /**
     * The progress the cached shapePath was built for. The initial -1 forces a build on the first
     * draw, since real progress is never below 0.
     */
    public float lastProgress;
    /**
     * Latched on the first refreshing frame and cleared only by setVisible(false). While set, the
     * indicator replaces the pull shape.
     */
    public boolean started;
    /**
     * Captured once when refreshing starts, so the spinner keeps the angle the pull reached.
     */
    public float rotation;
    public final ExpressiveSwipeRefreshLayout layout;

    public SwipeRefreshSpinnerDrawable(ExpressiveSwipeRefreshLayout layout, LoadingIndicatorDrawable indicator, int circleColor, int pathColor) {
        super();
        this.layout = layout;
        this.indicator = indicator;

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle and shape edges.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        this.backgroundPaint = paint;

        Paint pathPaint = new Paint(1);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(pathColor);
        this.pathPaint = pathPaint;

        this.shapePath = new Path();
        this.transformedPath = new Path();
        this.matrix = new Matrix();
        this.lastProgress = -1.0f;

        // As the indicator's callback, this drawable is invalidated by each indicator animation
        // frame. The indicator starts hidden until a refresh begins.
        indicator.setCallback((Drawable.Callback) this);
        indicator.setVisible(false, false, false);
    }

    public final void drawIndicator(Canvas canvas, float progress, float centerX, float centerY) {
        // Smoothstep scale-in over the first 70% of the pull
        float morphProgress = MathUtils.clamp(progress / 0.7f, 0.0f, 1.0f);
        // Smoothstep: progress 0.35 gives morphProgress 0.5 and scale 0.5 × 0.5 × (3 − 1) = 0.5.
        // Any progress of 0.7 or more gives scale 1.
        float scale = morphProgress * morphProgress * (3.0f - morphProgress * 2.0f);
        canvas.scale(scale, scale, centerX, centerY);
        canvas.drawCircle(centerX, centerY, this.layout.containerSize / 2.0f, this.backgroundPaint);

        // The morph holds the burst shape past progress 1, while the rotation below keeps growing
        // up to 180 degrees at progress 2.
        float shapeProgress = progress > 1.0f ? 1.0f : progress;

        // The morph is rebuilt only when progress changes; unchanged frames reuse the cached path.
        if (shapeProgress != this.lastProgress) {
            this.shapePath.rewind();
            Shapes_androidKt.toPath(PULL_MORPH, shapeProgress, this.shapePath);
            this.lastProgress = shapeProgress;
        }

        // The unit-square path is scaled to indicatorSize and shifted by half that size so its
        // center lands on the bounds' center. It is then rotated about that center.
        float scaledSize = this.layout.indicatorSize;
        this.matrix.setScale(scaledSize, scaledSize);
        float offset = scaledSize / 2.0f;
        this.matrix.postTranslate(centerX - offset, centerY - offset);
        this.matrix.postRotate(90.0f * progress, centerX, centerY);

        this.shapePath.transform(this.matrix, this.transformedPath);
        canvas.drawPath(this.transformedPath, this.pathPaint);
    }

    /**
     * Alpha and color filter are ignored, so both paints keep their constructor colors.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        View indicatorView = this.layout.indicatorView;
        if (indicatorView == null) {
            return;
        }
        int start = this.layout.getProgressViewStartOffset();
        int distance = this.layout.getProgressViewEndOffset() - start;
        // Flooring the distance at 1 avoids division by zero when the end offset equals or
        // precedes the start.
        if (distance < 1) {
            distance = 1;
        }
        // Example: start 0, end 100 and indicator top 150 give progress 1.5. A top above the start
        // offset gives 0.
        float progress = MathUtils.clamp((float) (indicatorView.getTop() - start) / (float) distance, 0.0f, 2.0f);
        // Latches once per refresh. Progress 1.5 fixes the rotation at 135 degrees, and the
        // indicator is shown with its animation restarted.
        if (this.layout.isRefreshing() && !this.started) {
            this.started = true;
            this.rotation = progress * 90.0f;
            this.indicator.setVisible(true, true, true);
        }
        float centerX = this.getBounds().exactCenterX();
        float centerY = this.getBounds().exactCenterY();
        // The saved count undoes the rotation or scale on every path, including the early return
        // in the started branch.
        int count = canvas.save();
        try {
            if (this.started) {
                canvas.rotate(this.rotation, centerX, centerY);
                this.indicator.draw(canvas);
                return;
            }
            this.drawIndicator(canvas, progress, centerX, centerY);
        } finally {
            canvas.restoreToCount(count);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.layout.containerSize;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.layout.containerSize;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the round shapes leave the corners of the bounds
        // transparent.
        return -3;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        drawable.getClass();
        this.invalidateSelf();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        bounds.getClass();
        // Shared bounds center the indicator on the same point as the pull shape.
        this.indicator.setBounds(bounds);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long delay) {
        drawable.getClass();
        runnable.getClass();
        // Passes the indicator's frame scheduling on to this drawable's own host, since the
        // indicator's callback is this object.
        this.scheduleSelf(runnable, delay);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        boolean result = super.setVisible(visible, restart);
        // Hiding ends the refreshing phase and hides the indicator, so the next pull starts again
        // from the morph.
        if (!visible && this.started) {
            this.started = false;
            this.indicator.setVisible(false, false, false);
        }
        return result;
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        drawable.getClass();
        runnable.getClass();
        this.unscheduleSelf(runnable);
    }
}
