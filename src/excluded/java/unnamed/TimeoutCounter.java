/*
 * Holds a mutable timeoutMillis, 0 until set; shapeCorner is checked, not stored.
 */
package unnamed;

public final class TimeoutCounter {
    public long timeoutMillis;

    public TimeoutCounter(ShapeCorner shapeCorner) {
        PackageUtils.checkNotNull(shapeCorner);
    }
}
