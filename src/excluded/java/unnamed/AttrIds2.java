/*
 * Holds one shared array of thirteen fixed int constants.
 */
package unnamed;

public abstract class AttrIds2 {
    public static final int[] attrIds = {16843071, 16843072, 2130968752, 2130968753, 2130968754, 2130968756, 2130968757,
            2130968759, 2130968951, 2130968952, 2130968954, 2130968955, 2130968957};
}
