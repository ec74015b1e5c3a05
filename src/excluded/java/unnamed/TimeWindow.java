/*
 * Immutable record of a start and end time, an enabled flag and the TelemetryBatch that applies to
 * that window.
 */
package unnamed;

public final class TimeWindow {

    public final long start;

    public final long end;

    public final boolean enabled;

    public final TelemetryBatch policy;

    public TimeWindow(long start, long end, boolean enabled, TelemetryBatch policy) {
        this.start = start;
        this.end = end;
        this.enabled = enabled;
        this.policy = policy;
    }
}
