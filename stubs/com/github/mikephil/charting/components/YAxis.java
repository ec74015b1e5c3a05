// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): YAxis; its range gets 10% space above
// and below the data as in the library.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;
    private float spacePercentTop = 10f;
    private float spacePercentBottom = 10f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        mSpaceMin = range / 100f * spacePercentBottom;
        mSpaceMax = range / 100f * spacePercentTop;
        super.calculate(dataMin, dataMax);
    }
}
