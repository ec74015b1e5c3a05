// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): LineDataSet, the styling of one line.
// The defaults (fill colour and alpha 85, circle colour, hole colour, radii, cubic intensity 0.2, highlight colour) are those of the
// first commit's copy of this class, unnamed.GradientDataSet (kept out of the build with its missing bases).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private List<Integer> circleColors = new ArrayList<>();
    private int circleHoleColor = Color.WHITE;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private Drawable fillDrawable;
    private DashPathEffect dashPathEffect;

    public LineDataSet(String label, List<Entry> entries) {
        super(label, entries);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float widthDp) { lineWidth = Math.max(0.2f, Math.min(10f, widthDp)); }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public float getCircleRadius() { return circleRadius; }
    public float getCircleHoleRadius() { return circleHoleRadius; }
    public int getCircleColor(int index) { return circleColors.get(index % circleColors.size()); }
    public int getCircleHoleColor() { return circleHoleColor; }
    public float getCubicIntensity() { return cubicIntensity; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; fillDrawable = null; }
    public int getFillAlpha() { return fillAlpha; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public DashPathEffect getDashPathEffect() { return dashPathEffect; }
}
