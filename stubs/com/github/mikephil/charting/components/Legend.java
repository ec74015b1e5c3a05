// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): Legend, the colour keys under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean wordWrapEnabled;
    private float formSize = 8f;

    public LegendOrientation getOrientation() { return orientation; }
    public void setOrientation(LegendOrientation value) { orientation = value; }
    public boolean isWordWrapEnabled() { return wordWrapEnabled; }
    public float getFormSize() { return formSize; }
}
