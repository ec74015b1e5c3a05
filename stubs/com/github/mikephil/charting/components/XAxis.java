// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): XAxis, on the first commit's copy of
// the library's axis base (unnamed.ChartAxis); its labels stand at the top, the library's default position.
package com.github.mikephil.charting.components;

import unnamed.ChartAxis;

public class XAxis extends ChartAxis {
}
