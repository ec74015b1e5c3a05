package unnamed;

/** One day of an app's screen time: launches, day start and end, foreground time. */
public final class AppScreenTimeStats {
    public final int opens;
    public final long start;
    public final long end;
    public final long usageTime;

    public AppScreenTimeStats(int opens, long start, long end, long usageTime) {
        this.opens = opens;
        this.start = start;
        this.end = end;
        this.usageTime = usageTime;
    }
}
