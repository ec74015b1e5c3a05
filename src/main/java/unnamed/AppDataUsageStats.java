package unnamed;

/** One day of an app's traffic: day start and end, mobile and Wi-Fi bytes received and sent. */
public final class AppDataUsageStats {
    public final long start;
    public final long end;
    public final long mobileRx;
    public final long mobileTx;
    public final long wifiRx;
    public final long wifiTx;

    public AppDataUsageStats(long start, long end, long mobileRx, long mobileTx, long wifiRx, long wifiTx) {
        this.start = start;
        this.end = end;
        this.mobileRx = mobileRx;
        this.mobileTx = mobileTx;
        this.wifiRx = wifiRx;
        this.wifiTx = wifiTx;
    }
}
