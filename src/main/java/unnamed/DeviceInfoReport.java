/*
 * Builds a device information report from Android system services, build constants, values cached
 * on DeviceInfo and the report settings passed in, and turns them into rows, cards and sections
 * for display. The constructor caches the host activity, the locale and three localized status
 * texts, which supportRow and severityOf later compare against. buildReport is the main entry
 * point. It probes Bluetooth, Wi-Fi, NFC, battery, display, settings and thermal data, and each
 * probe falls back to null, false or unknown text when it fails. It then asks the section filter
 * by key which groups to fill and packs everything into one SectionBundle. cameras, networkDetails
 * and cpuClusters supply sub-lists, and the format helpers shape numbers with the cached locale
 * and the Celsius flag held by MainActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.ApplicationExitInfo;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;

import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.text.TextUtils;
import android.util.Pair;

import java.util.Collections;
import java.util.NoSuchElementException;

import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Collaborators are held in Object-typed fields, and every method casts them back to their real
 * types at the point of use, so the types set by the constructor must not change.
 */
public final class DeviceInfoReport {
    /**
     * Ascending rounding buckets for formatRamSize. Its loop depends on this order and on exactly
     * 13 entries, and anything above the last entry is capped to it.
     */
    public static final long[] STORAGE_SIZES_GB = {1L, 2L, 3L, 4L, 6L, 8L, 12L, 16L, 18L, 24L, 32L, 48L, 64L};
    /**
     * The Activity used for string resources, system services, the content resolver and the
     * package name. Each use casts it to Activity.
     */
    public Object host;
    /**
     * Holds the ReportSections that supply the device name, SoC name, RAM type, report process
     * text and the CPU cluster string read by buildReport and cpuClusters.
     */
    public Object sections;
    /**
     * Predicate on section keys such as "battery", "cpu" or "connectivity". buildReport calls it
     * again for a key it has already checked, so it must give the same answer each time within one
     * build.
     */
    public Object sectionFilter;
    /**
     * Locale used by every String.format call, by the timestamp format, by lowercasing and by the
     * app-name collator.
     */
    public Object locale;
    /**
     * Cached localized texts. supportRow writes them and severityOf compares against them by
     * string equality, so statuses built elsewhere must use exactly these strings to receive GOOD
     * or MUTED.
     */
    public Object supportedText;
    public Object notSupportedText;
    public Object unknownText;

    /**
     * Assigns host before any getText call, because getText reads the activity from it. It then
     * resolves the locale and the three status texts once per report instance.
     */
    public DeviceInfoReport(Activity context, ReportSections sections, Function1<String, Boolean> checker) {
        this.host = context;
        this.sections = sections;
        this.sectionFilter = checker;
        this.locale = AppUtils.getLocale(context);
        this.supportedText = getText(R.string.supported);
        this.notSupportedText = getText(R.string.not_supported);
        this.unknownText = getText(R.string.unknown);
    }

    /**
     * Wraps hasSystemFeature so that any exception counts as false. A feature that cannot be
     * checked is therefore shown the same way as one that is absent.
     */
    public static final boolean hasFeature(PackageManager pm, String str) {
        Boolean bool;
        try {
            bool = Boolean.valueOf(pm.hasSystemFeature(str));
        } catch (Exception e) {
            e.printStackTrace();
            bool = null;
        }
        return bool != null ? bool.booleanValue() : false;
    }

    // Rounds a RAM size in MB up to the nearest size in STORAGE_SIZES_GB.
    public final String formatRamSize(double d) {
        Long l;
        String str = "GB";
        // NaN, infinite, zero or negative input skips rounding and is shown as plain megabytes
        // through formatMb.
        if (Double.isNaN(d) || Double.isInfinite(d) || d <= 0.0d) {
            return formatMb(d);
        }
        double val = d / 1024.0;
        long[] sizes = STORAGE_SIZES_GB;
        int i = 0;
        while (true) {
            if (i >= 13) {
                l = null;
                break;
            } else {
                // The first bucket at least as large as the value wins. For example, 5800 MB is
                // about 5.66 GB and becomes 6 GB, while exactly 8192 MB is 8.0 and stays 8 GB.
                if (sizes[i] >= val) {
                    l = Long.valueOf(sizes[i]);
                    break;
                }
                i++;
            }
        }
        // Values above 64 GB find no bucket and are capped at the last entry, so 98304 MB shows as
        // "64 GB".
        if (l == null) {
            l = Long.valueOf(sizes[12]);
        }
        return l.longValue() + " " + str;
    }

    /**
     * Resolves a string resource through the host activity. Nearly every label in the report comes
     * through here.
     */
    public final String getText(int resId) {
        String str = ((Activity) this.host).getString(resId);
        return str;
    }

    /**
     * Builds three rows: total, used with a percentage, and available. Each size is shown in GB
     * with two decimals in the cached locale, so used 45.31 with 45 gives "45.31 GB (45%)". The
     * percentage is printed as passed in and is not recomputed from the sizes.
     */
    public final CategorySection storageSection(String title, double totalGb, double usedGb, double availableGb, int usedPercentage) {
        DetailRow[] rowArr = new DetailRow[3];
        rowArr[0] = new DetailRow(getText(R.string.total), formatGb(totalGb));
        String usedStr = formatGb(usedGb);
        StringBuilder usedWithPercent = new StringBuilder(usedStr);
        usedWithPercent.append(" (");
        usedWithPercent.append(usedPercentage);
        usedWithPercent.append("%)");
        rowArr[1] = new DetailRow(getText(R.string.used), usedWithPercent.toString());
        rowArr[2] = new DetailRow(getText(R.string.available), formatGb(availableGb));
        return new CategorySection(title, Arrays.asList(rowArr));
    }

    /**
     * Maps a capability flag to the cached supported or not-supported text, marked GOOD or MUTED.
     * The flag is tested with equals on the Boolean, so callers pass a non-null value; the LE
     * Audio caller guards for null before calling.
     */
    public final DetailRow supportRow(String label, Boolean supported) {
        Severity severity;
        String subtitle = (String) (supported.equals(Boolean.TRUE) ? this.supportedText : this.notSupportedText);
        if (supported.equals(Boolean.TRUE)) {
            severity = Severity.GOOD;
        } else {
            severity = Severity.MUTED;
        }
        return new DetailRow(label, subtitle, severity);
    }

    /**
     * Treats the input as degrees Celsius and converts it through AppUtils.toFahrenheit when the
     * static MainActivity.useCelsius flag is off. In an English locale, 31.2 with 0 decimals gives
     * "31 °C", and 41.56 with 1 decimal gives "41.6 °C" or "106.8 °F".
     */
    public final String formatTemperature(double temperature, int decimals) {
        if (MainActivity.useCelsius) {
            // The decimals count is spliced into the pattern, so 1 yields "%.1f °C".
            String format = "%." + decimals + "f \u00B0C";
            Object[] args = {Double.valueOf(temperature)};
            String formatted = String.format((Locale) this.locale, format, Arrays.copyOf(args, args.length));
            return formatted;
        } else {
            String format = "%." + decimals + "f \u00B0F";
            double fahrenheit = AppUtils.toFahrenheit(Double.valueOf(temperature));
            Object[] args = {Double.valueOf(fahrenheit)};
            String formatted = String.format((Locale) this.locale, format, Arrays.copyOf(args, args.length));
            return formatted;
        }
    }

    /**
     * Gives GOOD only to text equal to the cached supported string and MUTED only to the
     * not-supported string; any other status, such as a version or the unknown text, is NORMAL.
     */
    public final Severity severityOf(String status) {
        if (ResultUtils.areEqual(status, (String) this.supportedText)) {
            return Severity.GOOD;
        } else if (ResultUtils.areEqual(status, (String) this.notSupportedText)) {
            return Severity.MUTED;
        } else {
            return Severity.NORMAL;
        }
    }

    /**
     * Produces text such as "3,712 MB / 7,680 MB · Available 3,968 MB", where the word for
     * available is the localized resource.
     */
    public final String usageSummary(String used, String total, String available) {
        return String.join("", used, " / ", total, " \u00B7 ", getText(R.string.available), " ", available);
    }

    /**
     * Reads one camera's characteristics and returns its title, megapixel text and a
     * resolution-plus-focal-length text. A CameraAccessException from the lookup propagates, and
     * cameras catches it per camera.
     */
    public final CameraInfo cameraInfo(CameraManager cameraManager, String str) throws CameraAccessException {
        CameraCharacteristics chars = cameraManager.getCameraCharacteristics(str);
        Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
        // A facing value of 1 gets the back label, 0 the front label, 2 the external label, and a
        // missing or other value the unknown text.
        String lensLabel = (facing != null && facing.intValue() == 1) ? getText(R.string.back) : (facing != null && facing.intValue() == 0) ? getText(R.string.front) : (facing != null && facing.intValue() == 2) ? getText(R.string.external) : (String) this.unknownText;
        // The defaults of 1 keep the megapixel helper and the resolution text defined when the
        // pixel array size is missing; the text then reads "1 × 1".
        float widthPx = 1.0f;
        float heightPx = 1.0f;
        Size pixelArray = chars.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        if (pixelArray != null) {
            widthPx = pixelArray.getWidth();
            heightPx = pixelArray.getHeight();
        }
        float focalLength = 0.0f;
        // Only the first listed focal length is shown. A missing or empty array leaves 0.0,
        // printed as "0.0 mm".
        float[] focalLengths = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (focalLengths != null && focalLengths.length != 0) {
            focalLength = focalLengths[0];
        }

        // Builds the title from the localized camera word, the camera id and the lens label joined
        // by a middle dot.
        String name = String.join("", getText(R.string.camera), " ", str, " \u00B7 ", lensLabel);
        String megapixels = AppUtils.getMegapixels(widthPx, heightPx);
        // The resolution text ends with a separator so the focal length can be appended directly,
        // giving for example "4000 × 3000 · 4.7 mm".
        String resFormat = (int) widthPx + " \u00D7 " + ((int) heightPx) + " \u00B7 ";
        Object[] args = {Float.valueOf(focalLength)};
        String focalStr = String.format((Locale) this.locale, "%.1f mm", Arrays.copyOf(args, args.length));
        return new CameraInfo(name, megapixels, resFormat + focalStr);
    }

    /**
     * Builds the whole report in one pass. apps holds AppInfoItem entries and sensors holds Sensor
     * objects, and each list is read only when its section key is enabled. The Bluetooth, Wi-Fi,
     * NFC, battery, display and settings probes run regardless of the filter. Each section then
     * asks the filter by key and gets either its rows or a shared empty list. A failing probe
     * never stops the build; it degrades to null, false, the unknown text or an empty list.
     */
    public final SectionBundle buildReport(ArrayList apps, List sensors) {
        // Unpacks the Object-typed fields into typed locals once, so the rest of the method avoids
        // repeated casts.
        Locale locale = (Locale) this.locale;
        ReportSections sections = (ReportSections) this.sections;
        String reportProcess = sections.reportProcess;
        String ramType = sections.ramType;
        String socName = sections.socName;
        String unknown = (String) this.unknownText;
        Function1<String, Boolean> filter = (Function1<String, Boolean>) this.sectionFilter;
        Activity context = (Activity) this.host;

        PackageManager pm = context.getPackageManager();

        BluetoothAdapter adapter;
        try {
            // Services are looked up by string name and accepted only when the returned object has
            // the expected manager type. Anything else, or an exception, leaves the adapter null,
            // and every later Bluetooth probe checks for that.
            Object systemService = context.getSystemService("bluetooth");
            BluetoothManager bluetoothManager = null;
            if (systemService instanceof BluetoothManager) {
                bluetoothManager = (BluetoothManager) systemService;
            }
            adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        } catch (Exception e) {
            e.printStackTrace();
            adapter = null;
        }

        WifiManager wm;
        try {
            // The Wi-Fi manager is fetched from the application context rather than the activity.
            // A null manager makes every Wi-Fi probe below report false, and networkDetails then
            // shows no Wi-Fi link details.
            Object systemService = context.getApplicationContext().getSystemService("wifi");
            wm = systemService instanceof WifiManager ? (WifiManager) systemService : null;
        } catch (Exception e) {
            e.printStackTrace();
            wm = null;
        }

        NfcAdapter nfcAdapter;
        try {
            Object systemService = context.getSystemService("nfc");
            NfcManager nfcManager = null;
            if (systemService instanceof NfcManager) {
                nfcManager = (NfcManager) systemService;
            }
            nfcAdapter = nfcManager != null ? nfcManager.getDefaultAdapter() : null;
        } catch (Exception e) {
            e.printStackTrace();
            nfcAdapter = null;
        }

        Boolean bool;
        try {
            ContentResolver cr = context.getContentResolver();
            // Reads the global adb_enabled setting. Only the value 1 counts as enabled; a missing
            // setting defaults to 0, and an exception also yields false.
            bool = Settings.Global.getInt(cr, "adb_enabled", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            bool = null;
        }
        boolean adbEnabled = bool != null ? bool.booleanValue() : false;

        boolean hasBluetooth = hasFeature(pm, "android.hardware.bluetooth");
        boolean hasBluetoothLe = hasFeature(pm, "android.hardware.bluetooth_le");

        // Each adapter capability below follows the same pattern: no adapter or an exception gives
        // null, which then collapses to false. In the report, "not supported" therefore also
        // covers "could not ask".
        Boolean bool2;
        if (adapter != null) {
            try {
                bool2 = adapter.isMultipleAdvertisementSupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool2 = null;
            }
        } else {
            bool2 = null;
        }
        boolean supportsMultipleAdvertisements = bool2 != null ? bool2.booleanValue() : false;

        Boolean bool3;
        if (adapter != null) {
            try {
                bool3 = adapter.isOffloadedFilteringSupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool3 = null;
            }
        } else {
            bool3 = null;
        }
        boolean supportsOffloadedFiltering = bool3 != null ? bool3.booleanValue() : false;

        Boolean bool4;
        if (adapter != null) {
            try {
                bool4 = adapter.isOffloadedScanBatchingSupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool4 = null;
            }
        } else {
            bool4 = null;
        }
        boolean supportsOffloadedScanning = bool4 != null ? bool4.booleanValue() : false;

        Boolean bool5;
        if (adapter != null) {
            try {
                bool5 = adapter.isLe2MPhySupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool5 = null;
            }
        } else {
            bool5 = null;
        }
        boolean supports2MPhy = bool5 != null ? bool5.booleanValue() : false;

        Boolean bool6;
        if (adapter != null) {
            try {
                bool6 = adapter.isLeCodedPhySupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool6 = null;
            }
        } else {
            bool6 = null;
        }
        boolean supportsCodedPhy = bool6 != null ? bool6.booleanValue() : false;

        Boolean bool7;
        if (adapter != null) {
            try {
                bool7 = adapter.isLeExtendedAdvertisingSupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool7 = null;
            }
        } else {
            bool7 = null;
        }
        boolean supportsExtendedAdvertising = bool7 != null ? bool7.booleanValue() : false;

        Boolean bool8;
        if (adapter != null) {
            try {
                bool8 = adapter.isLePeriodicAdvertisingSupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool8 = null;
            }
        } else {
            bool8 = null;
        }
        boolean supportsLePeriodicAdvertising = bool8 != null ? bool8.booleanValue() : false;

        // LE Audio is queried only from API 33. Below that, leAudioSupported stays null and the LE
        // Audio row and chip are left out rather than shown as unsupported.
        boolean leAudioApi = Build.VERSION.SDK_INT >= 33;
        Boolean leAudioSupported;
        if (leAudioApi) {
            Integer result;
            if (adapter != null) {
                try {
                    result = adapter.isLeAudioSupported();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
            } else {
                result = null;
            }
            // 10 = supported, 11 = not supported, anything else is unknown
            if (result != null && result.intValue() == 10) {
                leAudioSupported = Boolean.TRUE;
            } else if (result != null && result.intValue() == 11) {
                leAudioSupported = Boolean.FALSE;
            } else {
                leAudioSupported = null;
            }
        } else {
            leAudioSupported = null;
        }

        Boolean bool11;
        if (wm != null) {
            try {
                bool11 = wm.is5GHzBandSupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool11 = null;
            }
        } else {
            bool11 = null;
        }
        boolean is5GHzSupported = bool11 != null ? bool11.booleanValue() : false;

        Boolean bool12;
        if (wm != null) {
            try {
                bool12 = wm.isP2pSupported();
            } catch (Exception e) {
                e.printStackTrace();
                bool12 = null;
            }
        } else {
            bool12 = null;
        }
        boolean isWifiDirectSupported = bool12 != null ? bool12.booleanValue() : false;

        // Null here means the API level is below 30, and the 6 GHz row is dropped. From API 30 on,
        // a missing manager or a failed probe gives false, so the row appears as not supported.
        Boolean is6GHzSupported = null;
        if (Build.VERSION.SDK_INT >= 30) {
            Boolean bool13;
            if (wm != null) {
                try {
                    bool13 = wm.is6GHzBandSupported();
                } catch (Exception e) {
                    e.printStackTrace();
                    bool13 = null;
                }
            } else {
                bool13 = null;
            }
            is6GHzSupported = bool13 != null ? bool13.booleanValue() : false;
        }

        // The Wi-Fi standard is read only from API 30. A null or blank result suppresses both the
        // standard chip and the standard row later on.
        String wifiStandard = null;
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                wifiStandard = AppUtils.getWifiStandard(wm);
            } catch (Exception e) {
                e.printStackTrace();
                wifiStandard = null;
            }
        }

        boolean isNfcSupported = hasFeature(pm, "android.hardware.nfc");
        // Secure NFC uses the same null-versus-false split as the 6 GHz flag, keyed to API 29:
        // null hides the row and false shows it as unsupported.
        Boolean secureNfcSupported = null;
        if (Build.VERSION.SDK_INT >= 29) {
            Boolean bool15;
            if (nfcAdapter != null) {
                try {
                    bool15 = nfcAdapter.isSecureNfcSupported();
                } catch (Exception e) {
                    e.printStackTrace();
                    bool15 = null;
                }
            } else {
                bool15 = null;
            }
            secureNfcSupported = bool15 != null ? bool15.booleanValue() : false;
        }

        boolean isUwbSupported = hasFeature(pm, "android.hardware.uwb");
        boolean isUsbHostSupported = hasFeature(pm, "android.hardware.usb.host");
        boolean isUsbAccessorySupported = hasFeature(pm, "android.hardware.usb.accessory");

        Intent intent;
        try {
            // Registering with a null receiver only returns the current sticky battery broadcast,
            // so nothing has to be unregistered later. A failure leaves intent null, and the
            // battery values then fall back to 0, -1 or the unknown text.
            intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        int level = AccessChecker.getBatteryLevel(intent);

        int voltage = 0;
        int temp = 0;
        if (intent != null) {
            voltage = intent.getIntExtra("voltage", 0);
            temp = intent.getIntExtra("temperature", 0);
        }
        // The temperature extra is in tenths of a degree, so 312 becomes 31.2; a missing intent
        // gives 0.0.
        double tempValue = temp / 10.0;

        String statusText;
        String pluggedText;
        int healthCode;
        if (intent != null) {
            // Status and power source become text through AccessChecker, while the raw health code
            // is kept for the severity choice below. -1 marks an absent extra or an absent intent.
            statusText = AccessChecker.getBatteryStatus(context, intent.getIntExtra("status", -1));
            pluggedText = AccessChecker.getPowerSource(context, intent.getIntExtra("plugged", -1));
            healthCode = intent.getIntExtra("health", -1);
        } else {
            healthCode = -1;
            statusText = unknown;
            pluggedText = unknown;
        }
        String healthText = AccessChecker.getBatteryHealth(context, healthCode);

        String technologyText;
        BaseBundle extras;
        // The technology string comes from the intent's extras bundle. No intent, no extras or a
        // missing key all show the unknown text.
        if (intent != null && (extras = intent.getExtras()) != null) {
            String tech = extras.getString("technology");
            technologyText = tech != null ? tech : unknown;
        } else {
            technologyText = unknown;
        }

        // -1 = unavailable, 1 = unknown, 2 = good, anything else is a problem
        Severity healthSeverity;
        if (healthCode != -1 && healthCode != 1) {
            healthSeverity = healthCode != 2 ? Severity.WARN : Severity.GOOD;
        } else {
            healthSeverity = Severity.NORMAL;
        }

        Map processMap;
        try {
            // Display data arrives as a string map keyed by names such as resolution, density,
            // hdr, hdrCapabilities and refreshRatesSupported. A failure gives an empty map, so
            // every later lookup returns null and falls back to the unknown text.
            processMap = AppUtils.getDisplayInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            processMap = null;
        }
        Map displayInfo = processMap == null ? Collections.emptyMap() : processMap;

        // Captures each number written before "Hz", accepting either a dot or a comma as the
        // decimal separator so that localized text still parses.
        Pattern hzRegex = Pattern.compile("(\\d+(?:[.,]\\d+)?)\\s*Hz");
        String gfxInfo = (String) displayInfo.get("refreshRatesSupported");
        Matcher matches = hzRegex.matcher(gfxInfo != null ? gfxInfo : "");
        // The TreeSet removes duplicates and sorts in ascending order, so "120 Hz, 60 Hz, 60,0 Hz"
        // yields [60.0, 120.0]. The first and last elements are then the minimum and maximum.
        java.util.TreeSet<Float> rateSet = new java.util.TreeSet<>();
        while (matches.find()) {
            rateSet.add(Float.parseFloat(matches.group(1).replace(',', '.')));
        }
        List refreshRates = new ArrayList(rateSet);

        String dispRefreshLine;
        // With no rates the summary line stays null, which drops the refresh row from the display
        // identifiers. One rate prints as "90 Hz", and several print as a range such as "60–120
        // Hz".
        if (refreshRates.isEmpty()) {
            dispRefreshLine = null;
        } else if (refreshRates.size() == 1) {
            dispRefreshLine = String.join("", formatNumber(((Number) CollectionsKt.first(refreshRates)).floatValue()), " Hz");
        } else {
            String val0 = formatNumber(((Number) CollectionsKt.first(refreshRates)).floatValue());
            String valMax = formatNumber(((Number) CollectionsKt.last(refreshRates)).floatValue());
            dispRefreshLine = val0 + "\u2013" + valMax + " Hz";
        }

        ContentResolver contentResolver = context.getContentResolver();
        Object levelResult;
        try {
            // Brightness on the 0–255 scale becomes an integer percentage, so 128 gives 12800 /
            // 255 = 50, shown as "50%". Any throwable is wrapped as a Kotlin Result failure and
            // then shown as the unknown text.
            levelResult = Settings.System.getInt(contentResolver, "screen_brightness") * 100 / 255 + "%";
        } catch (Throwable e) {
            levelResult = ResultUtils.failure(e);
        }
        String legacyLevel = (String) (levelResult instanceof kotlin.Result.Failure ? unknown : levelResult);

        Object modeResult;
        try {
            // A mode of 0 is labeled manual and 1 adaptive; any other value shows the unknown
            // text, and a read failure does the same.
            int modeInt = Settings.System.getInt(contentResolver, "screen_brightness_mode");
            if (modeInt == 0) {
                modeResult = getText(R.string.manual);
            } else if (modeInt == 1) {
                modeResult = getText(R.string.adaptive);
            } else {
                modeResult = unknown;
            }
        } catch (Throwable e) {
            modeResult = ResultUtils.failure(e);
        }
        String brightnessMode = (String) (modeResult instanceof kotlin.Result.Failure ? unknown : modeResult);

        Object timeoutResult;
        try {
            // The timeout setting is in milliseconds. Integer division turns 30000 into "30
            // Seconds" and drops any remainder, so 1500 reads as "1 Seconds".
            timeoutResult = Settings.System.getInt(contentResolver, "screen_off_timeout") / 1000 + " Seconds";
        } catch (Throwable e) {
            timeoutResult = ResultUtils.failure(e);
        }
        String screenTimeout = (String) (timeoutResult instanceof kotlin.Result.Failure ? unknown : timeoutResult);

        String hdrSupport = (String) displayInfo.get("hdr");
        if (hdrSupport == null) {
            hdrSupport = unknown;
        }

        // The Vulkan text is the supported label plus a version suffix chosen only by API level: "
        // (1.1)" below S_V2 and " (1.3)" otherwise. Nothing here queries the GPU itself.
        String vulkan = String.join("", (String) this.supportedText, Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 ? " (1.1)" : " (1.3)");

        DetailRow oem;
        // An OEM UI row exists only when the cached version is non-blank, is not "no", and the
        // manufacturer matches one of two names, ignoring case. Otherwise oem stays null, and
        // filterNotNull later removes it from every list that includes it.
        if (!StringsKt.isBlank(DeviceInfo.oemUiVersion) && !ResultUtils.areEqual(DeviceInfo.oemUiVersion, "no")) {
            String manu = Build.MANUFACTURER;
            if (StringsKt.equals(manu, "samsung", true)) {
                oem = new DetailRow(getText(R.string.one_ui), DeviceInfo.oemUiVersion);
            } else if (StringsKt.equals(manu, "xiaomi", true)) {
                oem = new DetailRow(getText(R.string.miui), DeviceInfo.oemUiVersion);
            } else {
                oem = null;
            }
        } else {
            oem = null;
        }

        // The bootloader status is the trimmed text up to the first ")", or the whole text when
        // there is none. It is compared with the localized locked and unlocked strings to choose
        // GOOD, WARN or NORMAL.
        String rawLock = DeviceInfo.bootloader.trim();
        String blStatus = StringsKt.substringBefore(rawLock, ")", rawLock);
        Severity blSeverity;
        if (ResultUtils.areEqual(blStatus, getText(R.string.locked))) {
            blSeverity = Severity.GOOD;
        } else if (ResultUtils.areEqual(blStatus, getText(R.string.unlocked))) {
            blSeverity = Severity.WARN;
        } else {
            blSeverity = Severity.NORMAL;
        }

        // Root apps count as absent only when the cached text exactly equals this phrase; any
        // other value produces WARN severity in both the security list and the system section.
        boolean noRootApps = ResultUtils.areEqual(DeviceInfo.rootApps, "No Apps Detected");
        // The SoC name is shown only when it differs from both the board and the device build
        // values; otherwise the processor text is used instead.
        boolean showSoc = !ResultUtils.areEqual(socName, Build.BOARD) && !ResultUtils.areEqual(socName, Build.DEVICE);

        // Clusters are parsed once up front, because the CPU section and the final bundle both use
        // the same list.
        ArrayList coreList = cpuClusters();

        List empty = Collections.emptyList();
        List thermalReadingsList;
        // Thermal zones are read only when the thermal section is enabled. A single value that
        // does not parse as a double fails the whole block and leaves the list empty, instead of
        // skipping just that zone.
        if ((Boolean) filter.invoke("thermal")) {
            Object result;
            try {
                Iterable zones = (Iterable) AppUtils.getThermalInfos();
                ArrayList mapped = new ArrayList(10);
                Iterator iterator = zones.iterator();
                while (iterator.hasNext()) {
                    ThermalInfo zone = (ThermalInfo) iterator.next();
                    String name = zone.thermalName;
                    String rawValue = zone.thermalValue;
                    double processed = Double.parseDouble(rawValue);
                    mapped.add(new ThermalReading(name, processed));
                }
                result = mapped;
            } catch (Throwable e) {
                result = ResultUtils.failure(e);
            }
            thermalReadingsList = (List) (result instanceof kotlin.Result.Failure ? empty : result);
        } else {
            thermalReadingsList = empty;
        }

        List cameraList;
        // The camera list controls both the camera details section and the bundle's camera entry.
        // With the key off, no camera is queried at all.
        if ((Boolean) filter.invoke("camera")) {
            cameraList = cameras();
        } else {
            cameraList = empty;
        }

        ArrayList identifierSet = new ArrayList();
        // Identifier chips are built whatever the filter says. The first one joins the Android
        // release with the OEM label and version when that row exists; without an OEM row it is
        // just "Android" plus the release.
        identifierSet.add(TextUtils.join(" \u00B7 ", ArraysKt.filterNotNull(new String[]{String.join("", "Android ", Build.VERSION.RELEASE), oem != null ? String.join("", oem.label, " ", oem.value) : null})));
        // The second chip is the SoC name when it is distinct, otherwise the processor text, and
        // it is omitted when the processor text is blank.
        if (showSoc) {
            identifierSet.add(socName);
        } else if (!StringsKt.isBlank(DeviceInfo.processor)) {
            identifierSet.add(DeviceInfo.processor);
        }
        // The RAM chip rounds to a size bucket and appends the first word of the RAM type unless
        // the type is "no". For example, 7800 MB with type "LPDDR5 6400" reads "8 GB LPDDR5".
        identifierSet.add(formatRamSize(DeviceInfo.totalRamMb).concat(!ResultUtils.areEqual(ramType, "no") ? " ".concat(StringsKt.substringBefore(ramType, " ", ramType)) : ""));
        // The storage total goes through formatNumber, so 128.0 prints as "128 GB" and 119.24 as
        // "119.2 GB".
        identifierSet.add(formatNumber((float) DeviceInfo.internalTotalGb) + " GB");

        // The display chip combines the physical size with the highest refresh rate, skipping
        // either part when it is unknown, and is omitted entirely when both are missing.
        String phyRes = (String) displayInfo.get("physicalSize");
        if (phyRes == null || ResultUtils.areEqual(phyRes, unknown)) {
            phyRes = null;
        }
        Float maxRate = (Float) CollectionsKt.lastOrNull(refreshRates);
        List specsRaw = ArraysKt.filterNotNull(new String[]{phyRes, maxRate != null ? String.join("", formatNumber(maxRate.floatValue()), " Hz") : null});
        if (!specsRaw.isEmpty()) {
            identifierSet.add(TextUtils.join(" \u00B7 ", specsRaw));
        }
        List identifiers = identifierSet;

        ArrayList healthSet = new ArrayList();
        // The battery card shows the level with a fill ratio of level / 100, so 76 gives 0.76. It
        // joins status, technology, whole-degree temperature and millivolts as the subtitle, with
        // the health text as its status.
        if ((Boolean) filter.invoke("battery")) {
            String batHealth = getText(R.string.battery);
            String batLevelStr = (level + "%");
            float batRatio = level / 100.0f;
            String batteryTemp = formatTemperature(tempValue, 0);
            String volts = (voltage + " mV");
            String[] batteryInfoElements = new String[]{statusText, technologyText, batteryTemp, volts};
            String joinedSubtitle = TextUtils.join(" \u00B7 ", (Iterable) Arrays.asList(batteryInfoElements));
            healthSet.add(new StatusCard(batHealth, batLevelStr, null, batRatio, joinedSubtitle, healthText, healthSeverity));
        }

        // The memory gauges warn at 90 percent or more after truncation to int, so 89.9 stays
        // NORMAL and 90.0 becomes WARN. The same rule applies to the internal storage card below.
        if ((Boolean) filter.invoke("memory")) {
            int usedRamPercent = (int) DeviceInfo.ramUsedPercent;
            String ramLabel = getText(R.string.memory);
            String ramLabelSuffix = (usedRamPercent + "%");
            String ramStatusLower = getText(R.string.used).toLowerCase(locale);
            float ramRatio = usedRamPercent / 100.0f;
            String ramDetails = usageSummary(formatMb(DeviceInfo.usedRamMb), formatMb(DeviceInfo.totalRamMb), formatMb(DeviceInfo.availableRamMb));
            String ramTypeText = !ResultUtils.areEqual(ramType, "no") ? ramType : null;
            Severity ramSeverity = usedRamPercent >= 90 ? Severity.WARN : Severity.NORMAL;
            healthSet.add(new StatusCard(ramLabel, ramLabelSuffix, ramStatusLower, ramRatio, ramDetails, ramTypeText, ramSeverity));

            // The internal storage card uses the same label, used-text and summary layout as the
            // RAM card but has no secondary text, and its fill ratio is the truncated percentage
            // divided by 100.
            int intUsedStorage = (int) DeviceInfo.internalUsedPercent;
            String intLabel = getText(R.string.internalStorage);
            String intLabelSuffix = (intUsedStorage + "%");
            String intStatusLower = getText(R.string.used).toLowerCase(locale);
            String used = formatGb(DeviceInfo.internalUsedGb);
            String total = formatGb(DeviceInfo.internalTotalGb);
            String intDetails = usageSummary(used, total, formatGb(DeviceInfo.internalAvailableGb));
            Severity intSeverity = intUsedStorage >= 90 ? Severity.WARN : Severity.NORMAL;
            healthSet.add(new StatusCard(intLabel, intLabelSuffix, intStatusLower, intUsedStorage / 100.0f, intDetails, null, intSeverity));
        }

        // The CPU temperature card appears only when at least one zone name contains "cpu" in any
        // case. With none, no thermal card is added even if GPU or battery zones exist.
        Iterable iterableReadingsFull = (Iterable) thermalReadingsList;
        ArrayList cpuReadings = new ArrayList();
        for (Object thermalElem : iterableReadingsFull) {
            if (StringsKt.contains(((ThermalReading) thermalElem).name, "cpu", true)) {
                cpuReadings.add(thermalElem);
            }
        }

        if (!cpuReadings.isEmpty()) {
            Iterator cpuIter = cpuReadings.iterator();
            if (!cpuIter.hasNext()) {
                throw new NoSuchElementException();
            }
            // The card value is the hottest CPU zone, found by a running maximum over the filtered
            // list.
            double maxCpuTemp = ((ThermalReading) cpuIter.next()).value;
            while (cpuIter.hasNext()) {
                maxCpuTemp = Math.max(maxCpuTemp, ((ThermalReading) cpuIter.next()).value);
            }

            // The GPU value is the hottest zone whose name contains "gpu", or null when there is
            // none.
            ArrayList gpuReadings = new ArrayList();
            for (Object gpuElem : iterableReadingsFull) {
                if (StringsKt.contains(((ThermalReading) gpuElem).name, "gpu", true)) {
                    gpuReadings.add(gpuElem);
                }
            }

            Iterator gpuReading = gpuReadings.iterator();
            Double maxGpuTemp;
            if (!gpuReading.hasNext()) {
                maxGpuTemp = null;
            } else {
                double curGpuVal = ((ThermalReading) gpuReading.next()).value;
                while (gpuReading.hasNext()) {
                    curGpuVal = Math.max(curGpuVal, ((ThermalReading) gpuReading.next()).value);
                }
                maxGpuTemp = curGpuVal;
            }

            // The battery value uses only the first zone whose name contains "battery", not the
            // hottest.
            ThermalReading batteryReading = null;
            for (Object bat : iterableReadingsFull) {
                if (StringsKt.contains(((ThermalReading) bat).name, "battery", true)) {
                    batteryReading = (ThermalReading) bat;
                    break;
                }
            }
            Double batteryTemp = batteryReading != null ? Double.valueOf(batteryReading.value) : null;

            Pair statusPair;
            // The thresholds apply to the raw readings: 70 or more is moderate and 50 up to 70 is
            // light, both WARN; anything cooler is normal and GOOD.
            if (maxCpuTemp >= 70.0) {
                statusPair = new Pair(getText(R.string.thermal_status_moderate), Severity.WARN);
            } else if (maxCpuTemp >= 50.0) {
                statusPair = new Pair(getText(R.string.thermal_status_light), Severity.WARN);
            } else {
                statusPair = new Pair(getText(R.string.thermal_status_normal), Severity.GOOD);
            }

            String statusLabel = (String) statusPair.first;
            Severity statusSeverity = (Severity) statusPair.second;
            String thermalLabel = String.join("", getText(R.string.cpu), " \u00B7 ", getText(R.string.Temperature));
            String cpuTempText = formatTemperature(maxCpuTemp, 1);
            // The gauge fill maps 20 to 0 and 80 to 1, so 50 gives 0.5. Readings outside that span
            // give ratios below 0 or above 1, because nothing clamps them here.
            float ratioVal = (float) ((maxCpuTemp - 20.0) / 60.0);
            String gpuStatus = maxGpuTemp != null ? "GPU ".concat(formatTemperature(maxGpuTemp.doubleValue(), 1)) : null;
            String batteryStatus = batteryTemp != null ? String.join("", getText(R.string.battery), " ", formatTemperature(batteryTemp.doubleValue(), 1)) : null;
            // The subtitle lists GPU and battery temperatures when present and is an empty string
            // when neither exists.
            String thermalValue = TextUtils.join(" \u00B7 ", ArraysKt.filterNotNull(new String[]{gpuStatus, batteryStatus}));

            healthSet.add(new StatusCard(thermalLabel, cpuTempText, null, ratioVal, thermalValue, statusLabel, statusSeverity));
        }

        List gauges = healthSet;
        ArrayList securityList = new ArrayList();

        // Security items come from two sections: patch level, bootloader and root apps under
        // "system", and USB debugging under "connectivity". USB debugging is WARN when on and GOOD
        // when off in this list.
        if ((Boolean) filter.invoke("system")) {
            String securityPatch = getText(R.string.SecurityPatchLevel);
            securityList.add(new StatusItem(securityPatch, Build.VERSION.SECURITY_PATCH));

            String bootloaderLabel = getText(R.string.Bootloader);
            // A blank parsed bootloader status falls back to the full bootloader text, so the item
            // never shows an empty value because of the parsing.
            String rawLockedValue = StringsKt.isBlank(blStatus) ? DeviceInfo.bootloader : blStatus;
            securityList.add(new StatusItem(bootloaderLabel, rawLockedValue, blSeverity));

            String rootLabel = getText(R.string.rootManagementApps);
            Severity rootSeverity = noRootApps ? Severity.GOOD : Severity.WARN;
            securityList.add(new StatusItem(rootLabel, DeviceInfo.rootApps, rootSeverity));
        }

        if ((Boolean) filter.invoke("connectivity")) {
            String adbLabel = getText(R.string.usb_debugging);
            String adbVal = adbEnabled ? getText(R.string.on) : getText(R.string.off);
            Severity adbSeverity = adbEnabled ? Severity.WARN : Severity.GOOD;
            securityList.add(new StatusItem(adbLabel, adbVal, adbSeverity));
        }

        List security = securityList;

        List systemDetails;
        if ((Boolean) filter.invoke("system")) {
            // Short system summary. The kernel text is cut at the first "-" and the Play services
            // text at the first space, each keeping the whole text when the separator is absent. A
            // null OEM row is dropped.
            systemDetails = ArraysKt.filterNotNull(new DetailRow[]{
                    new DetailRow(getText(R.string.android_version), Build.VERSION.RELEASE + " (API " + AppUtils.getApiLevel() + ")"),
                    oem,
                    new DetailRow(getText(R.string.BuildNumber), Build.DISPLAY),
                    new DetailRow(getText(R.string.Kernel), StringsKt.substringBefore(DeviceInfo.kernel, "-", DeviceInfo.kernel)),
                    new DetailRow(getText(R.string.google_play_services), StringsKt.substringBefore(DeviceInfo.playServices, " ", DeviceInfo.playServices)),
                    new DetailRow(getText(R.string.vulkan), vulkan),
                    new DetailRow(getText(R.string.treble), DeviceInfo.treble),
                    new DetailRow(getText(R.string.ab_update), DeviceInfo.abUpdate)});
        } else {
            systemDetails = empty;
        }

        String socLine;
        // With a distinct SoC name, the line joins the SoC, the processor and the report process,
        // dropping a blank processor and a "no" process. Otherwise it is just the processor text.
        if (showSoc) {
            String processor = StringsKt.isBlank(DeviceInfo.processor) ? null : DeviceInfo.processor;
            socLine = TextUtils.join(" \u00B7 ", ArraysKt.filterNotNull(new String[]{socName, processor, !ResultUtils.areEqual(reportProcess, "no") ? reportProcess : null}));
        } else {
            socLine = DeviceInfo.processor;
        }

        List cpuIdentifierFields;
        // Chip-style pairs for the CPU summary. The GPU renderer loses " (TM)", Vulkan shows only
        // the text between the parentheses, such as "1.3", and any pair whose value is blank is
        // removed.
        if ((Boolean) filter.invoke("cpu")) {
            Pair[] tupArr = new Pair[5];
            tupArr[0] = new Pair("GPU", DeviceInfo.gpuRenderer.replace(" (TM)", ""));
            String govName = getText(R.string.CPUGovernor);
            tupArr[1] = new Pair(govName, DeviceInfo.cpuGovernor);
            tupArr[2] = new Pair("ABI", DeviceInfo.abis);
            tupArr[3] = new Pair(getText(R.string.OpenGL), DeviceInfo.openGlVersion);
            String vulkanLabel = getText(R.string.vulkan);
            String vulkanVersion = StringsKt.substringAfter(vulkan, "(", vulkan);
            tupArr[4] = new Pair(vulkanLabel, StringsKt.substringBefore(vulkanVersion, ")", vulkanVersion));

            ArrayList nonEmpty = new ArrayList();
            for (Object pair : (Iterable) Arrays.asList(tupArr)) {
                if (!StringsKt.isBlank((CharSequence) ((Pair) pair).second)) {
                    nonEmpty.add(pair);
                }
            }
            cpuIdentifierFields = nonEmpty;
        } else {
            cpuIdentifierFields = empty;
        }

        List displayIdentifierFields;
        // Compact display rows. Missing map entries show the unknown text, and the refresh row is
        // present only when at least one rate was parsed.
        if ((Boolean) filter.invoke("display")) {
            String physRes = (String) displayInfo.get("physicalSize");
            DetailRow physRow = new DetailRow(getText(R.string.PhysicalSize), physRes == null ? unknown : physRes);
            String res = (String) displayInfo.get("resolution");
            DetailRow resRow = new DetailRow(getText(R.string.Resolution), res == null ? unknown : res);
            String dens = (String) displayInfo.get("density");
            DetailRow densRow = new DetailRow(getText(R.string.Density), dens == null ? unknown : dens);
            DetailRow rateRow;
            if (dispRefreshLine != null) {
                rateRow = new DetailRow(getText(R.string.RefreshRate), dispRefreshLine);
            } else {
                rateRow = null;
            }
            String hdrLabel = getText(R.string.hdr_capabilities);
            String hdrCapabilities = (String) displayInfo.get("hdrCapabilities");
            displayIdentifierFields = ArraysKt.filterNotNull(new DetailRow[]{physRow, resRow, densRow, rateRow, new DetailRow(hdrLabel, hdrCapabilities == null ? unknown : hdrCapabilities)});
        } else {
            displayIdentifierFields = empty;
        }

        List connectFields;
        // Capability chips for connectivity. Entries left null because the API level is too low,
        // or because the Wi-Fi standard is unknown, are removed. The Wi-Fi standard chip always
        // counts as enabled.
        if ((Boolean) filter.invoke("connectivity")) {
            ConnectionState wifiStandardPair = null;
            if (wifiStandard != null && !StringsKt.isBlank(wifiStandard)) {
                wifiStandardPair = new ConnectionState(wifiStandard, true);
            }

            ConnectionState[] tupArr = new ConnectionState[10];
            tupArr[0] = wifiStandardPair;
            tupArr[1] = new ConnectionState(getText(R.string.five_ghz), is5GHzSupported);

            ConnectionState sixGhzTuple = null;
            if (is6GHzSupported != null) {
                sixGhzTuple = new ConnectionState(getText(R.string.six_ghz), is6GHzSupported.booleanValue());
            }
            tupArr[2] = sixGhzTuple;
            tupArr[3] = new ConnectionState(getText(R.string.wifi_direct), isWifiDirectSupported);

            ConnectionState leAudioSupportedTuple = null;
            if (leAudioSupported != null) {
                leAudioSupportedTuple = new ConnectionState(getText(R.string.le_audio), leAudioSupported.booleanValue());
            }
            tupArr[4] = leAudioSupportedTuple;
            tupArr[5] = new ConnectionState(getText(R.string.le_coded_phy), supportsCodedPhy);
            tupArr[6] = new ConnectionState(getText(R.string.nfc), isNfcSupported);

            ConnectionState secureNfcTuple = null;
            if (secureNfcSupported != null) {
                secureNfcTuple = new ConnectionState(getText(R.string.secure_nfc), secureNfcSupported.booleanValue());
            }
            tupArr[7] = secureNfcTuple;
            tupArr[8] = new ConnectionState(getText(R.string.ultra_wide_band), isUwbSupported);
            tupArr[9] = new ConnectionState(getText(R.string.usbHost), isUsbHostSupported);

            // Sorted with enabled entries first, then by name ignoring case, so supported features
            // come first in alphabetical order and unsupported ones follow in the same order.
            connectFields = CollectionsKt.sortedWith(ArraysKt.filterNotNull(tupArr), (a, b) -> ((ConnectionState) a).enabled != ((ConnectionState) b).enabled ? (((ConnectionState) a).enabled ? -1 : 1) : ((ConnectionState) a).name.compareToIgnoreCase(((ConnectionState) b).name));
        } else {
            connectFields = empty;
        }

        ArrayList appInfoFields = new ArrayList();
        // The device section takes its first row from the report's device name and the rest
        // straight from Build constants. All eight rows are always present.
        if ((Boolean) filter.invoke("device")) {
            String deviceLabel = getText(R.string.device);
            DetailRow[] rawDetails = new DetailRow[8];
            rawDetails[0] = new DetailRow(getText(R.string.DeviceName), sections.deviceName);
            rawDetails[1] = new DetailRow(getText(R.string.Model), Build.MODEL);
            rawDetails[2] = new DetailRow(getText(R.string.Manufacturer), Build.MANUFACTURER);
            rawDetails[3] = new DetailRow(getText(R.string.Brand), Build.BRAND);
            rawDetails[4] = new DetailRow(getText(R.string.device), Build.DEVICE);
            rawDetails[5] = new DetailRow(getText(R.string.Board), Build.BOARD);
            rawDetails[6] = new DetailRow(getText(R.string.Hardware), Build.HARDWARE);
            rawDetails[7] = new DetailRow(getText(R.string.BuildFingerprint), Build.FINGERPRINT);
            appInfoFields.add(new CategorySection(deviceLabel, Arrays.asList(rawDetails)));
        }

        // The full system section has 19 slots. Slot 5 holds the optional OEM row, which
        // filterNotNull removes when it is absent. Vulkan is always GOOD, while Treble and A/B
        // update get their severity from their text through severityOf.
        if ((Boolean) filter.invoke("system")) {
            String systemLabel = getText(R.string.system);
            DetailRow[] sysDetails = new DetailRow[19];
            sysDetails[0] = new DetailRow(getText(R.string.android_version), Build.VERSION.RELEASE);
            int sdk = Build.VERSION.SDK_INT;
            sysDetails[1] = new DetailRow(getText(R.string.version_name), AppUtils.getVersionName(context, sdk));
            sysDetails[2] = new DetailRow(getText(R.string.CodeName), AppUtils.getCodeName(context, sdk));
            sysDetails[3] = new DetailRow(getText(R.string.released_date), AppUtils.getReleaseDate(context));
            sysDetails[4] = new DetailRow(getText(R.string.APILevel), AppUtils.getApiLevel());
            sysDetails[5] = oem;
            sysDetails[6] = new DetailRow(getText(R.string.SecurityPatchLevel), Build.VERSION.SECURITY_PATCH);
            sysDetails[7] = new DetailRow(getText(R.string.Bootloader), DeviceInfo.bootloader, blSeverity);
            sysDetails[8] = new DetailRow(getText(R.string.BuildNumber), Build.DISPLAY);

            String basebandLabel = getText(R.string.Baseband);
            // getRadioVersion may return null, and that case is shown as the unknown text.
            String radioVersion = Build.getRadioVersion();
            sysDetails[9] = new DetailRow(basebandLabel, radioVersion == null ? unknown : radioVersion);

            sysDetails[10] = new DetailRow(getText(R.string.Kernel), DeviceInfo.kernel);
            sysDetails[11] = new DetailRow(getText(R.string.java_vm), DeviceInfo.javaVm);

            String langLabel = getText(R.string.Language);
            // Shows the default locale's display language followed by the locale string, for
            // example "English (en_US)".
            String langValue = Locale.getDefault().getDisplayLanguage() + " (" + Locale.getDefault() + ")";
            sysDetails[12] = new DetailRow(langLabel, langValue);

            sysDetails[13] = new DetailRow(getText(R.string.OpenGL), DeviceInfo.openGlVersion);
            sysDetails[14] = new DetailRow(getText(R.string.vulkan), vulkan, Severity.GOOD);

            String trebleLabel = getText(R.string.treble);
            sysDetails[15] = new DetailRow(trebleLabel, DeviceInfo.treble, severityOf(DeviceInfo.treble));

            String abUpdateLabel = getText(R.string.ab_update);
            sysDetails[16] = new DetailRow(abUpdateLabel, DeviceInfo.abUpdate, severityOf(DeviceInfo.abUpdate));

            String rootLabel = getText(R.string.rootManagementApps);
            sysDetails[17] = new DetailRow(rootLabel, DeviceInfo.rootApps, !noRootApps ? Severity.WARN : Severity.GOOD);

            sysDetails[18] = new DetailRow(getText(R.string.google_play_services), DeviceInfo.playServices);

            appInfoFields.add(new CategorySection(systemLabel, ArraysKt.filterNotNull(sysDetails)));
        }

        // CPU section rows. The SoC and report-process rows appear only when available, the core
        // count comes from availableProcessors, and each parsed cluster becomes its own row.
        if ((Boolean) filter.invoke("cpu")) {
            ArrayList cpuFields = new ArrayList();

            if (showSoc) {
                cpuFields.add(new DetailRow(getText(R.string.soc), socName));
            }

            if (!ResultUtils.areEqual(reportProcess, "no")) {
                cpuFields.add(new DetailRow(getText(R.string.report_process), reportProcess));
            }

            cpuFields.add(new DetailRow(getText(R.string.Processor), DeviceInfo.processor));

            String coresLabel = getText(R.string.Cores);
            String coreCount = String.valueOf(Runtime.getRuntime().availableProcessors());
            cpuFields.add(new DetailRow(coresLabel, coreCount));

            if (!coreList.isEmpty()) {
                // Clusters are listed fastest first by maximum MHz. A cluster with 4 cores, 300
                // and 1800 MHz and name "A" becomes the row "4 × A" with "1.80 GHz · 300–1800
                // MHz". A minimum of 0 drops the range suffix, and a missing name shows as "CPU".
                Iterable sorted = (Iterable) CollectionsKt.sortedWith(coreList, (a, b) -> Integer.compare(((CoreInfo) b).maxMhz, ((CoreInfo) a).maxMhz));
                for (Object coreObj : sorted) {
                    CoreInfo core = (CoreInfo) coreObj;
                    int minMhz = core.minMhz;
                    String freqSuffix = minMhz > 0 ? " \u00B7 " + minMhz + "\u2013" + core.maxMhz + " MHz" : "";
                    String coreName = core.name;
                    if (coreName == null) {
                        coreName = "CPU";
                    }
                    String coreIndex = core.coreCount + " \u00D7 " + coreName;
                    String coreLabel = String.format(locale, "%.2f GHz", Arrays.copyOf(new Object[]{Float.valueOf(core.maxMhz / 1000.0f)}, 1)).concat(freqSuffix);
                    cpuFields.add(new DetailRow(coreIndex, coreLabel));
                }
            } else {
                // Without parsed clusters, the architecture and frequency texts are split into
                // lines, blank lines are dropped, and the rest are joined with commas.
                String cpuArchLabel = getText(R.string.cpu_architecture);
                ArrayList filteredArchitectures = new ArrayList();
                for (Object listItem : (Iterable) StringsKt.lines(DeviceInfo.cpuArchitecture)) {
                    if (!StringsKt.isBlank((String) listItem)) {
                        filteredArchitectures.add(listItem);
                    }
                }
                cpuFields.add(new DetailRow(cpuArchLabel, TextUtils.join(", ", filteredArchitectures)));

                String cpuFreqLabel = getText(R.string.CPUFrequency);
                ArrayList filteredFrequencies = new ArrayList();
                for (Object listItem2 : (Iterable) StringsKt.lines(DeviceInfo.cpuFrequency)) {
                    if (!StringsKt.isBlank((String) listItem2)) {
                        filteredFrequencies.add(listItem2);
                    }
                }
                cpuFields.add(new DetailRow(cpuFreqLabel, TextUtils.join(", ", filteredFrequencies)));
            }

            cpuFields.add(new DetailRow(getText(R.string.cpu_type), DeviceInfo.cpuType));
            cpuFields.add(new DetailRow(getText(R.string.ABIs), DeviceInfo.abis));
            cpuFields.add(new DetailRow(getText(R.string.CPUHardware), DeviceInfo.cpuHardware));
            cpuFields.add(new DetailRow(getText(R.string.CPUGovernor), DeviceInfo.cpuGovernor));
            appInfoFields.add(new CategorySection(getText(R.string.cpu), cpuFields));

            // The GPU section takes its renderer, vendor and version rows directly from the cached
            // DeviceInfo values and is added whenever the CPU key is enabled.
            DetailRow[] gpuItems = new DetailRow[3];
            gpuItems[0] = new DetailRow(getText(R.string.GPURenderer), DeviceInfo.gpuRenderer);
            gpuItems[1] = new DetailRow(getText(R.string.GPUVendor), DeviceInfo.gpuVendor);
            gpuItems[2] = new DetailRow(getText(R.string.GPUVersion), DeviceInfo.gpuVersion);
            appInfoFields.add(new CategorySection("GPU", Arrays.asList(gpuItems)));
        }

        // The battery section reuses the values computed for the battery card, and only the health
        // row carries a severity.
        if ((Boolean) filter.invoke("battery")) {
            String batteryLabel = getText(R.string.battery);
            DetailRow[] batteryItems = new DetailRow[7];
            batteryItems[0] = new DetailRow(getText(R.string.Health), healthText, healthSeverity);
            batteryItems[1] = new DetailRow(getText(R.string.Level), (level + "%"));
            batteryItems[2] = new DetailRow(getText(R.string.Status), statusText);
            batteryItems[3] = new DetailRow(getText(R.string.PowerSource), pluggedText);
            batteryItems[4] = new DetailRow(getText(R.string.Technology), technologyText);
            String tempLabel = getText(R.string.Temperature);
            batteryItems[5] = new DetailRow(tempLabel, formatTemperature(tempValue, 0));
            String voltageLabel = getText(R.string.Voltage);
            batteryItems[6] = new DetailRow(voltageLabel, (voltage + " mV"));
            appInfoFields.add(new CategorySection(batteryLabel, Arrays.asList(batteryItems)));
        }

        // Eleven display rows. Map lookups fall back to the unknown text, and the brightness and
        // timeout values come from the settings reads above.
        if ((Boolean) filter.invoke("display")) {
            String displayLabel = getText(R.string.display);
            DetailRow[] displayItems = new DetailRow[11];
            String resolutionValue = (String) displayInfo.get("resolution");
            displayItems[0] = new DetailRow(getText(R.string.Resolution), resolutionValue == null ? unknown : resolutionValue);

            String physicalSizeValue = (String) displayInfo.get("physicalSize");
            displayItems[1] = new DetailRow(getText(R.string.PhysicalSize), physicalSizeValue == null ? unknown : physicalSizeValue);

            String densityValue = (String) displayInfo.get("density");
            displayItems[2] = new DetailRow(getText(R.string.Density), densityValue == null ? unknown : densityValue);

            String refreshRateLabel = getText(R.string.RefreshRate);
            // Lists every parsed rate in ascending order, for example "60, 90, 120 Hz", or the
            // unknown text when none were found.
            String refreshRateValue = refreshRates.isEmpty() ? unknown
                    : TextUtils.join(", ", CollectionsKt.map((Iterable<Float>) refreshRates, rate -> formatNumber(rate))).concat(" Hz");
            displayItems[3] = new DetailRow(refreshRateLabel, refreshRateValue);

            String hdrLabel = getText(R.string.feature_hdr);
            displayItems[4] = new DetailRow(hdrLabel, hdrSupport, severityOf(hdrSupport));

            String hdrCapabilitiesValue = (String) displayInfo.get("hdrCapabilities");
            displayItems[5] = new DetailRow(getText(R.string.hdr_capabilities), hdrCapabilitiesValue == null ? unknown : hdrCapabilitiesValue);

            displayItems[6] = new DetailRow(getText(R.string.brightnessLevel), legacyLevel);
            displayItems[7] = new DetailRow(getText(R.string.brightnessMode), brightnessMode);
            displayItems[8] = new DetailRow(getText(R.string.screenTimeout), screenTimeout);

            String fontSizeLabel = getText(R.string.FontScale);
            String fontSizeValue = (String) displayInfo.get("fontSize");
            displayItems[9] = new DetailRow(fontSizeLabel, fontSizeValue == null ? unknown : fontSizeValue);

            String orientationLabel = getText(R.string.Orientation);
            String orientationValue = (String) displayInfo.get("orientation");
            displayItems[10] = new DetailRow(orientationLabel, orientationValue == null ? unknown : orientationValue);

            appInfoFields.add(new CategorySection(displayLabel, Arrays.asList(displayItems)));
        }

        // The RAM section omits the type row when the type is "no". The used row shows MB together
        // with the truncated percentage.
        if ((Boolean) filter.invoke("memory")) {
            String memoryLabel = getText(R.string.RAM);
            String ramTypeValue = !ResultUtils.areEqual(ramType, "no") ? ramType : null;
            DetailRow detailRow = null;
            if (ramTypeValue != null) {
                detailRow = new DetailRow(getText(R.string.type), ramTypeValue);
            }

            DetailRow[] ramItems = new DetailRow[4];
            ramItems[0] = detailRow;
            ramItems[1] = new DetailRow(getText(R.string.total), formatMb(DeviceInfo.totalRamMb));
            String usedLabel = getText(R.string.used);
            ramItems[2] = new DetailRow(usedLabel, formatMb(DeviceInfo.usedRamMb) + " (" + ((int) DeviceInfo.ramUsedPercent) + "%)");
            ramItems[3] = new DetailRow(getText(R.string.available), formatMb(DeviceInfo.availableRamMb));
            appInfoFields.add(new CategorySection(memoryLabel, ArraysKt.filterNotNull(ramItems)));

            String storageLabel = getText(R.string.internalStorage);
            appInfoFields.add(storageSection(storageLabel, DeviceInfo.internalTotalGb, DeviceInfo.internalUsedGb, DeviceInfo.internalAvailableGb, (int) DeviceInfo.internalUsedPercent));

            // The external storage section is added only when DeviceInfo reports external storage.
            // Internal storage is always added under this key.
            if (DeviceInfo.hasExternalStorage) {
                appInfoFields.add(storageSection(getText(R.string.externalStorage), DeviceInfo.externalTotalGb, DeviceInfo.externalUsedGb, DeviceInfo.externalAvailableGb, (int) DeviceInfo.externalUsedPercent));
            }

            String systemStorageLabel = getText(R.string.systemStorage);
            DetailRow[] sysStorageItems = new DetailRow[3];
            sysStorageItems[0] = new DetailRow(getText(R.string.total), formatGb(DeviceInfo.systemTotalGb));
            String sysUsedLabel = getText(R.string.used);
            sysStorageItems[1] = new DetailRow(sysUsedLabel, formatGb(DeviceInfo.systemUsedGb) + " (" + ((int) DeviceInfo.systemUsedPercent) + "%)");
            // In the system storage section only the available row is MUTED; the other two use the
            // default severity.
            sysStorageItems[2] = new DetailRow(getText(R.string.available), formatGb(DeviceInfo.systemAvailableGb), Severity.MUTED);
            appInfoFields.add(new CategorySection(systemStorageLabel, Arrays.asList(sysStorageItems)));
        }

        // The camera section is added only when at least one camera was described, which can
        // happen only when the camera key is enabled.
        if (!((Collection) cameraList).isEmpty()) {
            String cameraLabel = getText(R.string.camera);
            ArrayList cameraDetails = new ArrayList(10);
            for (Object cameraObj : (Iterable) cameraList) {
                CameraInfo camera = (CameraInfo) cameraObj;
                // Each camera becomes one row, labeled with its title and valued with its
                // resolution and details joined by a middle dot.
                String cameraSpecs = String.join("", camera.resolution, " \u00B7 ", camera.details);
                cameraDetails.add(new DetailRow(camera.title, cameraSpecs));
            }
            appInfoFields.add(new CategorySection(cameraLabel, cameraDetails));
        }

        // Four connectivity sections follow: Bluetooth, Wi-Fi, NFC with UWB, and USB. Each section
        // uses supportRow for the yes/no capabilities.
        if ((Boolean) filter.invoke("connectivity")) {
            String bluetoothLabel = getText(R.string.bluetooth);
            DetailRow bluetoothRow = supportRow(getText(R.string.bluetooth), hasBluetooth);
            DetailRow bleRow = supportRow(getText(R.string.bluetooth_le), hasBluetoothLe);
            DetailRow leAudioRow;
            // From API 33, an undetermined LE Audio result shows the unknown text rather than not
            // supported. Below API 33 the row is omitted.
            if (leAudioApi) {
                if (leAudioSupported == null) {
                    leAudioRow = new DetailRow(getText(R.string.le_audio), unknown);
                } else {
                    leAudioRow = supportRow(getText(R.string.le_audio), leAudioSupported);
                }
            } else {
                leAudioRow = null;
            }
            List bluetoothItems = ArraysKt.filterNotNull(new DetailRow[]{bluetoothRow, bleRow, leAudioRow,
                    supportRow(getText(R.string.le_2m_phy), supports2MPhy),
                    supportRow(getText(R.string.le_coded_phy), supportsCodedPhy),
                    supportRow(getText(R.string.le_extended_advertising), supportsExtendedAdvertising),
                    supportRow(getText(R.string.le_periodic_advertising), supportsLePeriodicAdvertising),
                    supportRow(getText(R.string.offloaded_filtering), supportsOffloadedFiltering),
                    supportRow(getText(R.string.offloaded_scan_batching), supportsOffloadedScanning),
                    supportRow(getText(R.string.multiple_advertisements), supportsMultipleAdvertisements)});
            appInfoFields.add(new CategorySection(bluetoothLabel, bluetoothItems));

            String wifiTestLabel = getText(R.string.wifi_test);
            // The standard row appears only for a non-blank standard; the 6 GHz row appears only
            // when the flag was probed.
            DetailRow standardRow = null;
            if (wifiStandard != null && !StringsKt.isBlank(wifiStandard)) {
                standardRow = new DetailRow(getText(R.string.wifi_standard), wifiStandard);
            }
            List wifiTestItems = ArraysKt.filterNotNull(new DetailRow[]{standardRow,
                    supportRow(getText(R.string.wifi_direct), isWifiDirectSupported),
                    supportRow(getText(R.string.five_ghz), is5GHzSupported),
                    is6GHzSupported != null ? supportRow(getText(R.string.six_ghz), is6GHzSupported) : null});
            appInfoFields.add(new CategorySection(wifiTestLabel, wifiTestItems));

            // The NFC section always lists NFC and UWB, and adds secure NFC only when its flag was
            // probed.
            String nfcCategoryLabel = getText(R.string.nfc).concat(" & UWB");
            List nfcCategoryItems = ArraysKt.filterNotNull(new DetailRow[]{supportRow(getText(R.string.nfc), isNfcSupported),
                    secureNfcSupported != null ? supportRow(getText(R.string.secure_nfc), secureNfcSupported) : null,
                    supportRow(getText(R.string.ultra_wide_band), isUwbSupported)});
            appInfoFields.add(new CategorySection(nfcCategoryLabel, nfcCategoryItems));

            DetailRow usbHostRow = supportRow(getText(R.string.usbHost), isUsbHostSupported);
            DetailRow usbAccessoryRow = supportRow(getText(R.string.usb_accessory), isUsbAccessorySupported);
            String usbDebuggingLabel = getText(R.string.usb_debugging);
            String usbDebuggingValue = adbEnabled ? getText(R.string.on) : getText(R.string.off);
            // In this section USB debugging uses NORMAL when off, unlike the GOOD used in the
            // security list.
            Severity severity = adbEnabled ? Severity.WARN : Severity.NORMAL;
            List usbItems = Arrays.asList(new DetailRow[]{usbHostRow, usbAccessoryRow, new DetailRow(usbDebuggingLabel, usbDebuggingValue, severity)});
            appInfoFields.add(new CategorySection("USB", usbItems));
        }

        List networkFields;
        // Network rows come from networkDetails. An exception there degrades to the shared empty
        // list.
        if ((Boolean) filter.invoke("network")) {
            List details;
            try {
                details = networkDetails(wm);
            } catch (Exception e) {
                e.printStackTrace();
                details = null;
            }
            if (details != null) {
                networkFields = details;
            } else {
                networkFields = empty;
            }
        } else {
            networkFields = empty;
        }

        // The whitespace pattern is compiled once, outside the sensor loop.
        Pattern pattern = Pattern.compile("\\s+");
        List sensorFields;
        if ((Boolean) filter.invoke("sensors")) {
            ArrayList listOfSensorReadings = new ArrayList();
            // Each sensor is converted separately, so a sensor that throws is skipped without
            // losing the others. Runs of whitespace in the name collapse to single spaces, null
            // names and vendors become empty, and power is printed in Float's string form followed
            // by " mA".
            for (Sensor sensor : (Iterable<Sensor>) sensors) {
                SensorReading sensorReading;
                try {
                    String name = sensor.getName();
                    if (name == null) {
                        name = "";
                    }
                    Matcher matcher = pattern.matcher(name);
                    String cleanName = matcher.replaceAll(" ").trim();

                    String vendor = sensor.getVendor();
                    if (vendor == null) {
                        vendor = "";
                    }
                    String typeName = AccessChecker.getSensorTypeName(context, sensor.getType());
                    String power = String.format(locale, "%s mA", Arrays.copyOf(new Object[]{sensor.getPower()}, 1));
                    sensorReading = new SensorReading(cleanName, vendor, typeName, power);
                } catch (Exception e) {
                    e.printStackTrace();
                    sensorReading = null;
                }

                if (sensorReading != null) {
                    listOfSensorReadings.add(sensorReading);
                }
            }
            sensorFields = listOfSensorReadings;
        } else {
            sensorFields = empty;
        }

        List detailList;
        // App rows fall back from a null name to the package name, then to an empty string. The
        // version keeps only the text after " : " when that separator is present, so "Version :
        // 2.1" becomes "2.1".
        if ((Boolean) filter.invoke("apps")) {
            ArrayList appDetailsList = new ArrayList(10);
            int size = apps.size();
            int i = 0;
            while (i < size) {
                AppInfoItem app = (AppInfoItem) apps.get(i);
                i++;
                String appName = app.name;
                String packageName = app.packageName;
                String details = app.version;

                if (appName == null) {
                    appName = packageName == null ? "" : packageName;
                }
                if (packageName == null) {
                    packageName = "";
                }
                if (details == null) {
                    details = "";
                }
                appDetailsList.add(new AppRow(appName, packageName, StringsKt.substringAfter(details, " : ", details)));
            }
            // Rows are sorted by name with a collator for the report locale, so ordering follows
            // that locale's rules. getInstance is called inside the comparator, once per
            // comparison.
            detailList = CollectionsKt.sortedWith(appDetailsList, (a, b) -> java.text.Collator.getInstance(locale).compare(((AppRow) a).name, ((AppRow) b).name));
        } else {
            detailList = empty;
        }

        String name = getText(R.string.app_name);
        String packageName = context.getPackageName();
        // The timestamp uses day, abbreviated month, year and 24-hour time in the report locale.
        String current = new SimpleDateFormat("d MMM yyyy, HH:mm", locale)
            .format(Calendar.getInstance().getTime());
        // The Celsius flag is read once here, so the bundle records the unit that
        // formatTemperature used for this build.
        boolean useCelsius = MainActivity.useCelsius;

        String manufacturerModel = String.join("", Build.MANUFACTURER, " \u00B7 ", Build.MODEL);
        String deviceName = sections.deviceName;

        // A blank SoC line becomes null, so the bundle receives either meaningful text or nothing.
        String socLineVal = !StringsKt.isBlank(socLine) ? socLine : null;

        // The raw cluster list is passed only when the CPU key is enabled, even though it was
        // parsed unconditionally.
        List cpuCoreFields = ((Boolean) filter.invoke("cpu")).booleanValue() ? coreList : empty;

        // The argument order must match SectionBundle's constructor. Disabled sections all pass
        // the same shared empty list.
        return new SectionBundle(
            name, packageName, current, useCelsius, manufacturerModel, deviceName,
            identifiers, gauges, security, systemDetails, socLineVal,
            cpuCoreFields, cpuIdentifierFields, displayIdentifierFields, cameraList,
            connectFields, thermalReadingsList, appInfoFields, networkFields, sensorFields, detailList
        );
    }

    /**
     * Lists every camera the CameraManager reports and converts each one with cameraInfo. A
     * missing manager or a failing id list returns an empty list, and a single camera that throws
     * is skipped so the rest still appear.
     */
    public final List cameras() {
        Object systemService = ((Activity) this.host).getSystemService("camera");
        CameraManager cm;
        if (systemService instanceof CameraManager) {
            cm = (CameraManager) systemService;
        } else {
            cm = null;
        }

        if (cm != null) {
            List cameraIds;
            try {
                String[] idArray = cm.getCameraIdList();
                cameraIds = Arrays.asList(idArray);
            } catch (Exception e) {
                e.printStackTrace();
                cameraIds = null;
            }

            if (cameraIds != null) {
                ArrayList cameraInfos = new ArrayList();
                for (String camStr : (Iterable<String>) cameraIds) {
                    CameraInfo ci;
                    try {
                        ci = cameraInfo(cm, camStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ci = null;
                    }
                    if (ci != null) {
                        cameraInfos.add(ci);
                    }
                }
                return cameraInfos;
            }
        }

        return Collections.emptyList();
    }

    /**
     * Describes the active network as label/value items. It returns an empty list when there is no
     * connectivity manager, no active network, no capabilities, or a transport none of the three
     * checks below matches. Otherwise the order is: the type row, then link speed, frequency and
     * lease for transport 1 only, then address, gateway, netmask and the numbered DNS servers.
     * Missing values read as the not-available text.
     */
    public final List networkDetails(WifiManager wm) {
        Object systemService = ((Activity) this.host).getSystemService("connectivity");
        DhcpInfo dhcpInfo = null;
        ConnectivityManager cm = null;
        if (systemService instanceof ConnectivityManager) {
            cm = (ConnectivityManager) systemService;
        }
        // result serves both as the early empty return value and as the empty DNS list when the
        // link properties give none.
        List result = Collections.emptyList();

        if (cm != null) {
            String na = getText(R.string.not_available);
            Network activeNet = cm.getActiveNetwork();
            if (activeNet != null) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(activeNet);
                if (caps != null) {
                    LinkProperties linkProps = cm.getLinkProperties(activeNet);
                    List<LinkAddress> linkAddresses;
                    String ip;
                    // Only IPv4 addresses are kept and joined with ", ", so a link with one IPv4
                    // and one IPv6 address shows just the IPv4. With none at all, the
                    // not-available text is shown.
                    if (linkProps != null && (linkAddresses = linkProps.getLinkAddresses()) != null) {
                        ArrayList ipList = new ArrayList();
                        for (LinkAddress la : linkAddresses) {
                            InetAddress addr = la.getAddress();
                            Inet4Address ip4 = addr instanceof Inet4Address ? (Inet4Address) addr : null;
                            String hostAddr = ip4 != null ? ip4.getHostAddress() : null;
                            if (hostAddr != null) {
                                ipList.add(hostAddr);
                            }
                        }
                        ip = TextUtils.join(", ", ipList);
                    } else {
                        ip = null;
                    }
                    if (ip == null) {
                        ip = "";
                    }
                    String ipAddress = StringsKt.isBlank(ip) ? na : ip;

                    String gateway;
                    if (linkProps != null) {
                        List<RouteInfo> routes = linkProps.getRoutes();
                        if (routes != null) {
                            RouteInfo defaultRoute = null;
                            // The gateway comes from the first default route. No default route, no
                            // gateway on it, or no host address all read as not available.
                            for (RouteInfo route : routes) {
                                if (route.isDefaultRoute()) {
                                    defaultRoute = route;
                                    break;
                                }
                            }
                            InetAddress gatewayAddr;
                            if (defaultRoute == null || (gatewayAddr = defaultRoute.getGateway()) == null
                                    || (gateway = gatewayAddr.getHostAddress()) == null) {
                                gateway = na;
                            }
                        } else {
                            gateway = na;
                        }
                    } else {
                        gateway = na;
                    }
                    // The netmask comes from AppUtils using the same link properties, and a null
                    // result reads as not available.
                    String subnetAddr = AppUtils.getNetmask(linkProps);
                    if (subnetAddr == null) {
                        subnetAddr = na;
                    }

                    String ifaceName;
                    if (linkProps == null || (ifaceName = linkProps.getInterfaceName()) == null) {
                        ifaceName = na;
                    }

                    List<InetAddress> dnsServer = linkProps != null ? linkProps.getDnsServers() : null;
                    Iterable dnsServerList = (Iterable) (dnsServer == null ? result : dnsServer);

                    ArrayList dnsServersList = new ArrayList(10);
                    int noLease = 0;
                    int i = 0;
                    // DNS servers are labeled from 1 upward in list order, for example "DNS 1" and
                    // "DNS 2".
                    for (Object nextObj : dnsServerList) {
                        int number = i + 1;
                        InetAddress addr2 = (InetAddress) nextObj;
                        String dnsNumber = "DNS " + number;
                        String dnsAddr = addr2.getHostAddress();
                        if (dnsAddr == null) {
                            dnsAddr = na;
                        }
                        dnsServersList.add(new StatusItem(dnsNumber, dnsAddr));
                        i = number;
                    }

                    String connReadableType;
                    // Transport 1 is checked first and labeled with the Wi-Fi text, then 3 with
                    // the Ethernet text, then 0 with the mobile data text. A network carrying
                    // several transports gets the first label that matches.
                    if (caps.hasTransport(1)) {
                        connReadableType = getText(R.string.wifi_test);
                    } else if (caps.hasTransport(3)) {
                        connReadableType = getText(R.string.ethernet);
                    } else {
                        // A transport matched by none of the three checks returns the still-empty
                        // result, so such networks produce no rows at all.
                        if (!caps.hasTransport(0)) {
                            return result;
                        }
                        connReadableType = getText(R.string.mobile_data);
                    }

                    StatusItem[] typeRows = new StatusItem[1];
                    typeRows[0] = new StatusItem(getText(R.string.type), String.join("", connReadableType, " \u00B7 ", ifaceName));
                    ArrayList networkDetailsList = new ArrayList(Arrays.asList(typeRows));
                    result = networkDetailsList;

                    if (caps.hasTransport(1)) {
                        WifiInfo wifiInfo;
                        if (wm != null) {
                            wifiInfo = wm.getConnectionInfo();
                            // DHCP info is read only when the Wi-Fi manager exists. Otherwise the
                            // lease falls back to 0 and shows "0H".
                            dhcpInfo = wm.getDhcpInfo();
                        } else {
                            wifiInfo = null;
                        }

                        long leaseDuration = dhcpInfo != null ? dhcpInfo.leaseDuration : noLease;
                        // The lease is split into whole hours and leftover minutes. 86400 seconds
                        // gives 24 and 0, shown as "24H"; 5400 gives 1 and 30, shown as "1H:30M".
                        long lsHours = leaseDuration / 3600L;
                        long lsMinutes = leaseDuration / 60L - 60L * lsHours;

                        String linkSpeedLabel = getText(R.string.link_speed);
                        String linkSpeedReadable = wifiInfo != null ? wifiInfo.getLinkSpeed() + " Mbps" : na;
                        networkDetailsList.add(new StatusItem(linkSpeedLabel, linkSpeedReadable));

                        String freqLabel = getText(R.string.frequency);
                        String freqReadable = na;
                        if (wifiInfo != null) {
                            int freq = wifiInfo.getFrequency();
                            // Frequencies above 5900 MHz are labeled 6 GHz and those above 4900
                            // MHz 5 GHz; everything else, including 0 or negative values, is
                            // labeled 2.4 GHz. For example, 5180 reads "5180 MHz (5 GHz)".
                            freqReadable = freq + " MHz"
                                    + (freq > 5900 ? " (6 GHz)" : freq > 4900 ? " (5 GHz)" : " (2.4 GHz)");
                        }
                        networkDetailsList.add(new StatusItem(freqLabel, freqReadable));

                        String leaseLabel = getText(R.string.lease_duration);
                        String lsReadable;
                        if (lsMinutes != 0L) {
                            lsReadable = lsHours + "H:" + lsMinutes + "M";
                        } else {
                            lsReadable = lsHours + "H";
                        }
                        networkDetailsList.add(new StatusItem(leaseLabel, lsReadable));
                    }

                    // These rows are added for every matched transport, after any Wi-Fi rows and
                    // before the DNS entries.
                    String ipLabel = getText(R.string.ipaddress);
                    networkDetailsList.add(new StatusItem(ipLabel, ipAddress));
                    String gatewayLabel = getText(R.string.gateway);
                    networkDetailsList.add(new StatusItem(gatewayLabel, gateway));
                    String netmaskLabel = getText(R.string.netmask);
                    networkDetailsList.add(new StatusItem(netmaskLabel, subnetAddr));
                    networkDetailsList.addAll(dnsServersList);
                }
            }
        }

        return result;
    }

    /**
     * Always prints two decimals in the report locale, so 45.3125 gives "45.31 GB" in an English
     * locale.
     */
    public final String formatGb(double d) {
        return String.format((Locale) this.locale, "%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
    }

    /**
     * Whole values drop the fraction, so 60.0 gives "60". Other values get one decimal in the
     * report locale, so 59.94 gives "59.9".
     */
    public final String formatNumber(float f) {
        float f2 = f % 1.0f;
        if (f2 == 0.0f) {
            return String.valueOf((int) f);
        }
        return String.format((Locale) this.locale, "%.1f", new Object[]{Float.valueOf(f)});
    }

    /**
     * Uses grouping separators and no decimals, so 3712.6 gives "3,713 MB" in an English locale.
     */
    public final String formatMb(double d) {
        String str = "%,.0f " + "MB";
        Object[] formatted = new Object[]{d};
        return String.format((Locale) this.locale, str, formatted);
    }

    /**
     * Builds one CoreInfo per CPU cluster from two texts: the report's cluster string with entries
     * like "4 x Name (1.8 GHz)", and the cached frequency text with entries like "4 x 300 MHz -
     * 1800 MHz". If no ranges are found, the named clusters are returned with a minimum of 0.
     * Otherwise each range takes the name of a cluster with the same core count, as chosen below.
     */
    public final ArrayList cpuClusters() {
        Pattern mhzRegex = Pattern.compile("(\\d+)\\s*x\\s*(\\d+)\\s*MHz\\s*-\\s*(\\d+)\\s*MHz");
        Pattern coreRegex = Pattern.compile("(\\d+)\\s*x\\s*(.+?)\\s*\\(([\\d.]+)\\s*GHz\\)");
        String clusters = ((ReportSections) this.sections).cpuClusters;
        // Named clusters as (core count, name, MHz); ranges as (core count, min MHz, max MHz).
        ArrayList namedClusters = new ArrayList();
        // A cluster string of "no", or null, is matched as an empty string and yields no named
        // clusters.
        Matcher namedMatch = coreRegex.matcher(ResultUtils.areEqual(clusters, "no") || clusters == null ? "" : clusters);
        while (namedMatch.find()) {
            // GHz is converted to whole MHz by rounding, so 1.8 becomes 1800 and 2.84 becomes
            // 2840, which makes it directly comparable with the range maxima.
            namedClusters.add(new Triple(Integer.parseInt(namedMatch.group(1)), namedMatch.group(2).trim(), Math.round(Float.parseFloat(namedMatch.group(3)) * 1000f)));
        }
        List rangedClusters = new ArrayList();
        // The "x" and "MHz" in the pattern are matched literally and in lowercase, so text in
        // another case yields no ranges and the named list is used instead.
        Matcher ranged = mhzRegex.matcher(DeviceInfo.cpuFrequency);
        while (ranged.find()) {
            rangedClusters.add(new Triple(Integer.parseInt(ranged.group(1)), Integer.parseInt(ranged.group(2)), Integer.parseInt(ranged.group(3))));
        }

        // With no ranges, each named cluster keeps its own frequency as the maximum, and a minimum
        // of 0 tells buildReport to omit the range suffix.
        if (rangedClusters.isEmpty()) {
            ArrayList cores = new ArrayList(10);
            int size = namedClusters.size();
            int i = 0;
            while (i < size) {
                Triple core = (Triple) namedClusters.get(i);
                i++;
                CoreInfo coreInfo = new CoreInfo(
                    ((Number) core.getFirst()).intValue(),
                    0,
                    ((Number) core.getThird()).intValue(),
                    (String) core.getSecond()
                );
                cores.add(coreInfo);
            }
            return cores;
        }

        Iterable cpuCoreDetails = (Iterable) rangedClusters;
        ArrayList cores = new ArrayList(10);

        for (Triple cpuDetail : (Iterable<Triple>) cpuCoreDetails) {
            int cpuCoreCount = ((Number) cpuDetail.getFirst()).intValue();
            int minFreq = ((Number) cpuDetail.getSecond()).intValue();
            int maxFreq = ((Number) cpuDetail.getThird()).intValue();

            // Only named clusters with exactly this range's core count are candidates for its
            // name.
            ArrayList modelMatches = new ArrayList();
            int size = namedClusters.size();
            int i = 0;
            while (i < size) {
                Object named = namedClusters.get(i);
                i++;
                if (((Number) ((Triple) named).getFirst()).intValue() == cpuCoreCount) {
                    modelMatches.add(named);
                }
            }

            // Picks the named cluster whose frequency is closest to this range's maximum.
            Iterator cIt = modelMatches.iterator();
            Object closest;
            if (!cIt.hasNext()) {
                closest = null;
            } else {
                closest = cIt.next();
                if (cIt.hasNext()) {
                    int minFreqDiff = Math.abs(((Number) ((Triple) closest).getThird()).intValue() - maxFreq);
                    do {
                        Object candidate = cIt.next();
                        int newFreqDiff = Math.abs(((Number) ((Triple) candidate).getThird()).intValue() - maxFreq);
                        // The strict comparison keeps the earlier candidate when two are equally
                        // close.
                        if (minFreqDiff > newFreqDiff) {
                            closest = candidate;
                            minFreqDiff = newFreqDiff;
                        }
                    } while (cIt.hasNext());
                }
            }

            Triple cpuModelMatch = (Triple) closest;
            if (cpuModelMatch != null) {
                // Removing the chosen entry stops one named cluster from labeling two ranges. A
                // range left with no same-sized named cluster gets a null name, which buildReport
                // shows as "CPU".
                namedClusters.remove(cpuModelMatch);
            }

            CoreInfo coreInfo = new CoreInfo(
                cpuCoreCount,
                minFreq,
                maxFreq,
                cpuModelMatch != null ? (String) cpuModelMatch.getSecond() : null
            );

            cores.add(coreInfo);
        }

        return cores;
    }

}
