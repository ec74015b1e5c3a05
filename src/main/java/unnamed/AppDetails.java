package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * What the app details sheet shows of one package: its PackageInfo, the counts of its requested
 * permissions, activities, services, providers, receivers, features and native libraries, the
 * native libraries' names (the ABI badge), its installer's package and label, launch intent, icon.
 */
public final class AppDetails {
    public final PackageInfo packageInfo;
    public final int permissions;
    public final int activities;
    public final int services;
    public final int providers;
    public final int receivers;
    public final int features;
    public final int nativeLibs;
    public final String badgeText;
    public final String processName;
    public final CharSequence alternateProcessName;
    public final Intent launchIntent;
    public final Drawable icon;

    public AppDetails(PackageInfo packageInfo, int permissions, int activities, int services, int providers, int receivers,
            int features, int nativeLibs, String badgeText, String processName, CharSequence alternateProcessName,
            Intent launchIntent, Drawable icon) {
        this.packageInfo = packageInfo;
        this.permissions = permissions;
        this.activities = activities;
        this.services = services;
        this.providers = providers;
        this.receivers = receivers;
        this.features = features;
        this.nativeLibs = nativeLibs;
        this.badgeText = badgeText;
        this.processName = processName;
        this.alternateProcessName = alternateProcessName;
        this.launchIntent = launchIntent;
        this.icon = icon;
    }
}
