// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): Legend, the colour keys under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public float getFormSize() { return 8f; }
}
