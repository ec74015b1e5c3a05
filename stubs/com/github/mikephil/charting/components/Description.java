// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): Description, the chart's corner text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public Description() {
        mTextSize = 8f;
    }

    public String getText() { return "Description Label"; }
}
