/*
 * Same layout as the status table: z11$d ordinals 3, 4, 2, 5 and 6 map to case numbers 1 through 5
 * in that order. Unlisted ordinals keep the default 0.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class ReportTypeSwitchMap {
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[6] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
