/*
 * Runs one of several background tasks as a Kotlin suspend lambda, and the kind byte picks the
 * task. The tasks are: loading one installed app's details, describing a media codec, exporting a
 * device report as text or PDF, building the filtered and sorted app list, and pushing Wi-Fi
 * results into an adapter before possibly launching a follow-up scan job. Callers go through
 * invoke, which calls create to build a fresh instance holding typed copies of owner, extra and
 * input plus the new continuation, then runs invokeSuspend on that copy. The shown task bodies
 * contain no suspension points, so each one runs to completion in a single call and returns a
 * list, details object, Boolean, null or Unit. writeReport gathers battery, settings, sensor,
 * camera, network and feature data up front, then emits either a sectioned plain-text report or a
 * PDF, mapping any Exception or AssertionError to false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Size;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;

import com.obdevia.deviceinfo.CodecDetailActivity;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.ExportActivity;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

// Coroutine body shared by several screens; kind selects the task that runs.
public final class DeviceReportWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * kind values 0 to 5 select a task, and any other value runs the Wi-Fi analyzer task: 0 app
     * details, 1 codec, 2 report export, 3 recorder cleanup, 4 app list.
     */
    public final byte kind;
    /**
     * Non-final because create assigns it after construction for kinds 2 and 4, where it holds the
     * CoroutineScope receiver passed to create. For kind 0 create casts it to AppDetailsFragment,
     * for kind 1 to CodecDetailActivity, and the Wi-Fi task reads it as WifiAnalyzerActivity.
     */
    public Object owner;
    /**
     * Main argument of the task: the package name for kind 0, the codec name for kind 1, the
     * output Uri for kind 2, the AppsTabFragment for kind 4 and the raw scan list for the Wi-Fi
     * task.
     */
    public final Object input;
    /**
     * Secondary argument: a Context for kinds 0 and 4, the codec type for kind 1, the
     * ExportActivity for kind 2 and the list handed to the Wi-Fi adapter for the Wi-Fi task.
     */
    public final Object extra;

    /**
     * Leaves owner null; create uses this form for kinds 2 and 4 and fills owner straight
     * afterwards. The arity 2 passed to the superclass matches the two-argument invoke below.
     */
    public DeviceReportWriter(Object extra, Object input, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.extra = extra;
        this.input = input;
    }

    /**
     * Sets all three payload fields at once; create uses this form for kind 0 and for the kind 6
     * Wi-Fi copy built in its default case.
     */
    public DeviceReportWriter(Object owner, Object extra, Serializable input, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.input = input;
    }

    /**
     * Fixes kind to 1 and takes input before extra, the reverse of the three-object constructor
     * above, so create must pass the codec name first and the codec type second.
     */
    public DeviceReportWriter(CodecDetailActivity owner, String input, String extra, Continuation completion) {
        super(2, completion);
        this.kind = 1;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    /**
     * Builds a fresh instance bound to the new continuation and carries the payload fields over
     * with casts to the types each task expects, so a payload of the wrong type fails here with
     * ClassCastException instead of inside the task body. The value argument is the caller's
     * receiver and is kept only for kinds 2 and 4.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each case rebuilds the instance with the same constructor shape its task was created
        // with, so the field roles listed on owner, input and extra hold for the copy as well.
        switch (this.kind) {
            case 0:
                return new DeviceReportWriter((AppDetailsFragment) this.owner, (Context) this.extra, (String) this.input, continuation, (byte) 0);
            case 1:
                return new DeviceReportWriter((CodecDetailActivity) this.owner, (String) this.input, (String) this.extra, continuation);
            case 2: {
                DeviceReportWriter writer = new DeviceReportWriter((ExportActivity) this.extra, (Uri) this.input, continuation, (byte) 2);
                // The receiver becomes owner, and writeReport later reads it as its
                // CoroutineScope.
                writer.owner = value;
                return writer;
            }
            // Kind 4 swaps nothing: the Context stays in extra and the fragment in input, matching
            // what the app-list branch reads.
            case 4: {
                DeviceReportWriter writer = new DeviceReportWriter((Context) this.extra, (AppsTabFragment) this.input, continuation, (byte) 4);
                writer.owner = value;
                return writer;
            }
            // Every kind other than 0, 1, 2 and 4 lands here and produces a copy with kind 6,
            // which always runs the Wi-Fi branch of invokeSuspend; this cast needs owner to be a
            // WifiAnalyzerActivity and both extra and input to be ArrayLists.
            default:
                return new DeviceReportWriter((WifiAnalyzerActivity) this.owner, (ArrayList) this.extra, (ArrayList) this.input, continuation, (byte) 6);
        }
    }

    /**
     * Entry point used by the coroutine machinery: obj is the receiver and obj2 the continuation.
     * Each case first calls create, so the task always runs on a new object and this instance is
     * not changed by running it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((DeviceReportWriter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DeviceReportWriter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((DeviceReportWriter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((DeviceReportWriter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((DeviceReportWriter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            // For kind 5 and every unlisted kind the task result is dropped and Unit is returned,
            // so callers get no value back from these kinds.
            case 5:
                ((DeviceReportWriter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((DeviceReportWriter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Dispatches through nested ifs: 0 falls to the app-details code at the bottom, 1 to the codec
     * lookup, 2 to writeReport, 3 to the null return, 4 to the app list and every other kind to
     * the Wi-Fi branch. The parameter is the resume value, which each task passes to
     * ResultUtils.throwOnFailure before doing any work.
     */
    @Override
    public final Object invokeSuspend(Object input) {
        byte kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind == 4) {
                            // Builds the filtered and sorted list of installed apps
                            CoroutineScope coroutineScope = (CoroutineScope) this.owner;
                            ResultUtils.throwOnFailure(input);
                            Context context = (Context) this.extra;
                            // Calling getClass() here only acts as a null check, so a null
                            // PackageManager throws NullPointerException at this point rather than
                            // deeper in the loop.
                            PackageManager packageManager = context.getPackageManager();
                            packageManager.getClass();
                            // Flags 0 asks for plain PackageInfo records without components;
                            // entries whose applicationInfo is null are skipped below.
                            List installedPackages = packageManager.getInstalledPackages(0);
                            AppsTabFragment fragment = (AppsTabFragment) this.input;
                            // For sort type 1 the raw packages are ordered first with comparator
                            // kind 21, and that order survives to the result because the final
                            // sort step leaves type 1 untouched; other sort types keep the
                            // manager's order until the final step.
                            Iterable packages = (Iterable) (fragment.sortType == 1 ? CollectionsKt.sortedWith((Iterable<PackageInfo>) installedPackages, new ComparatorFactory((byte) 21)) : installedPackages);
                            ArrayList list = new ArrayList();
                            for (Object element : packages) {
                                PackageInfo packageInfo = (PackageInfo) element;
                                // An entry without applicationInfo produces no item, whatever the
                                // filter setting.
                                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                AppInfoItem appInfoItem = null;
                                if (applicationInfo != null) {
                                    // 129 combines ApplicationInfo.FLAG_SYSTEM (1) and
                                    // FLAG_UPDATED_SYSTEM_APP (128), so updated preinstalled apps
                                    // also count as system apps. For example, flags 0x81 give 129
                                    // & 129 = 129, which is nonzero, so the app is treated as
                                    // system.
                                    boolean isSystemApp = (applicationInfo.flags & 129) != 0;
                                    byte filterType = fragment.filterType;
                                    // 1: system apps only, 2: all apps, otherwise user apps only
                                    boolean include = filterType != 1 ? filterType == 2 || !isSystemApp : isSystemApp;
                                    if (include) {
                                        String appLabel = PackageUtils.getAppLabel(applicationInfo, packageManager);
                                        String publicSourceDir = applicationInfo.publicSourceDir;
                                        // The size stays 0 when the app has no public source path.
                                        long longValue = 0L;
                                        if (publicSourceDir != null) {
                                            Object sizeResult;
                                            try {
                                                // File.length() already returns 0 for a missing
                                                // file; only a thrown error becomes a Result
                                                // failure, and the next check turns that failure
                                                // into 0 too.
                                                sizeResult = Long.valueOf(new File(publicSourceDir).length());
                                            } catch (Throwable th) {
                                                sizeResult = ResultUtils.createFailure(th);
                                            }
                                            // A caught throwable is wrapped as a kotlin.Result
                                            // failure, and this instanceof check is what maps it
                                            // to the default value.
                                            if (sizeResult instanceof kotlin.Result.Failure) {
                                                sizeResult = Long.valueOf(0L);
                                            }
                                            longValue = ((Number) sizeResult).longValue();
                                        }
                                        Drawable icon = applicationInfo.loadIcon(packageManager);
                                        // A null icon is replaced with the platform's generic app
                                        // icon, so the item normally carries a drawable.
                                        if (icon == null) {
                                            icon = context.getDrawable(android.R.drawable.sym_def_app_icon);
                                        }
                                        appInfoItem = new AppInfoItem(
                                                appLabel,
                                                applicationInfo.packageName,
                                                packageInfo.versionName != null ? packageInfo.versionName : "",
                                                Long.valueOf(longValue),
                                                icon
                                        );
                                    }
                                }
                                // appInfoItem stays null both for entries without applicationInfo
                                // and for apps rejected by the filter, so neither reaches the
                                // list.
                                if (appInfoItem != null) {
                                    list.add(appInfoItem);
                                }
                            }
                            // The sort type is read again after the loop, so a change on the
                            // fragment while the list is being built affects only this final step.
                            byte sortType = fragment.sortType;
                            // Final ordering: sort type 0 uses comparator kind 20, type 2 uses
                            // kind 22, and any other value, including 1, keeps the current order.
                            // The returned List is what invoke hands back for kind 4.
                            List sortedWith = sortType != 0 ? sortType != 2 ? list : CollectionsKt.sortedWith((Iterable<AppInfoItem>) list, new ComparatorFactory((byte) 22)) : CollectionsKt.sortedWith((Iterable<AppInfoItem>) list, new ComparatorFactory((byte) 20));
                            return sortedWith;
                        } else {
                            // Wi-Fi branch, reached by kind 6 copies made in create and by any
                            // kind not matched above.
                            ResultUtils.throwOnFailure(input);
                            WifiAnalyzerActivity activity = (WifiAnalyzerActivity) this.owner;
                            // Without an adapter, the scan-job logic below still runs.
                            WifiAdapter wifiAdapter = activity.wifiAdapter;
                            // Without an adapter the new items are not shown.
                            if (wifiAdapter != null) {
                                ArrayList arrayList = (ArrayList) this.extra;
                                // items is replaced before sorting; ListSorter then gets the
                                // adapter's source list, the new list and two
                                // DispatchingBiFunction instances, and sortInto writes its result
                                // back to the same adapter.
                                wifiAdapter.items = arrayList;
                                new ListSorter((ArrayList) wifiAdapter.source, arrayList, new DispatchingBiFunction((byte) 1), new DispatchingBiFunction((byte) 2)).sortInto(wifiAdapter);
                            }
                            ArrayList scanResults = (ArrayList) this.input;
                            // scanJob lives on the activity and is shared by every call of this
                            // branch, so it is the only guard between successive calls.
                            Job deferred = activity.scanJob;
                            // A new job is considered only when none exists or the previous one is
                            // no longer active, so this path does not start a second job while one
                            // is running.
                            if (deferred == null || !deferred.isActive()) {
                                // The sequence steps are lazy, so the two filters and the map run
                                // only when toList collects them; the result is a fresh list of
                                // the entries that pass both filters.
                                List foundSsids = SequencesKt.toList(SequencesKt.filter(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(scanResults), new MetricSelector((byte) 20)), new MetricSelector((byte) 21)), new CacheEntry(activity, (byte) 23)));
                                // An empty derived list starts nothing and leaves scanJob
                                // unchanged.
                                if (!foundSsids.isEmpty()) {
                                    // The job runs in the activity's lifecycle scope, so it is
                                    // cancelled with that lifecycle, and its handle is stored so
                                    // the next call can check isActive.
                                    activity.scanJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new WifiScanJob(activity, foundSsids), 3);
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    // Kind 3 reaches this return and yields null.
                    return null;
                }
                // Kind 2 delegates to writeReport, and its Boolean becomes the result of invoke.
                return writeReport(input);
            }
            // Codec branch: owner is the activity, input the codec name and extra the codec type.
            ResultUtils.throwOnFailure(input);
            List codecDefinitions = CodecUtils.codecDefinitions;
            CodecDetailActivity activity = (CodecDetailActivity) this.owner;
            String codecName = (String) this.input;
            String codecType = (String) this.extra;
            Object codecResult;
            try {
                // Any throwable from describeCodec is captured instead of propagated, so callers
                // get null on failure rather than an exception.
                codecResult = CodecUtils.describeCodec(activity, codecName, codecType);
            } catch (Throwable th) {
                codecResult = ResultUtils.createFailure(th);
            }
            return codecResult instanceof kotlin.Result.Failure ? null : codecResult;
        }

        // Loads the details shown for a single installed app
        ResultUtils.throwOnFailure(input);
        // Kind 0 reads the Context from extra and the package name from input; owner is not read
        // here.
        Context appContext = (Context) this.extra;
        String packageName = (String) this.input;
        Set hiddenPackages = AppDetailsFragment.HIDDEN_PACKAGES;
        PackageManager packageManager = appContext.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageManager.getClass();
            // Only an Exception from this first lookup aborts the whole task with null; each later
            // lookup catches its own throwables, so one failing detail leaves the rest intact.
            packageInfo = PackageUtils.getPackageInfoOrNull(packageManager, packageName, 0);
        } catch (Exception e) {
            return null;
        }

        Object nativeLibraryResult;
        try {
            // If packageInfo is null this dereference throws, and the throw is captured like any
            // other failure, which leaves the library list null.
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String nativeLibraryDir = applicationInfo != null ? applicationInfo.nativeLibraryDir : null;
            nativeLibraryResult = nativeLibraryDir != null ? new File(nativeLibraryDir).listFiles() : null;
        } catch (Throwable th) {
            nativeLibraryResult = ResultUtils.createFailure(th);
        }
        // Any failure ends with nativeLibraries null, and listFiles itself returns null for a path
        // that is not a readable directory.
        File[] nativeLibraries = (File[]) (nativeLibraryResult instanceof kotlin.Result.Failure ? null : nativeLibraryResult);
        String nativeLibraryNames = null;
        // Names are joined only when at least one file exists, so an empty directory leaves
        // nativeLibraryNames null instead of an empty string.
        if (nativeLibraries != null && nativeLibraries.length != 0) {
            Object namesResult;
            try {
                // A failure in joining the names only loses the names string; the library count
                // below still uses the array length.
                namesResult = AccessChecker.joinFileNames(nativeLibraries);
            } catch (Throwable th) {
                namesResult = ResultUtils.createFailure(th);
            }
            nativeLibraryNames = (String) (namesResult instanceof kotlin.Result.Failure ? null : namesResult);
        }
        Object installerResult;
        try {
            // A failed installer lookup and a null answer both become the empty string, which the
            // next step treats as no installer.
            installerResult = PackageUtils.getInstallerPackage(packageManager, packageName, appContext);
        } catch (Throwable th) {
            installerResult = ResultUtils.createFailure(th);
        }
        String installer = (String) (installerResult instanceof kotlin.Result.Failure ? null : installerResult);
        String installerPackage = installer != null ? installer : "";
        CharSequence installerLabel;
        // The label lookup runs only for a non-empty installer. A failed lookup or missing
        // applicationInfo leaves the label null while the installer package name is still
        // reported.
        if (installerPackage.length() > 0) {
            Object labelResult;
            try {
                ApplicationInfo installerInfo = PackageUtils.getPackageInfoOrNull(packageManager, installerPackage, 0).applicationInfo;
                labelResult = installerInfo != null ? installerInfo.loadLabel(packageManager) : null;
            } catch (Throwable th) {
                labelResult = ResultUtils.createFailure(th);
            }
            installerLabel = (CharSequence) (labelResult instanceof kotlin.Result.Failure ? null : labelResult);
        } else {
            installerLabel = null;
        }
        // The flag values are PackageManager GET_* constants: 4096 permissions, 1 activities, 4
        // services, 8 providers, 2 receivers and 16384 configurations. The last one is the call
        // whose result is stored as the feature count.
        int permissionCount = AppDetailsFragment.getIntSafely(packageManager, packageName, 4096, new ApplicationFlagCheck((byte) 1));
        int activityCount = AppDetailsFragment.getIntSafely(packageManager, packageName, 1, new ApplicationFlagCheck((byte) 2));
        int serviceCount = AppDetailsFragment.getIntSafely(packageManager, packageName, 4, new ApplicationFlagCheck((byte) 3));
        int providerCount = AppDetailsFragment.getIntSafely(packageManager, packageName, 8, new ApplicationFlagCheck((byte) 4));
        int receiverCount = AppDetailsFragment.getIntSafely(packageManager, packageName, 2, new ApplicationFlagCheck((byte) 5));
        int featureCount = AppDetailsFragment.getIntSafely(packageManager, packageName, 16384, new ApplicationFlagCheck((byte) 0));
        // The library count is 0 whenever the listing was null, and it stays the array length even
        // if joining the names failed.
        int length = nativeLibraries != null ? nativeLibraries.length : 0;
        Object launchResult;
        try {
            // A null launch intent, for a package with no launcher entry, is kept as null in
            // AppDetails just like a failed lookup.
            launchResult = packageManager.getLaunchIntentForPackage(packageName);
        } catch (Throwable th) {
            launchResult = ResultUtils.createFailure(th);
        }
        Intent intent = (Intent) (launchResult instanceof kotlin.Result.Failure ? null : launchResult);
        Object iconResult;
        try {
            // getApplicationIcon throws for an unknown package; that case and any other failure
            // give a null icon.
            iconResult = packageManager.getApplicationIcon(packageName);
        } catch (Throwable th) {
            iconResult = ResultUtils.createFailure(th);
        }
        Drawable icon = (Drawable) (iconResult instanceof kotlin.Result.Failure ? null : iconResult);
        // Optional details are passed as null or 0 on failure, so AppDetails is built even when
        // most lookups fail.
        return new AppDetails(packageInfo, permissionCount, activityCount, serviceCount, providerCount, receiverCount, featureCount, length, nativeLibraryNames, installerPackage, installerLabel, intent, icon);
    }

    // Writes the device report as text or PDF; returns whether it succeeded
    private final Object writeReport(Object input) {
        // extra holds the ExportActivity, which supplies strings, saved values, section switches
        // and the output helpers; owner holds the scope set by create.
        ExportActivity context = (ExportActivity) this.extra;
        CoroutineScope coroutineScope = (CoroutineScope) this.owner;
        // This check sits before the try, so a failed resume value propagates out instead of being
        // turned into false.
        ResultUtils.throwOnFailure(input);
        try {
            Locale locale = AppUtils.getLocale(context);
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver for the sticky battery broadcast just returns the last
            // battery Intent without subscribing, so there is nothing to unregister. The Intent
            // may be null, and then each battery value below except the level is null.
            Intent batteryStatus = context.registerReceiver(null, batteryFilter);
            int batteryLevel = AccessChecker.getBatteryLevel(batteryStatus);
            Integer voltage = batteryStatus != null ? Integer.valueOf(batteryStatus.getIntExtra("voltage", 0)) : null;
            // The extra is in tenths of a degree Celsius, and integer division drops the fraction,
            // so 287 becomes 28.
            Integer temperature = batteryStatus != null ? Integer.valueOf(batteryStatus.getIntExtra("temperature", 0) / 10) : null;
            Integer status = batteryStatus != null ? Integer.valueOf(batteryStatus.getIntExtra("status", -1)) : null;
            Integer plugged = batteryStatus != null ? Integer.valueOf(batteryStatus.getIntExtra("plugged", -1)) : null;
            Integer health = batteryStatus != null ? Integer.valueOf(batteryStatus.getIntExtra("health", -1)) : null;
            BaseBundle extras;
            String technology = (batteryStatus != null && (extras = batteryStatus.getExtras()) != null) ? extras.getString("technology") : null;
            // The Celsius text uses the whole degrees directly, and a null temperature prints as
            // null °C. The other path formats toFahrenheit's result with one decimal in the report
            // locale.
            String temperatureText = MainActivity.useCelsius
                    ? (temperature + " °C")
                    : (String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(AppUtils.toFahrenheit(temperature != null ? Double.valueOf(temperature.intValue()) : null))}, 1)) + " °F");

            // Each display-setting text starts as the localized unknown string and is replaced
            // only when the setting reads back as valid.
            String unknown = context.getString(R.string.unknown);
            unknown.getClass();
            String screenBrightnessStr = unknown;
            String brightnessModeStr = unknown;
            String screenTimeoutStr = unknown;

            // -1 is the default when the setting is absent, which keeps the unknown text.
            int screenBrightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness", -1);
            if (screenBrightness >= 0) {
                // The raw value is on a 0 to 255 scale, and integer math truncates: 128 gives
                // 12800 / 255 = 50%, and 255 gives 100%.
                int percent = screenBrightness * 100 / 255;
                screenBrightnessStr = percent + "%";
            }

            // 0 maps to manual and 1 to adaptive; any other value, including the -1 default, stays
            // unknown.
            int brightnessMode = Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode", -1);
            if (brightnessMode != 0) {
                if (brightnessMode == 1) {
                    brightnessModeStr = context.getString(R.string.adaptive);
                }
            } else {
                brightnessModeStr = context.getString(R.string.manual);
            }
            brightnessModeStr.getClass();

            // A missing timeout setting reads as -1 and keeps the unknown text.
            int timeoutMs = Settings.System.getInt(context.getContentResolver(), "screen_off_timeout", -1);
            if (timeoutMs >= 0) {
                // Milliseconds are truncated to whole seconds, so 30000 becomes 30 Seconds and
                // 1500 becomes 1 Seconds; the unit word is not a localized resource.
                int seconds = timeoutMs / 1000;
                screenTimeoutStr = seconds + " Seconds";
            }

            // Display values come back keyed by name, and only the display section reads them
            // later.
            LinkedHashMap displayMetricsMap = AppUtils.getDisplayInfo(context);
            Object sensorService = context.getSystemService("sensor");
            // getClass() is a null check on each required service; a missing one throws
            // NullPointerException, which the outer catch turns into false.
            sensorService.getClass();
            SensorManager sensorManager = (SensorManager) sensorService;
            // -1 is Sensor.TYPE_ALL, so the list holds every sensor the manager reports.
            List<Sensor> deviceSensors = sensorManager.getSensorList(-1);

            Object cameraService = context.getSystemService("camera");
            cameraService.getClass();
            CameraManager cameraManager = (CameraManager) cameraService;
            Object connectivityService = context.getSystemService("connectivity");
            connectivityService.getClass();
            ConnectivityManager connectivityManager = (ConnectivityManager) connectivityService;

            // The Bluetooth adapter and Wi-Fi manager may be null; the yes/no checks below test
            // for null first and answer no.
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
            BluetoothAdapter adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
            // The Wi-Fi manager comes from the application context, unlike the other services,
            // which come from the activity.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            Object nfcService = context.getSystemService("nfc");
            nfcService.getClass();
            // A missing NFC service aborts the report, but a device that has the service and no
            // adapter gets a null adapter, which later reads as no.
            NfcAdapter nfcAdapter = ((NfcManager) nfcService).getDefaultAdapter();
            PackageManager packageManager = context.getPackageManager();

            // The feature flags are read once up front and used only by the connectivity section.
            boolean hasBluetooth = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
            boolean hasBleFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            boolean hasNfcFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
            boolean hasUwbFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_UWB);
            boolean hasUsbHost = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
            boolean hasUsbAccessory = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY);
            // adb_enabled equal to 1 means on; any other value, including the 0 default, prints as
            // off.
            boolean usbDebugging = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
            // The app items come from the activity's current list and feed both the text apps
            // section and the PDF builder.
            ArrayList appsItems = context.getAppItems();

            int apiLevel = Build.VERSION.SDK_INT;
            String vulkanStatus = context.yesText;
            // The Vulkan text is always the yes string plus a fixed suffix chosen only by API
            // level: below 32 it gets (1.1), and 32 and above get (1.3).
            if (apiLevel < 32) {
                vulkanStatus = vulkanStatus + " (1.1)";
            } else {
                vulkanStatus = vulkanStatus + " (1.3)";
            }

            // When this flag is true the plain-text report is built and written; when it is false
            // a PDF is produced instead.
            boolean isTextExport = context.htmlReport;

            // target is the output Uri taken from input; the text branch uses it, and the PDF
            // branch uses it only on API 29 and above.
            Object target = this.input;
            if (isTextExport) {
                // The timestamp uses a fixed year-month-day, 24-hour pattern with the report
                // locale.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                StringBuilder report = new StringBuilder();
                // The header holds the app name with a fixed build string, then the creation time,
                // then a blank line.
                report.append(context.getString(R.string.app_name) + " 3.4.4.7\n" + context.getString(R.string.date_created) + " " + dateFormat.format(Calendar.getInstance().getTime()) + "\n\n");
                // Each section is appended only when isSectionEnabled accepts its key, and
                // sections end with blank lines so they stay apart in the text file.
                if (context.isSectionEnabled("device")) {
                    String deviceTitle = context.getString(R.string.device);
                    String deviceNameLabel = context.getString(R.string.DeviceName);
                    String savedName = context.savedName;
                    // throwUninitialized reports the unset field, and the throw null after it
                    // makes sure control never continues with a null value; the thrown exception
                    // ends the whole report.
                    if (savedName == null) {
                        ResultUtils.throwUninitialized("savedName");
                        throw null;
                    }
                    // The device block puts the saved device name first and then raw Build fields,
                    // each as a label, a colon and a value on its own line.
                    report.append(deviceTitle + "\n--------------------------------------------------------\n" + deviceNameLabel + " : " + savedName + "\n" + context.getString(R.string.Model) + " : " + Build.MODEL + "\n" + context.getString(R.string.Manufacturer) + " : " + Build.MANUFACTURER + "\n" + context.getString(R.string.device) + " : " + Build.DEVICE + "\n" + context.getString(R.string.Board) + " : " + Build.BOARD + "\n" + context.getString(R.string.Hardware) + " : " + Build.HARDWARE + "\n" + context.getString(R.string.Brand) + " : " + Build.BRAND + "\n" + context.getString(R.string.BuildFingerprint) + " : " + Build.FINGERPRINT + "\n\n\n");
                }

                // Version name and code name are looked up from the current API level, so they
                // describe the running system.
                if (context.isSectionEnabled("system")) {
                    report.append(context.getString(R.string.system) + "\n--------------------------------------------------------\n" + context.getString(R.string.android_version) + " : " + Build.VERSION.RELEASE + "\n" + context.getString(R.string.version_name) + " : " + AppUtils.getVersionName(context, apiLevel) + "\n" + context.getString(R.string.released_date) + " : " + AppUtils.getReleaseDate(context) + "\n" + context.getString(R.string.CodeName) + " : " + AppUtils.getCodeName(context, apiLevel) + "\n" + context.getString(R.string.APILevel) + " : " + AppUtils.getApiLevel() + "\n");
                    String manufacturer = Build.MANUFACTURER;
                    // A custom UI line is added only when the manufacturer starts, ignoring case,
                    // with one of two brand prefixes and the stored version is not the sentinel
                    // no; other brands get no such line.
                    if (manufacturer.regionMatches(true, 0, "samsung", 0, 7) && !ResultUtils.equals(DeviceInfo.customUiVersion, "no")) {
                        report.append(context.getString(R.string.one_ui) + " : " + DeviceInfo.customUiVersion + "\n");
                    } else if (manufacturer.regionMatches(true, 0, "xiaomi", 0, 6) && !ResultUtils.equals(DeviceInfo.customUiVersion, "no")) {
                        report.append(context.getString(R.string.miui) + " : " + DeviceInfo.customUiVersion + "\n");
                    }

                    String securityPatchLabel = context.getString(R.string.SecurityPatchLevel);
                    String securityPatch = Build.VERSION.SECURITY_PATCH;
                    String bootloaderLabel = context.getString(R.string.Bootloader);
                    String bootloader = DeviceInfo.bootloaderVersion;
                    String buildNumberLabel = context.getString(R.string.BuildNumber);
                    String buildNumber = Build.DISPLAY;
                    String basebandLabel = context.getString(R.string.Baseband);
                    String radioVersion = Build.getRadioVersion();
                    String javaVmLabel = context.getString(R.string.java_vm);
                    String javaVm = DeviceInfo.javaVmVersion;
                    String kernelLabel = context.getString(R.string.Kernel);
                    String kernel = DeviceInfo.kernelVersion;
                    String languageLabel = context.getString(R.string.Language);
                    String displayLanguage = Locale.getDefault().getDisplayLanguage();
                    Locale defaultLocale = Locale.getDefault();
                    String openGlLabel = context.getString(R.string.OpenGL);
                    String openGl = DeviceInfo.openGlVersion;
                    String rootAppsLabel = context.getString(R.string.rootManagementApps);
                    String rootApps = DeviceInfo.rootManagementApps;
                    String playServicesLabel = context.getString(R.string.google_play_services);
                    String playServices = DeviceInfo.googlePlayServices;
                    String vulkanLabel = context.getString(R.string.vulkan);
                    String trebleLabel = context.getString(R.string.treble);
                    String treble = DeviceInfo.trebleStatus;
                    String abUpdateLabel = context.getString(R.string.ab_update);
                    String abUpdate = DeviceInfo.abUpdateStatus;
                    // The language is shown as the display name followed by the locale, for
                    // example English (en_US).
                    report.append(securityPatchLabel + " : " + securityPatch + "\n" + bootloaderLabel + " : " + bootloader + "\n" + buildNumberLabel + " : " + buildNumber + "\n" + basebandLabel + " : " + radioVersion + "\n" + javaVmLabel + " : " + javaVm + "\n" + kernelLabel + " : " + kernel + "\n" + languageLabel + " : " + displayLanguage + " (" + defaultLocale + ")\n" + openGlLabel + " : " + openGl + "\n" + rootAppsLabel + " : " + rootApps + "\n" + playServicesLabel + " : " + playServices + "\n" + vulkanLabel + " : " + vulkanStatus + "\n" + trebleLabel + " : " + treble + "\n" + abUpdateLabel + " : " + abUpdate + "\n\n\n");
                }

                // The CPU heading is always written when the section is on, even if the SoC lines
                // below are skipped.
                if (context.isSectionEnabled("cpu")) {
                    report.append(context.getString(R.string.cpu) + "\n--------------------------------------------------------\n");
                    String savedSoc = context.savedSoc;
                    if (savedSoc == null) {
                        ResultUtils.throwUninitialized("savedSoc");
                        throw null;
                    }
                    // SoC lines appear only when the saved SoC differs from both Build.BOARD and
                    // Build.DEVICE; an equal value skips straight to the processor block.
                    if (!ResultUtils.equals(savedSoc, Build.BOARD)) {
                        String socName = context.savedSoc;
                        if (socName == null) {
                            ResultUtils.throwUninitialized("savedSoc");
                            throw null;
                        }
                        if (!ResultUtils.equals(socName, Build.DEVICE)) {
                            String savedSocProcess = context.savedSocProcess;
                            if (savedSocProcess == null) {
                                ResultUtils.throwUninitialized("savedSocProcess");
                                throw null;
                            }
                            String processSuffix;
                            // The string no is the sentinel for a missing value and drops the
                            // suffix, so SoC X with process 4nm prints SoC : X (4nm), and with no
                            // it prints SoC : X.
                            if (!ResultUtils.equals(savedSocProcess, "no")) {
                                String socProcess = context.savedSocProcess;
                                if (socProcess == null) {
                                    ResultUtils.throwUninitialized("savedSocProcess");
                                    throw null;
                                }
                                processSuffix = " (" + socProcess + ")";
                            } else {
                                processSuffix = "";
                            }
                            String soc = context.savedSoc;
                            if (soc == null) {
                                ResultUtils.throwUninitialized("savedSoc");
                                throw null;
                            }
                            report.append("SoC : " + soc + processSuffix + "\n");
                            String savedSocArch = context.savedSocArch;
                            if (savedSocArch == null) {
                                ResultUtils.throwUninitialized("savedSocArch");
                                throw null;
                            }
                            // The architecture is appended as a bare line without a label, and
                            // only when it is not the no sentinel.
                            if (!ResultUtils.equals(savedSocArch, "no")) {
                                String socArch = context.savedSocArch;
                                if (socArch == null) {
                                    ResultUtils.throwUninitialized("savedSocArch");
                                    throw null;
                                }
                                report.append(socArch.concat("\n"));
                            }
                        }
                    }
                    // The core count comes live from Runtime rather than from stored device info.
                    report.append(context.getString(R.string.Processor) + " : " + DeviceInfo.processor + "\n" + context.getString(R.string.cpu_architecture) + " : " + DeviceInfo.cpuArchitecture + "\n" + context.getString(R.string.ABIs) + " : " + DeviceInfo.abis + "\n" + context.getString(R.string.CPUHardware) + " : " + DeviceInfo.cpuHardware + "\n" + context.getString(R.string.cpu_type) + " : " + DeviceInfo.cpuType + "\n" + context.getString(R.string.CPUGovernor) + " : " + DeviceInfo.cpuGovernor + "\n" + context.getString(R.string.Cores) + " : " + Runtime.getRuntime().availableProcessors() + "\n" + context.getString(R.string.CPUFrequency) + " : " + DeviceInfo.cpuFrequency + "\n" + context.getString(R.string.GPURenderer) + " : " + DeviceInfo.gpuRenderer + "\n" + context.getString(R.string.GPUVendor) + " : " + DeviceInfo.gpuVendor + "\n" + context.getString(R.string.GPUVersion) + " : " + DeviceInfo.gpuVersion + "\n\n\n");
                }

                if (context.isSectionEnabled("battery")) {
                    // Missing battery data prints as null for health, status, power source,
                    // technology and voltage, while the level comes from getBatteryLevel even with
                    // a null Intent.
                    report.append(context.getString(R.string.battery) + "\n--------------------------------------------------------\n" + context.getString(R.string.Health) + " : " + (health != null ? AccessChecker.getBatteryHealth(context, health.intValue()) : null) + "\n" + context.getString(R.string.Level) + " : " + batteryLevel + "%\n" + context.getString(R.string.Status) + " : " + (status != null ? AccessChecker.getBatteryStatus(context, status.intValue()) : null) + "\n" + context.getString(R.string.PowerSource) + " : " + (plugged != null ? AccessChecker.getPowerSource(context, plugged.intValue()) : null) + "\n" + context.getString(R.string.Technology) + " : " + technology + "\n" + context.getString(R.string.Temperature) + " : " + temperatureText + "\n" + context.getString(R.string.Voltage) + " : " + voltage + " mV\n\n\n\n");
                }

                if (context.isSectionEnabled("network")) {
                    // Link data describes the active network only; when linkProperties is null,
                    // DNS lines are omitted and the address, gateway, netmask and interface fall
                    // back to not available.
                    LinkProperties linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
                    List<InetAddress> dnsServers = linkProperties != null ? linkProperties.getDnsServers() : null;
                    String notAvailable = context.getString(R.string.not_available);
                    notAvailable.getClass();
                    // A null netmask from AppUtils becomes the not available text, the same
                    // fallback used for every network field.
                    String netmask = AppUtils.getNetmask(linkProperties);
                    if (netmask == null) {
                        netmask = notAvailable;
                    }
                    // Null routes become an empty list, so the gateway loop below simply keeps not
                    // available.
                    List routes = linkProperties != null ? linkProperties.getRoutes() : null;
                    if (routes == null) {
                        routes = java.util.Collections.emptyList();
                    }
                    // The gateway comes from the last default route
                    String gateway = notAvailable;
                    // Each default route overwrites the previous answer, and a default route
                    // without a gateway address resets it to not available.
                    Iterator it = ((Iterable) routes).iterator();
                    while (it.hasNext()) {
                        RouteInfo routeInfo = (RouteInfo) it.next();
                        if (routeInfo.isDefaultRoute()) {
                            InetAddress gatewayAddress = routeInfo.getGateway();
                            String hostAddress = gatewayAddress != null ? gatewayAddress.getHostAddress() : null;
                            gateway = hostAddress == null ? notAvailable : hostAddress;
                        }
                    }

                    // IPv4 addresses are concatenated in list order without a separator, and IPv6
                    // entries are skipped.
                    List<LinkAddress> linkAddresses = linkProperties != null ? linkProperties.getLinkAddresses() : null;
                    String ipAddressStr = "";
                    if (linkAddresses != null) {
                        for (LinkAddress linkAddress : linkAddresses) {
                            if (linkAddress.getAddress() instanceof Inet4Address) {
                                ipAddressStr = ipAddressStr + linkAddress.getAddress().getHostAddress();
                            }
                        }
                    }
                    // With no IPv4 address the empty string becomes not available, and trim only
                    // removes surrounding whitespace.
                    if (ipAddressStr.trim().isEmpty()) {
                        ipAddressStr = notAvailable;
                    }

                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    NetworkCapabilities networkCapabilities = activeNetwork != null ? connectivityManager.getNetworkCapabilities(activeNetwork) : null;
                    // Transport 1 is NetworkCapabilities.TRANSPORT_WIFI. Wi-Fi is tested first,
                    // then Ethernet, then cellular, and a network matching none of them adds no
                    // network block even though the section is enabled.
                    boolean isWifi = networkCapabilities != null && networkCapabilities.hasTransport(1);
                    if (isWifi) {
                        WifiInfo connectionInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
                        DhcpInfo dhcpInfo = wifiManager != null ? wifiManager.getDhcpInfo() : null;
                        // Lease length is in seconds and is split into whole hours and leftover
                        // minutes: 5400 gives 1 hour and 90 - 60 = 30 minutes, printed as 1H:30M.
                        long leaseHours = (dhcpInfo != null ? dhcpInfo.leaseDuration : 0L) / 3600L;
                        long leaseMinutes = (dhcpInfo != null ? dhcpInfo.leaseDuration : 0L) / 60L - 60L * leaseHours;
                        String leaseDuration;
                        // Zero leftover minutes drops the minutes part, so 7200 prints 2H and a
                        // missing DHCP info prints 0H.
                        if (leaseMinutes != 0L) {
                            leaseDuration = leaseHours + "H:" + leaseMinutes + "M";
                        } else {
                            leaseDuration = leaseHours + "H";
                        }
                        // Link speed and frequency are the raw integers with no unit, or not
                        // available without connection info.
                        String linkSpeed = (connectionInfo != null ? (Object) Integer.valueOf(connectionInfo.getLinkSpeed()) : notAvailable).toString();
                        String frequency = (connectionInfo != null ? (Object) Integer.valueOf(connectionInfo.getFrequency()) : notAvailable).toString();
                        String interfaceName = linkProperties != null ? linkProperties.getInterfaceName() : null;
                        if (interfaceName == null) {
                            interfaceName = notAvailable;
                        }
                        report.append(context.getString(R.string.network) + "\n--------------------------------------------------------\n" + context.getString(R.string.type) + " : " + context.getString(R.string.wifi_test) + "\n" + context.getString(R.string.ipaddress) + " : " + ipAddressStr.trim() + "\n" + context.getString(R.string.gateway) + " : " + gateway + "\n" + context.getString(R.string.netmask) + " : " + netmask + "\n");
                        // DNS servers are numbered from 1 in list order, giving DNS1, DNS2 and so
                        // on.
                        if (dnsServers != null) {
                            int dnsIndex = 0;
                            for (InetAddress dnsServer : dnsServers) {
                                dnsIndex++;
                                report.append("DNS" + dnsIndex + " : " + dnsServer.getHostAddress() + "\n");
                            }
                        }
                        report.append(context.getString(R.string.lease_duration) + " : " + leaseDuration + "\n" + context.getString(R.string.network_interface) + " : " + interfaceName + "\n" + context.getString(R.string.link_speed) + " : " + linkSpeed + "\n" + context.getString(R.string.frequency) + " : " + frequency + "\n\n\n\n");
                    } else {
                        // Each fallback reads the active network and its capabilities again
                        // instead of reusing the earlier result.
                        Network ethernetNetwork = connectivityManager.getActiveNetwork();
                        NetworkCapabilities ethernetCapabilities = ethernetNetwork != null ? connectivityManager.getNetworkCapabilities(ethernetNetwork) : null;
                        boolean isEthernet = ethernetCapabilities != null && ethernetCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                        if (isEthernet) {
                            String interfaceName = linkProperties != null ? linkProperties.getInterfaceName() : null;
                            if (interfaceName == null) {
                                interfaceName = notAvailable;
                            }
                            report.append(context.getString(R.string.network) + "\n--------------------------------------------------------\n" + context.getString(R.string.type) + " : " + context.getString(R.string.ethernet) + "\n" + context.getString(R.string.ipaddress) + " : " + ipAddressStr.trim() + "\n" + context.getString(R.string.gateway) + " : " + gateway + "\n" + context.getString(R.string.netmask) + " : " + netmask + "\n");
                            if (dnsServers != null) {
                                int dnsIndex = 0;
                                for (InetAddress dnsServer : dnsServers) {
                                    dnsIndex++;
                                    report.append("DNS" + dnsIndex + " : " + dnsServer.getHostAddress() + "\n");
                                }
                            }
                            // The Ethernet and cellular blocks leave out lease duration, link
                            // speed and frequency.
                            report.append(context.getString(R.string.network_interface) + " : " + interfaceName + "\n\n\n\n");
                        } else {
                            Network cellularNetwork = connectivityManager.getActiveNetwork();
                            NetworkCapabilities cellularCapabilities = cellularNetwork != null ? connectivityManager.getNetworkCapabilities(cellularNetwork) : null;
                            boolean isCellular = cellularCapabilities != null && cellularCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                            if (isCellular) {
                                String interfaceName = linkProperties != null ? linkProperties.getInterfaceName() : null;
                                if (interfaceName == null) {
                                    interfaceName = notAvailable;
                                }
                                report.append(context.getString(R.string.network) + "\n--------------------------------------------------------\n" + context.getString(R.string.type) + " : " + context.getString(R.string.mobile_data) + "\n" + context.getString(R.string.ipaddress) + " : " + ipAddressStr.trim() + "\n" + context.getString(R.string.gateway) + " : " + gateway + "\n" + context.getString(R.string.netmask) + " : " + netmask + "\n");
                                if (dnsServers != null) {
                                    int dnsIndex = 0;
                                    for (InetAddress dnsServer : dnsServers) {
                                        dnsIndex++;
                                        report.append("DNS" + dnsIndex + " : " + dnsServer.getHostAddress() + "\n");
                                    }
                                }
                                report.append(context.getString(R.string.network_interface) + " : " + interfaceName + "\n\n\n\n");
                            }
                        }
                    }
                }

                // The connectivity block uses the feature flags and adapters gathered before the
                // branch split.
                if (context.isSectionEnabled("connectivity")) {
                    String connectivityTitle = context.getString(R.string.connectivity);
                    String bluetoothTitle = context.getString(R.string.bluetooth);
                    String bluetoothLabel = context.getString(R.string.bluetooth);
                    // yesText and noText come from the activity, so yes/no answers match the rest
                    // of the export.
                    String bluetoothText = hasBluetooth ? context.yesText : context.noText;
                    String multiAdvertisementLabel = context.getString(R.string.multiple_advertisements);
                    // A null adapter answers no to each adapter capability instead of failing.
                    String multiAdvertisementText = (adapter == null || !adapter.isMultipleAdvertisementSupported()) ? context.noText : context.yesText;
                    String filteringLabel = context.getString(R.string.offloaded_filtering);
                    String filteringText = (adapter == null || !adapter.isOffloadedFilteringSupported()) ? context.noText : context.yesText;
                    String scanBatchingLabel = context.getString(R.string.offloaded_scan_batching);
                    String scanBatchingText = (adapter == null || !adapter.isOffloadedScanBatchingSupported()) ? context.noText : context.yesText;

                    report.append(connectivityTitle + "\n--------------------------------------------------------\n" + bluetoothTitle + "\n------------------\n" + bluetoothLabel + " : " + bluetoothText + "\n" + multiAdvertisementLabel + " : " + multiAdvertisementText + "\n" + filteringLabel + " : " + filteringText + "\n" + scanBatchingLabel + " : " + scanBatchingText + "\n" + context.getString(R.string.bluetooth_le) + " : " + (hasBleFeature ? context.yesText : context.noText) + "\n");
                    report.append(context.getString(R.string.le_2m_phy) + " : " + ((adapter == null || !adapter.isLe2MPhySupported()) ? context.noText : context.yesText) + "\n" + context.getString(R.string.le_coded_phy) + " : " + ((adapter == null || !adapter.isLeCodedPhySupported()) ? context.noText : context.yesText) + "\n" + context.getString(R.string.le_extended_advertising) + " : " + ((adapter == null || !adapter.isLeExtendedAdvertisingSupported()) ? context.noText : context.yesText) + "\n" + context.getString(R.string.le_periodic_advertising) + " : " + ((adapter == null || !adapter.isLePeriodicAdvertisingSupported()) ? context.noText : context.yesText) + "\n");
                    // LE audio support is queried only on API 33 and above, so older systems get
                    // no line.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        int leAudioSupported = adapter != null ? adapter.isLeAudioSupported() : 0;
                        String leAudioText;
                        // 10 and 11 are the platform's feature-supported and feature-not-supported
                        // status codes; a null adapter gives 0, and any code other than 10 or 11
                        // prints unknown.
                        if (leAudioSupported != 10) {
                            if (leAudioSupported != 11) {
                                leAudioText = context.getString(R.string.unknown);
                                leAudioText.getClass();
                            } else {
                                leAudioText = context.noText;
                            }
                        } else {
                            leAudioText = context.yesText;
                        }
                        report.append(context.getString(R.string.le_audio) + " : " + leAudioText + "\n");
                    }

                    // Subsections inside connectivity use a short rule line to set them apart from
                    // the long rule of top-level sections.
                    report.append("\n" + context.getString(R.string.wifi_test) + "\n------------------\n");
                    // The Wi-Fi standard and 6 GHz lines are added only on API 30 and above, and a
                    // null standard prints unknown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String wifiStandardLabel = context.getString(R.string.wifi_standard);
                        String wifiStandard = AppUtils.getWifiStandard(wifiManager);
                        if (wifiStandard == null) {
                            wifiStandard = context.getString(R.string.unknown);
                            wifiStandard.getClass();
                        }
                        report.append(wifiStandardLabel + " : " + wifiStandard + "\n");
                    }
                    report.append(context.getString(R.string.wifi_direct) + " : " + ((wifiManager == null || !wifiManager.isP2pSupported()) ? context.noText : context.yesText) + "\n" + context.getString(R.string.five_ghz) + " : " + ((wifiManager == null || !wifiManager.is5GHzBandSupported()) ? context.noText : context.yesText) + "\n");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        report.append(context.getString(R.string.six_ghz) + " : " + ((wifiManager == null || !wifiManager.is6GHzBandSupported()) ? context.noText : context.yesText) + "\n");
                    }
                    // NFC presence comes from the system feature flag, not from the adapter.
                    report.append("\n" + context.getString(R.string.nfc) + "\n------------------\n" + context.getString(R.string.nfc) + " : " + (hasNfcFeature ? context.yesText : context.noText) + "\n");

                    // Secure NFC is checked only on API 29 and above, and a null adapter reads as
                    // no even when the NFC feature is present.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        report.append(context.getString(R.string.secure_nfc) + " : " + ((nfcAdapter == null || !nfcAdapter.isSecureNfcSupported()) ? context.noText : context.yesText) + "\n");
                    }

                    report.append("\n" + context.getString(R.string.ultra_wide_band) + "\n------------------\n" + context.getString(R.string.ultra_wide_band) + " : " + (hasUwbFeature ? context.yesText : context.noText) + "\n");
                    // The USB block ends without a newline, and the display section supplies its
                    // own leading line breaks.
                    report.append("\nUSB\n------------------\n" + context.getString(R.string.usbHost) + " : " + (hasUsbHost ? context.yesText : context.noText) + "\n" + context.getString(R.string.usb_accessory) + " : " + (hasUsbAccessory ? context.yesText : context.noText) + "\n" + context.getString(R.string.usb_debugging) + " : " + (usbDebugging ? context.getString(R.string.on) : context.getString(R.string.off)));
                }

                if (context.isSectionEnabled("display")) {
                    String displayTitle = context.getString(R.string.display);
                    String resolutionLabel = context.getString(R.string.Resolution);
                    // A key missing from the display map prints as null.
                    Object resolution = displayMetricsMap.get("resolution");
                    String densityLabel = context.getString(R.string.Density);
                    Object density = displayMetricsMap.get("density");
                    String fontScaleLabel = context.getString(R.string.FontScale);
                    Object fontSize = displayMetricsMap.get("fontSize");
                    String physicalSizeLabel = context.getString(R.string.PhysicalSize);
                    Object physicalSize = displayMetricsMap.get("physicalSize");
                    String refreshRateLabel = context.getString(R.string.RefreshRate);
                    Object refreshRates = displayMetricsMap.get("refreshRatesSupported");
                    String hdrLabel = context.getString(R.string.feature_hdr);
                    Object hdr = displayMetricsMap.get("hdr");
                    String hdrCapabilitiesLabel = context.getString(R.string.hdr_capabilities);
                    Object hdrCapabilities = displayMetricsMap.get("hdrCapabilities");
                    String brightnessLevelLabel = context.getString(R.string.brightnessLevel);
                    String brightnessModeLabel = context.getString(R.string.brightnessMode);
                    String screenTimeoutLabel = context.getString(R.string.screenTimeout);
                    String orientationLabel = context.getString(R.string.Orientation);
                    Object orientation = displayMetricsMap.get("orientation");

                    // Brightness, brightness mode and timeout come from the settings read before
                    // the branch, so they are unknown when a setting was absent.
                    report.append("\n\n\n" + displayTitle + "\n--------------------------------------------------------\n" + resolutionLabel + " : " + resolution + "\n" + densityLabel + " : " + density + "\n" + fontScaleLabel + " : " + fontSize + "\n" + physicalSizeLabel + " : " + physicalSize + "\n" + refreshRateLabel + " : " + refreshRates + "\n" + hdrLabel + " : " + hdr + "\n" + hdrCapabilitiesLabel + " : " + hdrCapabilities + "\n" + brightnessLevelLabel + " : " + screenBrightnessStr + "\n" + brightnessModeLabel + " : " + brightnessModeStr + "\n" + screenTimeoutLabel + " : " + screenTimeoutStr + "\n" + orientationLabel + " : " + orientation + "\n\n\n");
                }

                // Memory and storage figures come from stored DeviceInfo values rather than a
                // fresh query.
                if (context.isSectionEnabled("memory")) {
                    report.append(context.getString(R.string.memory) + "\n--------------------------------------------------------\n" + context.getString(R.string.RAM) + "\n------------------\n");
                    String savedMemoryType = context.savedMemoryType;
                    if (savedMemoryType == null) {
                        ResultUtils.throwUninitialized("savedMemoryType");
                        throw null;
                    }
                    // The memory type line is skipped when the saved type is the no sentinel.
                    if (!ResultUtils.equals(savedMemoryType, "no")) {
                        String typeLabel = context.getString(R.string.type);
                        String memoryType = context.savedMemoryType;
                        if (memoryType == null) {
                            ResultUtils.throwUninitialized("savedMemoryType");
                            throw null;
                        }
                        report.append(typeLabel + " : " + memoryType + "\n");
                    }
                    // RAM figures use one decimal in MB and storage figures two decimals in GB,
                    // both in the report locale; percentages are cast to int, so 63.9 prints as
                    // 63%.
                    report.append(context.getString(R.string.total) + " : " + String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.totalRamMb)}, 1)) + "MB\n" + context.getString(R.string.available) + " : " + String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.availableRamMb)}, 1)) + "MB\n" + context.getString(R.string.used) + " : " + String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.usedRamMb)}, 1)) + "MB\n" + context.getString(R.string.used_percentage) + " : " + ((int) DeviceInfo.usedRamPercent) + "%\n\n" + context.getString(R.string.systemStorage) + "\n------------------\n" + context.getString(R.string.total) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.totalSystemStorageGb)}, 1)) + "GB\n" + context.getString(R.string.available) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.availableSystemStorageGb)}, 1)) + "GB\n" + context.getString(R.string.used) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.usedSystemStorageGb)}, 1)) + "GB\n" + context.getString(R.string.used_percentage) + " : " + ((int) DeviceInfo.usedSystemStoragePercent) + "%\n\n" + context.getString(R.string.internalStorage) + "\n------------------\n" + context.getString(R.string.total) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.totalInternalGb)}, 1)) + "GB\n" + context.getString(R.string.available) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.availableInternalGb)}, 1)) + "GB\n" + context.getString(R.string.used) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.usedInternalGb)}, 1)) + "GB\n" + context.getString(R.string.used_percentage) + " : " + ((int) DeviceInfo.usedInternalPercent) + "%\n\n");
                    // The external storage block appears only when DeviceInfo reports external
                    // storage present.
                    if (DeviceInfo.hasExternalStorage) {
                        report.append(context.getString(R.string.externalStorage) + "\n------------------\n" + context.getString(R.string.total) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.totalExternalGb)}, 1)) + "GB\n" + context.getString(R.string.available) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.availableExternalGb)}, 1)) + "GB\n" + context.getString(R.string.used) + " : " + String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(DeviceInfo.usedExternalGb)}, 1)) + "GB\n" + context.getString(R.string.used_percentage) + " : " + ((int) DeviceInfo.usedExternalPercent) + "%\n\n");
                    }
                }

                if (context.isSectionEnabled("camera")) {
                    report.append("\n" + context.getString(R.string.camera) + "\n--------------------------------------------------------\n");
                    StringBuilder cameraText = new StringBuilder();
                    // getCameraIdList and getCameraCharacteristics can throw
                    // CameraAccessException, which the outer catch turns into a false result for
                    // the whole export.
                    String[] cameraIdList = cameraManager.getCameraIdList();
                    cameraIdList.getClass();
                    for (String cameraId : cameraIdList) {
                        CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                        cameraCharacteristics.getClass();
                        Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                        String position;
                        // LENS_FACING 1 is back, 0 is front and 2 is external; a null or other
                        // value prints unknown.
                        if (lensFacing != null && lensFacing.intValue() == 1) {
                            position = context.getString(R.string.back);
                        } else if (lensFacing != null && lensFacing.intValue() == 0) {
                            position = context.getString(R.string.front);
                        } else if (lensFacing != null && lensFacing.intValue() == 2) {
                            position = context.getString(R.string.external);
                        } else {
                            position = context.getString(R.string.unknown);
                        }
                        position.getClass();
                        // Without focal lengths a single 0.0 is used, and only the first focal
                        // length is printed.
                        float[] focalLengths = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                        if (focalLengths == null) {
                            focalLengths = new float[]{0.0f};
                        }
                        // A missing pixel array size falls back to 1 x 1, so getMegapixels still
                        // gets numbers; the resolution prints as truncated integers such as 4000 x
                        // 3000.
                        Size size = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                        float width = size != null ? size.getWidth() : 1.0f;
                        Size size2 = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                        float height = size2 != null ? size2.getHeight() : 1.0f;

                        cameraText.append(context.getString(R.string.camera))
                                .append(" - ")
                                .append(cameraId)
                                .append("\n")
                                .append("------------------\n")
                                .append(context.getString(R.string.position))
                                .append(" : ")
                                .append(position)
                                .append("\n")
                                .append(context.getString(R.string.mega_pixels))
                                .append(" : ")
                                .append(AppUtils.getMegapixels(width, height))
                                .append("\n")
                                .append(context.getString(R.string.Resolution))
                                .append(" : ")
                                .append((int) width + " x " + (int) height)
                                .append("\n")
                                .append(context.getString(R.string.focal_length))
                                .append(" : ")
                                .append(focalLengths[0])
                                .append("mm")
                                .append("\n\n");
                    }
                    // An empty camera list leaves only the section heading.
                    report.append(cameraText);
                }

                if (context.isSectionEnabled("thermal")) {
                    List<ThermalInfo> thermalInfos = AppUtils.getThermalInfos();
                    // With no thermal readings the whole thermal section, heading included, is
                    // left out.
                    if (!thermalInfos.isEmpty()) {
                        report.append("\n" + context.getString(R.string.thermal) + "\n--------------------------------------------------------\n");
                        StringBuilder thermalText = new StringBuilder();
                        for (ThermalInfo componentReading : thermalInfos) {
                            String name = componentReading.thermalName;
                            String value = componentReading.thermalValue;
                            // Each reading's raw value is formatted by AppUtils.formatThermalValue
                            // before it is appended.
                            thermalText.append(name).append(" - ").append(AppUtils.formatThermalValue(value)).append("\n");
                        }
                        report.append(thermalText);
                    }
                }

                if (context.isSectionEnabled("sensors")) {
                    report.append("\n\n" + context.getString(R.string.sensors) + "\n--------------------------------------------------------\n");
                    StringBuilder sensorText = new StringBuilder();
                    // Sensors come from the TYPE_ALL list read before any section, and power is
                    // printed with an mA suffix as returned.
                    for (Sensor sensor : deviceSensors) {
                        sensorText
                                .append(sensor.getName())
                                .append("\n")
                                .append("------------------\n")
                                .append(context.getString(R.string.vendor))
                                .append(" : ")
                                .append(sensor.getVendor())
                                .append("\n")
                                .append(context.getString(R.string.type))
                                .append(" : ")
                                .append(AccessChecker.getSensorTypeName(context, sensor.getType()))
                                .append("\n")
                                .append(context.getString(R.string.power))
                                .append(" : ")
                                .append(sensor.getPower())
                                .append("mA")
                                .append("\n\n");
                    }
                    report.append(sensorText);
                }

                if (context.isSectionEnabled("apps")) {
                    report.append("\n\n" + context.getString(R.string.apps) + "\n--------------------------------------------------------\n");
                    StringBuilder appsText = new StringBuilder();
                    // Each app contributes its name, package name and version on separate lines,
                    // followed by a blank line.
                    Iterator iterator = appsItems.iterator();
                    while (iterator.hasNext()) {
                        AppInfoItem item = (AppInfoItem) iterator.next();
                        appsText.append(item.name).append("\n").append(item.packageName).append("\n").append(item.version)
                                .append("\n\n");
                    }
                    report.append(appsText);
                }

                // The text is written in one call only after every enabled section is assembled,
                // so an exception earlier leaves nothing written.
                context.writeTextTo((Uri) target, report.toString());
            } else {
                // The PDF path requires every saved value up front, even for sections that are
                // disabled, so one unset value fails the whole export.
                String savedName = context.savedName;
                if (savedName == null) {
                    ResultUtils.throwUninitialized("savedName");
                    throw null;
                }
                String savedSoc = context.savedSoc;
                if (savedSoc == null) {
                    ResultUtils.throwUninitialized("savedSoc");
                    throw null;
                }
                String savedSocArch = context.savedSocArch;
                if (savedSocArch == null) {
                    ResultUtils.throwUninitialized("savedSocArch");
                    throw null;
                }
                String savedSocProcess = context.savedSocProcess;
                if (savedSocProcess == null) {
                    ResultUtils.throwUninitialized("savedSocProcess");
                    throw null;
                }
                String savedMemoryType = context.savedMemoryType;
                if (savedMemoryType == null) {
                    ResultUtils.throwUninitialized("savedMemoryType");
                    throw null;
                }
                // Section filtering is passed as a method reference, so the PDF follows the same
                // switches as the text report.
                DeviceInfoReport reportBuilder = new DeviceInfoReport(context, new ReportSections(savedName, savedSoc, savedSocArch, savedSocProcess, savedMemoryType), context::isSectionEnabled);
                deviceSensors.getClass();
                // The sensor list is null-checked before it is handed to buildReport together with
                // the app items.
                DeviceReport deviceReport = DeviceReport.create(reportBuilder.buildReport(appsItems, deviceSensors), context.getReportOptions());
                int color = MainActivity.primaryColor;
                // The writer takes the app's primary colour as it is when the export runs.
                PdfReportWriter pdfReportWriter = new PdfReportWriter(context, color);
                OutputStream outputStream;

                // API 29 and above writes through the content resolver to target; older versions
                // write a file in the public Downloads directory and do not read target.
                if (apiLevel >= 29) {
                    Uri uri = (Uri) target;
                    // A null Uri throws IllegalStateException, which the outer catch turns into
                    // false.
                    if (uri == null) {
                        throw new IllegalStateException("No output Uri");
                    }
                    Object openResult;
                    try {
                        // Mode wt truncates existing content; a failure or a null stream falls
                        // back to plain w mode, and a second null aborts.
                        openResult = context.getContentResolver().openOutputStream(uri, "wt");
                    } catch (Throwable th) {
                        openResult = ResultUtils.createFailure(th);
                    }
                    outputStream = (OutputStream) (openResult instanceof kotlin.Result.Failure ? null : openResult);
                    // Some providers do not support truncating writes
                    if (outputStream == null) {
                        outputStream = context.getContentResolver().openOutputStream(uri, "w");
                        if (outputStream == null) {
                            throw new IllegalStateException("Can't open output stream");
                        }
                    }
                } else {
                    // The directory is created when absent; if the file still cannot be opened,
                    // FileOutputStream throws and the export returns false.
                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    if (!downloadsDir.exists()) {
                        downloadsDir.mkdirs();
                    }
                    // The file name is fixed, so each export on these versions replaces the
                    // previous report file.
                    File pdfFile = new File(downloadsDir, "Device Info Report.pdf");
                    outputStream = new FileOutputStream(pdfFile);
                }

                // closeFinally closes the stream on both paths; on failure a close error is added
                // as suppressed to the original throwable, which is then rethrown.
                try {
                    pdfReportWriter.writeTo(deviceReport, outputStream);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(outputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(outputStream, null);
            }
            // true means the chosen output was fully written and closed.
            return true;
        } catch (AssertionError e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
