/*
 * Records an event name and its start in SystemClock.elapsedRealtime milliseconds; the owner's
 * clock is only null-checked.
 */
package unnamed;

import android.os.SystemClock;

public final class TimedEvent {
    public final String name;
    public final long startTimeMillis;

    public TimedEvent(ClockOwner owner, String name) {
        this.name = name;
        owner.clock().getClass();
        this.startTimeMillis = SystemClock.elapsedRealtime();
    }
}
