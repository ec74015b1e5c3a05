/*
 * Fills a static int table, sized to the number of z11$d constants, when the class initializes:
 * slots 3, 4, 2, 5 and 6 get 1 to 5 in that order, and all other slots stay 0.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class AdFormatOrdinalTable {

    // Lookup table used by switches over z11$d constants.
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        // Each store is guarded on its own, so a NoSuchFieldError leaves only that slot at 0.
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
