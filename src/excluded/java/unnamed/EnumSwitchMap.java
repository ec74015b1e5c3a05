/*
 * Holds a lookup table, sized to the number of AdComponent.State constants, that turns a state's
 * position into a small case number for switch statements.
 */
package unnamed;

import ads_mobile_sdk.AdComponent;

public abstract class EnumSwitchMap {

    /**
     * Positions 3, 4, 2, 5 and 6 map to cases 1 through 5 in that order; every other position
     * keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$AdComponent$State = new int[AdComponent.State.values().length];

    static {
        try {
            $SwitchMap$ads_mobile_sdk$AdComponent$State[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdComponent$State[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdComponent$State[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdComponent$State[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdComponent$State[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
