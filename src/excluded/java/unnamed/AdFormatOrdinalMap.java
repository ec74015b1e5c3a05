/*
 * Builds, once at class initialization, a static int table sized to the number of z11$d constants,
 * putting the values 1 to 5 into slots 3, 4, 2, 5 and 6; every other slot keeps 0.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class AdFormatOrdinalMap {

    // Lookup table used by switches over z11$d constants.
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        try {
            // Each store has its own try, so a NoSuchFieldError skips only that one slot.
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
