/*
 * Cloneable base whose subclasses implement adjust for two long values.
 */
package unnamed;

public abstract class RangeAdjuster implements Cloneable {
    public abstract void adjust(long j, long j2);
}
