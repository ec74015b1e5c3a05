// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): Chart, the View that holds the data,
// description and legend and draws them (LineChart and PieChart draw their data in drawData).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected String mNoDataText = "No chart data available.";
    protected boolean mHighlightPerTapEnabled = true;
    protected float mPhaseX = 1f;
    protected final RectF mContent = new RectF();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNoDataPaint.setColor(Color.rgb(247, 189, 51));
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(dp(12f));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() { return mData; }

    /** Recomputes the bounds after entries were added; the next draw uses them. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        // This redraws the view itself; in MPAndroidChart notifyDataSetChanged does not, and the
        // caller must also call invalidate().
        invalidate();
    }

    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public void setNoDataText(String text) { mNoDataText = text; }
    /** The stand-in draws no icon and handles no touch: these settings change nothing. */
    public void setNoDataIconEnabled(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }
    public boolean isHighlightPerTapEnabled() { return mHighlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Legend keys: one colour and label per line, or per slice of a pie. */
    protected abstract List<Object[]> legendEntries();

    /** Draws the data inside mContent. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
            }
            return;
        }
        mContent.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        List<Object[]> keys = mLegend.isEnabled() ? legendEntries() : new ArrayList<>();
        if (!keys.isEmpty()) mContent.bottom -= dp(mLegend.getTextSize()) + dp(10f);
        drawData(canvas);
        if (!keys.isEmpty()) drawLegend(canvas, keys);
        if (mDescription.isEnabled()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(mDescription.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(mDescription.getYOffset()), mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas, List<Object[]> keys) {
        float size = dp(mLegend.getFormSize());
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft() + dp(mLegend.getXOffset());
        float y = getHeight() - getPaddingBottom() - dp(mLegend.getYOffset());
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object[] key : keys) {
            String label = (String) key[1];
            float width = size + dp(4f) + (label == null ? 0f : mTextPaint.measureText(label)) + dp(8f);
            form.setColor((Integer) key[0]);
            canvas.drawRect(x, y - size, x + size, y, form);
            if (label != null) {
                mTextPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x + size + dp(4f), y, mTextPaint);
            }
            x += width;
        }
    }
}
