// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): PieChart (with what it takes from
// PieRadarChartBase): draws one slice per entry of its data set, in the set's colours, from the top clockwise, with the hole
// and entry labels as the library's defaults.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> keys = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) keys.add(new Object[]{set.getColor(i), set.getEntryForIndex(i).getLabel()});
        return keys;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (set == null || total <= 0f) return;
        float radius = Math.min(mContent.width(), mContent.height()) / 2f - dp(set.getSelectionShift()) / 2f;
        float cx = mContent.centerX(), cy = mContent.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        // The hole is half the radius, the translucent ring around it 55%.
        float holeRadius = radius * 50f / 100f;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(dp(13f));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f;
            mSlicePaint.setStyle(Paint.Style.FILL);
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mSlicePaint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float labelRadius = (radius + holeRadius) / 2f;
            if (e.getLabel() != null) {
                canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * labelRadius, cy + (float) Math.sin(mid) * labelRadius, mTextPaint);
            }
            angle += sweep;
        }
        mSlicePaint.setColor(Color.WHITE);
        mSlicePaint.setAlpha(100);
        canvas.drawCircle(cx, cy, radius * 55f / 100f, mSlicePaint);
        mSlicePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
    }
}
