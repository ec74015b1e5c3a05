// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): LineChart (with what it takes from
// BarLineChartBase): draws each data set as a line (linear or cubic) and its fill, with the axes (six labels each, grid and
// axis lines in grey, x labels at the top, as the library's defaults), over the visible x window that setVisibleXRangeMaximum
// and moveViewToX set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChart extends Chart<LineData> {
    private static final int LABEL_COUNT = 6;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mHighlightPerDragEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewLeftX = Float.NaN;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    /** The stand-in draws no grid background (the library's default). */
    public void setDrawGridBackgroundEnabled(boolean enabled) { }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    /** At most this many x units are shown; older entries scroll out to the left. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMaximum = range;
        invalidate();
    }

    /** Moves the left side of the visible window to x (clamped so the window stays within the data). */
    public void moveViewToX(float x) {
        mViewLeftX = x;
        invalidate();
    }

    private float[] visibleWindow() {
        if (mData == null || mData.getEntryCount() == 0) return new float[]{0f, 0f};
        float min = mData.getXMin();
        float max = mData.getXMax();
        float range = Math.min(mVisibleXRangeMaximum, max - min);
        float left = Float.isNaN(mViewLeftX) ? min : Math.max(min, Math.min(mViewLeftX, max - range));
        return new float[]{left, left + range};
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> keys = new ArrayList<>();
        for (LineDataSet set : mData.getDataSets()) keys.add(new Object[]{set.getColor(), set.getLabel()});
        return keys;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] window = visibleWindow();
        float xMin = window[0];
        float xMax = window[1] == window[0] ? window[0] + 1f : window[1];
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
            for (LineDataSet set : mData.getDataSets()) {
                if (set.getAxisDependency() != axis.getAxisDependency()) continue;
                for (Entry e : set.getEntries()) {
                    if (e.getX() < xMin || e.getX() > xMax) continue;
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
            if (yMin > yMax) { yMin = 0f; yMax = 0f; }
            axis.calculate(yMin, yMax);
        }
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float labelWidth = mTextPaint.measureText("0000.0") + dp(4f);
        if (mAxisLeft.isEnabled()) mContent.left += labelWidth;
        if (mAxisRight.isEnabled()) mContent.right -= labelWidth;
        if (mXAxis.isEnabled()) mContent.top += dp(mXAxis.getTextSize()) + dp(4f);
        drawAxes(canvas, xMin, xMax);
        canvas.save();
        canvas.clipRect(mContent);
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(canvas, set, xMin, xMax);
        }
        canvas.restore();
    }

    private float px(float x, float xMin, float xMax) {
        return mContent.left + (x - xMin) / (xMax - xMin) * mContent.width();
    }

    private float py(float y, YAxis axis) {
        float range = axis.computedMax - axis.computedMin;
        return mContent.bottom - (y - axis.computedMin) / range * mContent.height();
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float xMin, float xMax) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        List<Entry> entries = set.getEntries();
        // One entry on each side of the window keeps the line running to the edges.
        int from = 0, to = entries.size() - 1;
        while (from < to && entries.get(from + 1).getX() <= xMin) from++;
        while (to > from && entries.get(to - 1).getX() >= xMax) to--;
        to = from + Math.round((to - from) * mPhaseX);
        List<float[]> points = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            Entry e = entries.get(i);
            points.add(new float[]{px(e.getX(), xMin, xMax), py(e.getY(), axis)});
        }
        Path line = new Path();
        line.moveTo(points.get(0)[0], points.get(0)[1]);
        float intensity = set.getCubicIntensity();
        for (int j = 1; j < points.size(); j++) {
            float[] prev = points.get(j - 1), cur = points.get(j);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float[] prevPrev = points.get(Math.max(j - 2, 0)), next = points.get(Math.min(j + 1, points.size() - 1));
                line.cubicTo(prev[0] + (cur[0] - prevPrev[0]) * intensity, prev[1] + (cur[1] - prevPrev[1]) * intensity,
                        cur[0] - (next[0] - prev[0]) * intensity, cur[1] - (next[1] - prev[1]) * intensity, cur[0], cur[1]);
            } else {
                line.lineTo(cur[0], cur[1]);
            }
        }
        Drawable drawable = set.getFillDrawable();
        if (set.isDrawFilledEnabled() && drawable != null) {
            Path fill = new Path(line);
            fill.lineTo(points.get(points.size() - 1)[0], mContent.bottom);
            fill.lineTo(points.get(0)[0], mContent.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            drawable.draw(canvas);
            canvas.restore();
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        mLinePaint.setColor(set.getColor());
        // No circle is drawn at any entry, though MPAndroidChart's LineDataSet draws circles by
        // default.
        canvas.drawPath(line, mLinePaint);
    }

    private void drawAxes(Canvas canvas, float xMin, float xMax) {
        Paint grid = new Paint(Paint.ANTI_ALIAS_FLAG);
        grid.setColor(Color.GRAY);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == mAxisLeft;
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < LABEL_COUNT; i++) {
                // Labels split the range into equal steps with both ends at the axis limits;
                // MPAndroidChart rounds the step to a significant value and labels its multiples
                // inside the range.
                float value = axis.computedMin + (axis.computedMax - axis.computedMin) * i / (LABEL_COUNT - 1);
                float y = mContent.bottom - mContent.height() * i / (LABEL_COUNT - 1);
                canvas.drawLine(mContent.left, y, mContent.right, y, grid);
                // Always one decimal here; MPAndroidChart's default formatter takes the number of
                // decimals from the label step.
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", value),
                        left ? mContent.left - dp(2f) : mContent.right + dp(2f), y, mTextPaint);
            }
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, grid);
        }
        if (!mXAxis.isEnabled()) return;
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LABEL_COUNT; i++) {
            float x = mContent.left + mContent.width() * i / (LABEL_COUNT - 1);
            canvas.drawLine(x, mContent.top, x, mContent.bottom, grid);
            // Whole numbers and equal steps here, where MPAndroidChart rounds the step and sets
            // the decimals from it.
            String label = String.format(Locale.getDefault(), "%.0f", xMin + (xMax - xMin) * i / (LABEL_COUNT - 1));
            canvas.drawText(label, x, mContent.top - dp(2f), mTextPaint);
        }
        canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, grid);
    }
}
