/*
 * Four directions, each carrying a distinct single-bit flag, so several can be combined in one
 * byte mask.
 */
package unnamed;

public enum Direction {
    RIGHT(1),
    LEFT(2),
    UP(4),
    DOWN(8);

    public final byte bits;

    Direction(int bits) {
        this.bits = (byte) bits;
    }
}
