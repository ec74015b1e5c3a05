/*
 * Callback given an event's package name and time, which counts events of the screen's chosen app
 * into time buckets. The activity supplies the package name; the caller supplies the bucket start
 * times and the map from bucket start to count, which this object updates in place.
 */
package unnamed;

import kotlin.Unit;
import com.obdevia.deviceinfo.tools.AppScreenTimeActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;

public final class ScreenTimeCounter implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AppScreenTimeActivity activity;

    public final LinkedHashMap counts;

    public final ArrayList timestamps;

    public ScreenTimeCounter(AppScreenTimeActivity activity,
            LinkedHashMap counts,
            ArrayList timestamps) {
        this.activity = activity;
        this.counts = counts;
        this.timestamps = timestamps;
    }

    /**
     * first must be a String and second a Long; other types fail the casts.
     */
    public final Object invoke(Object first, Object second) {
        String eventPackage = (String) first;
        long longValue = (Long) second;
        int dateRange = AppScreenTimeActivity.DEFAULT_DATE_RANGE;
        String appPackage = this.activity.appPackageName;
        Object bucket = null;
        // Throws if the activity has not set its package yet; events for other packages are
        // ignored.
        if (appPackage == null) {
            throw new IllegalStateException("lateinit property appPackageName has not been initialized");
        } else if (eventPackage.equals(appPackage)) {
            // Find the latest bucket start at or before the event time
            ArrayList timestamps = this.timestamps;
            // Scanning from the end finds the last start not after the event, which is the latest
            // one when timestamps ascend. With starts 100, 200 and 300, an event at 250 lands in
            // 200, and one at 50 matches none and is dropped.
            ListIterator listIterator = timestamps.listIterator(timestamps.size());
            while (true) {
                if (!listIterator.hasPrevious()) {
                    break;
                }
                Object previous = listIterator.previous();
                if (((Number) previous).longValue() <= longValue) {
                    bucket = previous;
                    break;
                }
            }
            Long bucketStart = (Long) bucket;
            if (bucketStart != null) {
                LinkedHashMap counts = this.counts;
                Object count = counts.get(bucketStart);
                if (count == null) {
                    count = 0;
                }
                // A missing count starts at 0, so the first event in a bucket stores 1.
                counts.put(bucketStart, Integer.valueOf(((Number) count).intValue() + 1));
            }
        }
        // Returns Unit; the useful outcome is the update to counts.
        return Unit.INSTANCE;
    }
}
