/*
 * A callback contract that asks whether a UsageRecord is active and reports its updates.
 */
package unnamed;

public interface UsageListener {
    boolean isRecordActive(UsageRecord usageRecord);

    void onRecordUpdated(UsageRecord usageRecord, boolean updated);
}
