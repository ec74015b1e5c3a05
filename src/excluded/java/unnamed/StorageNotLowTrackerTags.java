/*
 * Log tag for the storage-not-low tracker, made once through WorkLogger.tagWithPrefix.
 */
package unnamed;

public abstract class StorageNotLowTrackerTags {
    public static final String TAG = WorkLogger.tagWithPrefix("StorageNotLowTracker");
}
