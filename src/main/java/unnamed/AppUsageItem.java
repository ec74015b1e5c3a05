package unnamed;

import android.graphics.drawable.Drawable;

/** One app's row in screen time: foreground time, last use and launches in the range. */
public final class AppUsageItem {
    public final String packageName;
    public final String appName;
    public final long screenTime;
    public final long lastUsedTime;
    public final int openCount;
    public final Drawable icon;

    public AppUsageItem(String packageName, String appName, long screenTime, long lastUsedTime, int openCount, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.screenTime = screenTime;
        this.lastUsedTime = lastUsedTime;
        this.openCount = openCount;
        this.icon = icon;
    }
}
