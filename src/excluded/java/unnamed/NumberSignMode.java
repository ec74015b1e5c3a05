/*
 * Lists three number sign modes: DEFAULT, SIGNED and FIXED.
 */
package unnamed;

public enum NumberSignMode {

    DEFAULT,

    SIGNED,

    FIXED
}
