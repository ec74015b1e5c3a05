package unnamed;

import com.github.mikephil.charting.components.ComponentBase;

import java.util.ArrayList;

public abstract class ChartAxis extends ComponentBase {

    public float[] values = new float[0];
    public int labelCount;
    public final ArrayList limitLines = new ArrayList<>();
    /** Spacing subtracted from the minimum and added to the maximum. */
    public float spacingMin;
    public float spacingMax;
    /** Computed minimum bound. */
    public float computedMin;
    /** Computed maximum bound. */
    public float computedMax;
    /** Absolute range (max - min). */
    public float computedRange;
    public int decimalPlaces;

    /** Sets the bounds from the data range plus spacing; a zero-width range is widened on both sides. */
    public void computeRange(float dataMin, float dataMax) {
        float rangeMin = dataMin - spacingMin;
        float rangeMax = dataMax + spacingMax;
        float range = Math.abs(rangeMax - rangeMin);

        if (range == 0f) {
            float magnitude = Math.max(1f, Math.abs(rangeMax) / 100f);
            rangeMax += magnitude;
            rangeMin -= magnitude;
        }

        computedMin = rangeMin;
        computedMax = rangeMax;
        computedRange = Math.abs(rangeMax - rangeMin);
    }
}
