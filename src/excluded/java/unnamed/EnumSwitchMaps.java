/*
 * Builds lookup tables that map enum ordinals to small consecutive case numbers, so a switch can
 * test an int instead of the enum constant.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$PrimaryKind;

    static {
        // Slots are indexed by ordinal: ordinal 0 maps to 1, 2 to 2, 3 to 3 and 1 to 4. Any slot
        // left unset stays 0, which matches no case.
        int[] primaryMap = new int[PrimaryKind.values().length];
        try {
            primaryMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            primaryMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            primaryMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            primaryMap[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] secondaryMap = new int[SecondaryKind.values().length];
        try {
            secondaryMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondaryMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondaryMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondaryMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondaryMap[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PrimaryKind = primaryMap;
    }
}
