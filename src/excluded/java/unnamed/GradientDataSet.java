/*
 * Chart data set that adds a set of drawing defaults on top of the labelled entry list handed to
 * its parent. It has no behaviour of its own: the values are fixed at construction or left as
 * public fields for callers to change.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import java.util.List;

public final class GradientDataSet extends Highlight implements PieDataEntry {
    public GradientDrawable gradientDrawable;
    public boolean gradientEnabled;
    public int color = -17549;
    public boolean mVisible = true;
    public boolean mEnabled = true;
    public AxisMode axis;
    /**
     * The chained assignment sets axis to FULL first and then copies it into axisDependency, so
     * both start equal.
     */
    public AxisMode axisDependency = axis = AxisMode.FULL;
    public float fillAlpha = 0.5f;
    public final int fillColor;
    public final byte alphaValue;
    public float lineWidth;
    public LineMode mode;
    public final List pointColors;
    public final int holeColor;
    public final float radius;
    public final float holeRadius;
    public final float threshold;
    public final ShapeCorner shapeCorner;
    public boolean rounded;
    public final boolean flat;

    public GradientDataSet(String str, List list) {
        super(str, list);
        this.fillColor = -7542017;
        this.alphaValue = 85;
        this.lineWidth = 1.0f;
        this.mode = LineMode.LINEAR;
        // Point colors default to a one-element list holding the same value as fillColor.
        this.pointColors = ListUtils.listOf(-7542017);
        this.holeColor = -1;
        this.radius = 4.0f;
        this.holeRadius = 2.0f;
        this.threshold = 0.2f;
        this.shapeCorner = new ShapeCorner();
        this.rounded = true;
        this.flat = true;
    }
}
