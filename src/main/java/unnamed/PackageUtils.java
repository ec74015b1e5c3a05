package unnamed;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.obdevia.deviceinfo.widget.WidgetService;

import java.util.concurrent.TimeUnit;

public final class PackageUtils {
    private PackageUtils() {
    }

    /** The package name of the store that installed packageName, or "" when unknown. */
    public static String getInstallerPackage(android.content.pm.PackageManager pm, String packageName, Context context) {
        try {
            String installer = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
                    ? pm.getInstallSourceInfo(packageName).getInstallingPackageName()
                    : pm.getInstallerPackageName(packageName);
            return installer == null ? "" : installer;
        } catch (android.content.pm.PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return "";
        }
    }

    /** PackageManager.getPackageInfo; throws NameNotFoundException for a package not installed. */
    public static android.content.pm.PackageInfo getPackageInfoOrNull(android.content.pm.PackageManager pm, String packageName, int flags)
            throws android.content.pm.PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, flags);
    }

    /** The installed packages, with the given PackageManager flags. */
    public static java.util.List<android.content.pm.PackageInfo> getInstalledPackages(android.content.pm.PackageManager pm, int flags) {
        return pm.getInstalledPackages(flags);
    }

    /** The app's label as the launcher shows it. */
    public static String getAppLabel(android.content.pm.ApplicationInfo info, android.content.pm.PackageManager pm) {
        return info.loadLabel(pm).toString();
    }

    /**
     * Renders the widget once now, then keeps it fresh with unique periodic work (one per widget
     * id, replaced when the widget is saved again) that runs WidgetService every intervalMinutes.
     */
    public static void updateWidget(Context context, int widgetId, String type, int intervalMinutes) {
        DeviceUtils.updateWidget(context, type, widgetId);
        Data input = new Data.Builder().putInt("widgetId", widgetId).putString("type", type).build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(WidgetService.class, intervalMinutes, TimeUnit.MINUTES)
                .setInputData(input).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("widget_" + widgetId, ExistingPeriodicWorkPolicy.UPDATE, request);
    }
}
