/*
 * Exposes one static array of five integer attribute ids for shared lookup.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] styleAttrs = {2130968747, 2130968748, 2130968749, 2130968750, 2130968751};
}
