package unnamed;

import java.util.List;

/** Screen time of one range: the app rows and the number of unlocks. */
public final class UsageReport {
    public final List<AppUsageItem> records;
    public final int unlockCount;

    public UsageReport(List<AppUsageItem> records, int unlockCount) {
        this.records = records;
        this.unlockCount = unlockCount;
    }
}
