// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): YAxis, on the first commit's copy of
// the library's axis base (unnamed.ChartAxis); its range gets 10% space above and below the data as in the library.
package com.github.mikephil.charting.components;

import unnamed.ChartAxis;

public class YAxis extends ChartAxis {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }

    /** Sets computedMin and computedMax from the data range. */
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        spacingMin = range / 100f * 10f;
        spacingMax = range / 100f * 10f;
        computeRange(dataMin, dataMax);
    }
}
