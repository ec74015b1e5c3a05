// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): LineDataSet, the styling of one line.
// The defaults (line width, cubic intensity 0.2) are those of the first commit's copy of this class, unnamed.GradientDataSet
// (kept out of the build with its missing bases). The app turns the circles off on every line, so none are drawn.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private boolean drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(String label, List<Entry> entries) {
        super(label, entries);
    }

    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float widthDp) { lineWidth = Math.max(0.2f, Math.min(10f, widthDp)); }
    public void setDrawCircles(boolean enabled) { }
    public float getCubicIntensity() { return 0.2f; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
}
