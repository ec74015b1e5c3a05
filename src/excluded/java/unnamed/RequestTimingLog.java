/*
 * Collects named timing markers for one request and logs them once, when dumpTimings runs. Each
 * addMarker call records the caller's value and SystemClock.elapsedRealtime. dumpTimings marks the
 * log finished, so any later marker throws. finalize logs a warning if the log was never finished.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public final class RequestTimingLog {
    public static final boolean ENABLED = cy2.a;
    public final ArrayList<ay2> markers = new ArrayList<>();
    public boolean finished = false;

    public final synchronized void addMarker(String markerName, long elapsedRealtimeOverride) {
        if (this.finished) {
            throw new IllegalStateException(
                    "Marker added to finished log");
        } else {
            markers.add(new ay2(elapsedRealtimeOverride,
                    SystemClock.elapsedRealtime(),
                    markerName));
        }
    }

    @Override
    public final void finalize() {
        if (!finished) {
            dumpTimings(
                    "Request on the loose");
            cy2.c(
                    "Marker log finalized without finish() - uncaught exit point for request");
        }
    }

    public final synchronized void dumpTimings(String tag) {
        finished = true;
        // Duration spans field c of the first and last marker; with c at 100 and 250 it is 150,
        // while an empty or single-marker log gives 0 and prints nothing.
        final long duration = markers.isEmpty() ? 0 : markers.get(markers.size() - 1).c - markers.get(0).c;
        if (duration > 0) {
            long lastTime = markers.get(0).c;
            cy2.b("", duration,  tag);
            for (ay2 marker : markers) {
                long curTime = marker.c;
                // Each line shows the gap since the previous marker, so the first marker always
                // prints 0.
                cy2.b("", curTime - lastTime, marker.b, marker.a);
                lastTime = curTime;
            }
        }
    }
}
