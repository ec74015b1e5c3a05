/*
 * Plain mutable holder of an on/off flag and a timestamp.
 */
package unnamed;

public final class TimedFlag {
    public boolean enabled;
    public long timestamp;
}
