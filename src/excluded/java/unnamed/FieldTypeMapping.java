/*
 * Fills, once when the class loads, an int table indexed by each sd4$a constant's ordinal. It
 * gives BOOL through UINT64 the case numbers 1 to 17 in the order listed. For example, STRING's
 * slot holds 15 whatever its ordinal is.
 */
package unnamed;

import ads_mobile_sdk.sd4$a;

/** Ordinal lookup table used by switches over field types. */
public abstract class FieldTypeMapping {
    /**
     * Sized to the number of constants. Any slot not assigned below stays 0, and 0 is not one of
     * the case numbers 1 to 17.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$sd4$a = new int[sd4$a.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError for one absent constant skips
        // only that slot and the remaining slots still fill.
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.ENUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.FIXED32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.FLOAT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.INT32.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.INT64.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.SFIXED32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.SFIXED64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.SINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.SINT64.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.STRING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.UINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$sd4$a[sd4$a.UINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
