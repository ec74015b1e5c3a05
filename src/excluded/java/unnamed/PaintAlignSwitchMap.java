/*
 * Lookup table from Paint.Align ordinals to small case numbers: LEFT maps to 1, RIGHT maps to 2,
 * and every other alignment stays at 0.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintAlignSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Paint$Align;

    static {
        int[] ordinals = new int[Paint.Align.values().length];
        try {
            ordinals[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {}
        try {
            ordinals[Paint.Align.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {}
        $SwitchMap$android$graphics$Paint$Align = ordinals;
    }
}
