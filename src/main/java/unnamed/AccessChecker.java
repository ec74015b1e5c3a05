package unnamed;

import android.content.Context;

import java.util.Locale;

/** Shared formatting helpers of the screens (locale, durations, Android version names). */
public final class AccessChecker {
    private AccessChecker() {
    }

    /**
     * Libraries the app analyzer recognises in a package, each by its component class names (an
     * app holding one of them uses the library).
     */
    public static final java.util.Map<String, java.util.List<String>> libraries = new java.util.LinkedHashMap<>();

    static {
        libraries.put("Firebase", java.util.Arrays.asList("com.google.firebase.provider.FirebaseInitProvider",
                "com.google.firebase.components.ComponentDiscoveryService"));
        libraries.put("Google Mobile Ads", java.util.Arrays.asList("com.google.android.gms.ads.AdActivity",
                "com.google.android.gms.ads.MobileAdsInitProvider"));
        libraries.put("WorkManager", java.util.Arrays.asList("androidx.work.impl.background.systemjob.SystemJobService",
                "androidx.work.impl.foreground.SystemForegroundService"));
        libraries.put("Play Billing", java.util.Collections.singletonList("com.android.billingclient.api.ProxyBillingActivity"));
        libraries.put("Facebook SDK", java.util.Arrays.asList("com.facebook.FacebookActivity", "com.facebook.internal.FacebookInitProvider"));
        libraries.put("AndroidX Startup", java.util.Collections.singletonList("androidx.startup.InitializationProvider"));
    }

    /** Native libraries that tell the cross-platform framework an app is built with. */
    private static final String[][] PLATFORMS = {
            {"libflutter.so", "Flutter"}, {"libreactnativejni.so", "React Native"}, {"libhermes.so", "React Native"},
            {"libunity.so", "Unity"}, {"libmonodroid.so", "Xamarin"}, {"libcocos2dcpp.so", "Cocos2d"},
            {"libUE4.so", "Unreal Engine"}, {"libgdx.so", "libGDX"}, {"libgodot_android.so", "Godot"}};

    /** The frameworks the native library files show, joined by ", "; "none" when no file is one of them. */
    public static String joinFileNames(java.io.File[] files) {
        java.util.LinkedHashSet<String> found = new java.util.LinkedHashSet<>();
        for (java.io.File file : files) {
            for (String[] platform : PLATFORMS) {
                if (platform[0].equals(file.getName())) found.add(platform[1]);
            }
        }
        return found.isEmpty() ? "none" : String.join(", ", found);
    }

    /** The icon of a library or platform group (one placeholder for all). */
    public static int getLibraryIcon(String name) {
        return com.obdevia.deviceinfo.R.drawable.ic_library;
    }

    /** The icon of an Android API level group. */
    public static android.graphics.drawable.Drawable getApiIcon(Context context, int api) {
        return context.getDrawable(com.obdevia.deviceinfo.R.drawable.ic_android_version);
    }

    /** The locale the app's resources use (the chosen app language, else the system's). */
    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** Name of a Sensor.TYPE_* constant (sensors tab); "Unknown" for vendor types. */
    public static String getSensorTypeName(Context context, int type) {
        String[] names = {"Unknown", "Accelerometer", "Magnetic field", "Orientation", "Gyroscope", "Light", "Pressure",
                "Temperature", "Proximity", "Gravity", "Linear acceleration", "Rotation vector", "Relative humidity",
                "Ambient temperature", "Magnetic field (uncalibrated)", "Game rotation vector", "Gyroscope (uncalibrated)",
                "Significant motion", "Step detector", "Step counter", "Geomagnetic rotation vector", "Heart rate",
                "Tilt detector", "Wake gesture", "Glance gesture", "Pick up gesture", "Wrist tilt gesture",
                "Device orientation", "Pose 6DOF", "Stationary detect", "Motion detect", "Heart beat",
                "Dynamic sensor meta", "Additional info", "Low latency off-body detect", "Accelerometer (uncalibrated)",
                "Hinge angle", "Head tracker", "Accelerometer (limited axes)", "Gyroscope (limited axes)",
                "Accelerometer (limited axes, uncalibrated)", "Gyroscope (limited axes, uncalibrated)", "Heading"};
        return type > 0 && type < names.length ? names[type] : names[0];
    }

    public static double toFahrenheit(double celsius) {
        return celsius * 9.0 / 5.0 + 32.0;
    }

    /** Level in percent of the battery broadcast's scale; -1 when the broadcast has no level. */
    public static int getBatteryLevel(android.content.Intent intent) {
        // No sticky battery broadcast (the reports read it with a null receiver): unknown.
        if (intent == null) {
            return -1;
        }
        int level = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? level : level * 100 / scale;
    }

    /** The battery broadcast's status (BatteryManager.BATTERY_STATUS_*) as text. */
    public static String getBatteryStatus(Context context, int status) {
        int[] names = {com.obdevia.deviceinfo.R.string.battery_charging, com.obdevia.deviceinfo.R.string.battery_discharging,
                com.obdevia.deviceinfo.R.string.battery_not_charging, com.obdevia.deviceinfo.R.string.battery_full};
        return context.getString(status >= 2 && status <= 5 ? names[status - 2] : com.obdevia.deviceinfo.R.string.unknown);
    }

    /** The battery broadcast's plugged value (BatteryManager.BATTERY_PLUGGED_*) as text; unplugged is "Battery". */
    public static String getPowerSource(Context context, int plugged) {
        switch (plugged) {
            case 1: return context.getString(com.obdevia.deviceinfo.R.string.power_source_ac);
            case 2: return context.getString(com.obdevia.deviceinfo.R.string.power_source_usb);
            case 4: return context.getString(com.obdevia.deviceinfo.R.string.power_source_wireless);
            case 8: return context.getString(com.obdevia.deviceinfo.R.string.power_source_dock);
            default: return context.getString(com.obdevia.deviceinfo.R.string.battery);
        }
    }

    /** The battery broadcast's health (BatteryManager.BATTERY_HEALTH_* 2..7) as text. */
    public static String getBatteryHealth(Context context, int health) {
        int[] names = {com.obdevia.deviceinfo.R.string.battery_health_good, com.obdevia.deviceinfo.R.string.battery_health_overheat,
                com.obdevia.deviceinfo.R.string.battery_health_dead, com.obdevia.deviceinfo.R.string.battery_health_over_voltage,
                com.obdevia.deviceinfo.R.string.battery_health_failure, com.obdevia.deviceinfo.R.string.battery_health_cold};
        return context.getString(health >= 2 && health <= 7 ? names[health - 2] : com.obdevia.deviceinfo.R.string.unknown);
    }

    /** A duration in ms as "2h 5m", "5m 3s" or "42s". */
    public static String formatDuration(Context context, long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0) return hours + "h " + minutes + "m";
        if (minutes > 0) return minutes + "m " + (seconds % 60) + "s";
        return seconds + "s";
    }

    /** The Android release of an API level, e.g. 34 -> "14"; "?" when unknown. */
    public static String getApiVersionName(int api) {
        String[] names = {"?", "1.0", "1.1", "1.5", "1.6", "2.0", "2.0.1", "2.1", "2.2", "2.3", "2.3.3", "3.0", "3.1", "3.2",
                "4.0", "4.0.3", "4.1", "4.2", "4.3", "4.4", "4.4W", "5.0", "5.1", "6.0", "7.0", "7.1", "8.0", "8.1", "9",
                "10", "11", "12", "12L", "13", "14", "15", "16"};
        return api > 0 && api < names.length ? names[api] : "?";
    }

    /** The dessert name of an API level, e.g. 34 -> "Upside Down Cake"; "Unknown" when unknown. */
    public static String getApiCodename(Context context, int api) {
        String[] names = {"Unknown", "Base", "Base", "Cupcake", "Donut", "Eclair", "Eclair", "Eclair", "Froyo", "Gingerbread",
                "Gingerbread", "Honeycomb", "Honeycomb", "Honeycomb", "Ice Cream Sandwich", "Ice Cream Sandwich", "Jelly Bean",
                "Jelly Bean", "Jelly Bean", "KitKat", "KitKat", "Lollipop", "Lollipop", "Marshmallow", "Nougat", "Nougat",
                "Oreo", "Oreo", "Pie", "Q", "Red Velvet Cake", "Snow Cone", "Snow Cone", "Tiramisu", "Upside Down Cake",
                "Vanilla Ice Cream", "Baklava"};
        return api > 0 && api < names.length ? names[api] : names[0];
    }
}
