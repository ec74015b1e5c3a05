package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.obdevia.deviceinfo.SplashActivity;

/**
 * Helpers shared by the screens. ensureReady is the launch gate that every screen calls before
 * it builds its views (other gate names delegate to it).
 */
public final class AppUtils {

    /**
     * The default display's figures as text, by key (display tab and the reports): resolution,
     * nativeResolution, name, density, fontSize, physicalSize, aspectRatio, singleRefreshRate,
     * refreshRates (= refreshRatesSupported), hdr, hdrCapabilities, wideColorGamut, orientation.
     */
    public static java.util.LinkedHashMap<String, Object> getDisplayInfo(android.content.Context context) {
        java.util.LinkedHashMap<String, Object> info = new java.util.LinkedHashMap<>();
        android.view.Display display = ((android.hardware.display.DisplayManager) context.getSystemService(android.content.Context.DISPLAY_SERVICE))
                .getDisplay(android.view.Display.DEFAULT_DISPLAY);
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        display.getRealMetrics(metrics);
        int width = metrics.widthPixels, height = metrics.heightPixels;
        info.put("resolution", width + " x " + height);
        android.view.Display.Mode nativeMode = display.getMode();
        for (android.view.Display.Mode mode : display.getSupportedModes()) {
            if ((long) mode.getPhysicalWidth() * mode.getPhysicalHeight() > (long) nativeMode.getPhysicalWidth() * nativeMode.getPhysicalHeight()) {
                nativeMode = mode;
            }
        }
        boolean portrait = width <= height;
        int nativeW = Math.min(nativeMode.getPhysicalWidth(), nativeMode.getPhysicalHeight());
        int nativeH = Math.max(nativeMode.getPhysicalWidth(), nativeMode.getPhysicalHeight());
        info.put("nativeResolution", portrait ? nativeW + " x " + nativeH : nativeH + " x " + nativeW);
        info.put("name", display.getName());
        info.put("density", metrics.densityDpi + " dpi");
        info.put("fontSize", String.valueOf(context.getResources().getConfiguration().fontScale));
        double inches = Math.sqrt(Math.pow(width / metrics.xdpi, 2) + Math.pow(height / metrics.ydpi, 2));
        info.put("physicalSize", String.format(java.util.Locale.US, "%.1f\"", inches));
        int gcd = java.math.BigInteger.valueOf(Math.max(width, height)).gcd(java.math.BigInteger.valueOf(Math.min(width, height))).intValue();
        info.put("aspectRatio", gcd == 0 ? "" : (Math.max(width, height) / gcd) + ":" + (Math.min(width, height) / gcd));
        info.put("singleRefreshRate", Math.round(display.getRefreshRate()) + " Hz");
        java.util.TreeSet<Integer> rates = new java.util.TreeSet<>();
        for (android.view.Display.Mode mode : display.getSupportedModes()) {
            rates.add(Math.round(mode.getRefreshRate()));
        }
        StringBuilder rateText = new StringBuilder();
        for (Integer rate : rates) {
            rateText.append(rateText.length() == 0 ? "" : ", ").append(rate);
        }
        info.put("refreshRates", rateText + " Hz");
        info.put("refreshRatesSupported", rateText + " Hz");
        android.view.Display.HdrCapabilities hdr = display.getHdrCapabilities();
        int[] hdrTypes = hdr != null ? hdr.getSupportedHdrTypes() : new int[0];
        StringBuilder hdrText = new StringBuilder();
        for (int type : hdrTypes) {
            String name = type == 1 ? "Dolby Vision" : type == 2 ? "HDR10" : type == 3 ? "HLG" : type == 4 ? "HDR10+" : null;
            if (name != null) hdrText.append(hdrText.length() == 0 ? "" : ", ").append(name);
        }
        String supported = context.getString(com.obdevia.deviceinfo.R.string.supported);
        String notSupported = context.getString(com.obdevia.deviceinfo.R.string.not_supported);
        info.put("hdr", hdrText.length() > 0 ? supported : notSupported);
        info.put("hdrCapabilities", hdrText.length() > 0 ? hdrText.toString() : notSupported);
        info.put("wideColorGamut", display.isWideColorGamut() ? supported : notSupported);
        info.put("orientation", context.getString(portrait ? com.obdevia.deviceinfo.R.string.portrait : com.obdevia.deviceinfo.R.string.landscape));
        return info;
    }

    /** Folder holding the thermal_zoneN folders read by getThermalInfos. */
    public static java.io.File thermalZoneRoot = new java.io.File("/sys/class/thermal");

    /**
     * The thermal zones under thermalZoneRoot (thermal tab, report): each thermal_zoneN's type
     * and temp (millidegrees Celsius) as a reading in degrees Celsius. Zones that can't be read or
     * report no positive temperature are left out.
     */
    public static java.util.List<ThermalInfo> getThermalInfos() {
        java.util.ArrayList<ThermalInfo> readings = new java.util.ArrayList<>();
        java.io.File[] zones = thermalZoneRoot.listFiles((dir, name) -> name.startsWith("thermal_zone"));
        if (zones == null) {
            return readings;
        }
        java.util.Arrays.sort(zones);
        for (java.io.File zone : zones) {
            try {
                String type = new String(java.nio.file.Files.readAllBytes(new java.io.File(zone, "type").toPath())).trim();
                double temp = Long.parseLong(new String(java.nio.file.Files.readAllBytes(new java.io.File(zone, "temp").toPath())).trim()) / 1000.0;
                if (temp > 0) {
                    readings.add(new ThermalInfo(type, String.format(java.util.Locale.US, "%.1f", temp), ComponentType.of(type)));
                }
            } catch (java.io.IOException | NumberFormatException e) {
                // Unreadable zone: skipped.
            }
        }
        return readings;
    }

    /** A Celsius reading ("41.5") in the unit of temperature_unit_pref: "41.5 °C" or "106.7 °F". */
    public static String formatThermalValue(String celsius) {
        double value;
        try {
            value = Double.parseDouble(celsius);
        } catch (NumberFormatException | NullPointerException e) {
            return celsius;
        }
        return com.obdevia.deviceinfo.MainActivity.useCelsius
                ? String.format(java.util.Locale.getDefault(), "%.1f \u00B0C", value)
                : String.format(java.util.Locale.getDefault(), "%.1f \u00B0F", AccessChecker.toFahrenheit(value));
    }

    /** IEEE name of a ScanResult Wi-Fi standard (network tab), null when unknown. */
    public static String wifiStandardName(Integer standard) {
        if (standard == null) return null;
        switch (standard) {
            case 1: return "802.11a/b/g";
            case 4: return "802.11n";
            case 5: return "802.11ac";
            case 6: return "802.11ax";
            case 7: return "802.11ad";
            case 8: return "802.11be";
            default: return null;
        }
    }

    // Network mapper helpers.

    /** The SSID without quotes; null when the system hides it ("<unknown ssid>") or it is blank. */
    public static String formatWifiName(String ssid, int frequency) {
        if (ssid == null) return null;
        String name = ssid.replace("\"", "").trim();
        return name.isEmpty() || name.equals("<unknown ssid>") ? null : name;
    }

    /** The band of a Wi-Fi frequency in MHz, e.g. 5180 -> "5 GHz"; the MHz when outside the bands. */
    public static String formatWifiValue(int frequency) {
        String band = WifiInfoUtils.getBand(frequency);
        return band != null ? band.replace("GHz", " GHz") : frequency + " MHz";
    }

    /** A long press on the value copies it, labelled with the title. */
    public static void bindTitleValue(Activity activity, android.widget.TextView title, android.widget.TextView value) {
        value.setOnLongClickListener(v -> {
            activity.getSystemService(android.content.ClipboardManager.class)
                    .setPrimaryClip(android.content.ClipData.newPlainText(title.getText(), value.getText()));
            return true;
        });
    }

    // Report helpers (export / PDF report).

    public static String getApiLevel() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    public static String getVersionName(android.content.Context context, int api) {
        return AccessChecker.getApiVersionName(api);
    }

    public static String getCodeName(android.content.Context context, int api) {
        return AccessChecker.getApiCodename(context, api);
    }

    /** Release date of the running Android version (month and year of its API level). */
    public static String getReleaseDate(android.content.Context context) {
        String[] dates = {"", "Sep 2008", "Feb 2009", "Apr 2009", "Sep 2009", "Oct 2009", "Dec 2009", "Jan 2010", "May 2010",
                "Dec 2010", "Feb 2011", "Feb 2011", "May 2011", "Jul 2011", "Oct 2011", "Dec 2011", "Jul 2012", "Nov 2012",
                "Jul 2013", "Oct 2013", "Jun 2014", "Nov 2014", "Mar 2015", "Oct 2015", "Aug 2016", "Oct 2016", "Aug 2017",
                "Dec 2017", "Aug 2018", "Sep 2019", "Sep 2020", "Oct 2021", "Mar 2022", "Aug 2022", "Oct 2023", "Sep 2024",
                "Jun 2025"};
        int api = android.os.Build.VERSION.SDK_INT;
        return api > 0 && api < dates.length ? dates[api] : context.getString(com.obdevia.deviceinfo.R.string.unknown);
    }

    /** Megapixels of a sensor size, one decimal: 4000 x 3000 -> "12.0 MP". */
    public static String getMegapixels(float width, float height) {
        return String.format(java.util.Locale.US, "%.1f MP", width * height / 1000000f);
    }

    /** The IPv4 netmask of the first IPv4 link address, null without one. */
    public static String getNetmask(android.net.LinkProperties linkProperties) {
        if (linkProperties == null) return null;
        for (android.net.LinkAddress address : linkProperties.getLinkAddresses()) {
            if (address.getAddress() instanceof java.net.Inet4Address) {
                long mask = address.getPrefixLength() == 0 ? 0 : (0xFFFFFFFFL << (32 - address.getPrefixLength())) & 0xFFFFFFFFL;
                return (mask >> 24) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
            }
        }
        return null;
    }

    /** The connected Wi-Fi network's standard name, null when unknown (API 30+). */
    public static String getWifiStandard(android.net.wifi.WifiManager wifiManager) {
        if (wifiManager == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) return null;
        android.net.wifi.WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? null : wifiStandardName(info.getWifiStandard());
    }

    /**
     * True when the splash has loaded the device data. Otherwise (a process restored straight
     * into a screen) it starts the splash, finishes the calling activity and returns false.
     */
    public static boolean ensureReady(Activity activity) {
        if (SplashActivity.isLoaded) {
            return true;
        }
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
        return false;
    }

    /** The locale of the app's resources (the per-app language when one is chosen). */
    public static java.util.Locale getLocale(android.content.Context context) {
        return AccessChecker.getLocale(context);
    }

    public static double toFahrenheit(Double celsius) {
        return celsius == null ? 0.0 : AccessChecker.toFahrenheit(celsius);
    }

    private static boolean usesFahrenheit(android.content.Context context) {
        return "item_fahrenheit".equals(androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("temperature_unit_pref", "item_celsius"));
    }

    /** Whole degrees Celsius shown in the unit chosen in the settings (temperature_unit_pref). */
    public static String formatTemperature(android.content.Context context, int celsius, java.util.Locale locale) {
        if (usesFahrenheit(context)) {
            return String.format(locale, "%.1f", toFahrenheit((double) celsius)) + " °F";
        }
        return celsius + " °C";
    }

    public static String getTemperatureUnit(android.content.Context context) {
        return context.getString(usesFahrenheit(context) ? com.obdevia.deviceinfo.R.string.fahrenheit : com.obdevia.deviceinfo.R.string.celsius);
    }

    /** Background of the widget previews from Android 13: a gradient of the system accent colours. */
    public static android.graphics.drawable.GradientDrawable createBackgroundDrawable(android.content.Context context) {
        return new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                new int[]{context.getColor(android.R.color.system_accent1_200), context.getColor(android.R.color.system_accent3_200)});
    }

    /**
     * A BatteryManager current reading in mA: devices report microamperes (most) or milliamperes;
     * a reading above 10000 in size is taken as microamperes. Null when there is no reading.
     */
    public static Integer convertCurrent(int current) {
        if (current == 0 || current == Integer.MIN_VALUE) {
            return null;
        }
        return Math.abs(current) > 10000 ? current / 1000 : current;
    }
}
