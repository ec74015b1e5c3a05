package unnamed;

import java.util.List;

/** The data usage of one range, cached by the screen: the app rows, largest first. */
public final class DataUsageResult {
    public final List<AppDataUsage> apps;

    public DataUsageResult(List<AppDataUsage> apps) {
        this.apps = apps;
    }
}
