/*
 * Holds an enabled flag together with a start byte and an end byte.
 */
package unnamed;

public final class VersionRange {
    public final boolean enabled;
    public final byte start;
    public final byte end;

    /**
     * Start defaults to 2. The ints are narrowed to byte, so values above 127 wrap around; for
     * example, 200 becomes -56.
     */
    public VersionRange(int end, boolean flag) {
        start = 2;
        this.end = (byte) end;
        enabled = flag;
    }

    public VersionRange(int start, int end, boolean flag) {
        this.start = (byte) start;
        this.end = (byte) end;
        enabled = flag;
    }
}
