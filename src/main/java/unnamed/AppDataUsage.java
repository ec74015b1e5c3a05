/*
 * An immutable record of one app's byte counts. mobileTotal and wifiTotal add received and sent
 * bytes for each network.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** One app's (uid's) traffic in the data usage range: mobile and Wi-Fi bytes received and sent. */
public final class AppDataUsage {
    public final String packageName;
    public final String appName;
    public final Drawable icon;
    public final long mobileRx;
    public final long mobileTx;
    public final long wifiRx;
    public final long wifiTx;

    public AppDataUsage(String packageName, String appName, Drawable icon, long mobileRx, long mobileTx, long wifiRx, long wifiTx) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
        this.mobileRx = mobileRx;
        this.mobileTx = mobileTx;
        this.wifiRx = wifiRx;
        this.wifiTx = wifiTx;
    }

    /**
     * Received plus sent, e.g. 3,000 + 500 = 3,500 bytes. No overflow check is done.
     */
    public long mobileTotal() {
        return mobileRx + mobileTx;
    }

    public long wifiTotal() {
        return wifiRx + wifiTx;
    }
}
