package unnamed;

import android.graphics.drawable.Drawable;

/** An installed app as the app list and the device report show it. */
public final class AppInfoItem {
    public final String name;
    public final String packageName;
    public final String version;
    public final Long size;
    public final Drawable icon;

    public AppInfoItem(String name, String packageName, String version, Long size, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.version = version;
        this.size = size;
        this.icon = icon;
    }
}
