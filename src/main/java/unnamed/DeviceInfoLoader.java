/*
 * Runs one of several background jobs as a Kotlin coroutine body, chosen by the type byte. The
 * jobs are seven-day data-usage and screen-time tables, app lists for a permission bottom sheet
 * and a permission screen, a formatted charging current, the device's display name, a thermal
 * report, a removable storage root, a system property lookup, a widget refresh for a WorkManager
 * worker, and the end-of-scan reset for the Wi-Fi analyzer. The coroutine machinery calls invoke
 * with a scope and a continuation; invoke calls create to build a fresh instance with the same
 * type and target, then runs that instance's invokeSuspend with Unit. target must be of the class
 * its type expects, because every branch casts it. No branch suspends, so each result comes
 * straight back from invokeSuspend.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaDrm;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;

import androidx.work.WorkerParameters;

import com.google.android.material.card.MaterialCardView;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tests.ChargingTestActivity;
import com.obdevia.deviceinfo.tests.FlashlightTestActivity;
import com.obdevia.deviceinfo.tools.AppDataUsageActivity;
import com.obdevia.deviceinfo.tools.AppScreenTimeActivity;
import com.obdevia.deviceinfo.tools.PermissionActivity;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;
import com.obdevia.deviceinfo.widget.WidgetService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CancellationException;

/**
 * Extends SuspendLambda and implements Function2 so one class can serve as a (CoroutineScope,
 * Continuation) block for every job; each method switches on type to keep the jobs apart.
 */
public final class DeviceInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the job. Handled values are 0, 1, 2, 3, 5, 6, 11, 12, 13 and 14; any other value
     * falls to the default branch of all three switches, which is the Wi-Fi scan reset.
     */
    public final byte type;
    /**
     * The object the job reads or updates. Its runtime class must match the cast used for this
     * type, or a ClassCastException is thrown when create or invokeSuspend runs.
     */
    public final Object target;

    /**
     * Arity 2 matches Function2; continuation is the completion that receives the body's result
     * when it ends.
     */
    public DeviceInfoLoader(Object target, Continuation continuation, byte type) {
        super(2, continuation);
        this.type = type;
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies type and target into a new instance bound to the given continuation; the scope
        // argument obj is not kept. Because target is cast here, a target of the wrong class fails
        // before any work starts.
        switch (this.type) {
            case 0:
                return new DeviceInfoLoader((AppDataUsageActivity) this.target, continuation, (byte) 0);
            case 1:
                return new DeviceInfoLoader((AppScreenTimeActivity) this.target, continuation, (byte) 1);
            case 2:
                return new DeviceInfoLoader((PermissionBottomSheet) this.target, continuation, (byte) 2);
            case 3:
                return new DeviceInfoLoader((ChargingTestActivity) this.target, continuation, (byte) 3);
            case 5:
                return new DeviceInfoLoader((Context) this.target, continuation, (byte) 5);
            case 6:
                return new DeviceInfoLoader((PermissionActivity) this.target, continuation, (byte) 6);
            case 11:
                return new DeviceInfoLoader((ThermalFragment) this.target, continuation, (byte) 11);
            case 12:
                return new DeviceInfoLoader((File[]) this.target, continuation, (byte) 12);
            case 13:
                return new DeviceInfoLoader((String) this.target, continuation, (byte) 13);
            case 14:
                return new DeviceInfoLoader((WidgetService) this.target, continuation, (byte) 14);
            // Every type not listed above, 15 included, produces an instance with type 15, so the
            // copy can carry a different byte than the original when the original was an unlisted
            // value.
            default:
                return new DeviceInfoLoader((WifiAnalyzerActivity) this.target, continuation, (byte) 15);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is the resumption value each fresh instance is started with, which the
        // throwOnFailure calls in invokeSuspend accept without throwing.
        Unit unit = Unit.INSTANCE;
        // Each branch casts the first argument to CoroutineScope, so a caller passing anything
        // else fails at once, then runs the new instance immediately and returns its result.
        switch (this.type) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(unit);
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope2, (Continuation) obj2)).invokeSuspend(unit);
            case 2:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope3, (Continuation) obj2)).invokeSuspend(unit);
            case 3:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope4, (Continuation) obj2)).invokeSuspend(unit);
            case 5:
                CoroutineScope coroutineScope6 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope6, (Continuation) obj2)).invokeSuspend(unit);
            case 6:
                CoroutineScope coroutineScope7 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope7, (Continuation) obj2)).invokeSuspend(unit);
            case 11:
                CoroutineScope coroutineScope11 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope11, (Continuation) obj2)).invokeSuspend(unit);
            case 12:
                CoroutineScope coroutineScope12 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope12, (Continuation) obj2)).invokeSuspend(unit);
            case 13:
                CoroutineScope coroutineScope13 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope13, (Continuation) obj2)).invokeSuspend(unit);
            case 14:
                CoroutineScope coroutineScope14 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope14, (Continuation) obj2)).invokeSuspend(unit);
            // The type-15 body returns Unit itself, so discarding its result and returning unit
            // yields the same value.
            default:
                CoroutineScope coroutineScope15 = (CoroutineScope) obj;
                ((DeviceInfoLoader) create(coroutineScope15, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Shared fallbacks: emptyList serves the two seven-day tables when their service is
        // missing and the bottom sheet without a context, and str serves the storage and system
        // property lookups.
        List emptyList = CollectionsKt.emptyList();
        String str = "";
        switch (this.type) {
            case 0: {
                // Rethrows the wrapped exception if obj is a failed Result; with the Unit passed
                // by invoke it returns normally.
                ResultKt.throwOnFailure(obj);
                AppDataUsageActivity appDataUsageActivity = (AppDataUsageActivity) this.target;
                // Boxed zero used to build the (0, 0) pair for days that have no bucket.
                Long zero = 0L;
                // getSystemService returns null when the service is unavailable, and then the job
                // returns the empty list instead of seven rows.
                NetworkStatsManager networkStatsManager = appDataUsageActivity.getSystemService(NetworkStatsManager.class);
                if (networkStatsManager != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Counts down from 6 to 0 days ago, so the list starts six days back and ends
                    // with today's midnight.
                    IntProgression dayRange = IntProgression.Companion.fromClosedRange(6, 0, -1);
                    // Sized to the range's element count, seven.
                    ArrayList dayStarts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayRange, 10));
                    Iterator iterator = dayRange.iterator();
                    // Midnight of each of the last seven days, oldest first
                    while (true) {
                        IntIterator dayRangeIterator = (IntIterator) iterator;
                        if (!dayRangeIterator.hasNext()) {
                            break;
                        }
                        int daysAgo = dayRangeIterator.nextInt();
                        Calendar calendar = Calendar.getInstance();
                        // Calendar field 6 is DAY_OF_YEAR, and add also adjusts the year when the
                        // step crosses January 1; fields 11 to 14 (HOUR_OF_DAY, MINUTE, SECOND,
                        // MILLISECOND) are then zeroed, giving local midnight in the default time
                        // zone.
                        calendar.add(6, -daysAgo);
                        calendar.set(11, 0);
                        calendar.set(12, 0);
                        calendar.set(13, 0);
                        calendar.set(14, 0);
                        dayStarts.add(Long.valueOf(calendar.getTimeInMillis()));
                    }
                    // Position counter, needed to read the following day's midnight when computing
                    // each day's end time.
                    int i = 0;
                    // Both maps are built from the same seven midnights and the same end time,
                    // with 0 and 1 as the second argument. Each map is then read per day by its
                    // midnight key.
                    LinkedHashMap mobileBuckets = appDataUsageActivity.queryUsageBuckets(networkStatsManager, 0, dayStarts, currentTimeMillis);
                    LinkedHashMap wifiBuckets = appDataUsageActivity.queryUsageBuckets(networkStatsManager, 1, dayStarts, currentTimeMillis);
                    // One stats entry per midnight, in the same oldest-first order.
                    ArrayList dailyStats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayStarts, 10));
                    int size = dayStarts.size();
                    int index = 0;
                    while (index < size) {
                        Object boxedDayStart = dayStarts.get(index);
                        index++;
                        int nextPosition = i + 1;
                        // Overflow guard on the position counter; a seven-element list cannot
                        // reach it.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        long dayStart = ((Number) boxedDayStart).longValue();
                        // The lookup boxes the midnight into a Long, so the keys produced by
                        // queryUsageBuckets must be Long values equal to these timestamps.
                        kotlin.Pair mobilePair = (kotlin.Pair) mobileBuckets.get(dayStart);
                        if (mobilePair == null) {
                            mobilePair = new kotlin.Pair(zero, zero);
                        }
                        // A day missing from a map reads as 0 for both the first and the second
                        // value of its pair.
                        long mobileRx = ((Number) mobilePair.getFirst()).longValue();
                        long mobileTx = ((Number) mobilePair.getSecond()).longValue();
                        kotlin.Pair wifiPair = (kotlin.Pair) wifiBuckets.get(dayStart);
                        if (wifiPair == null) {
                            wifiPair = new kotlin.Pair(zero, zero);
                        }
                        long wifiRx = ((Number) wifiPair.getFirst()).longValue();
                        long wifiTx = ((Number) wifiPair.getSecond()).longValue();
                        // Each day ends at the next day's midnight, and the last day (today) ends
                        // at currentTimeMillis. For example, position 5 takes dayStarts.get(6) as
                        // its end, while position 6 takes the current time.
                        long endTime = i == dayStarts.size() - 1 ? currentTimeMillis : ((Number) dayStarts.get(nextPosition)).longValue();
                        dailyStats.add(new AppDataUsageStats(dayStart, endTime, mobileRx, mobileTx, wifiRx, wifiTx));
                        i = nextPosition;
                    }
                    // Returns a new list of seven AppDataUsageStats, oldest day first.
                    return CollectionsKt.toList(dailyStats);
                }
                return emptyList;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                AppScreenTimeActivity appScreenTimeActivity = (AppScreenTimeActivity) this.target;
                UsageStatsManager usageStatsManager = appScreenTimeActivity.getSystemService(UsageStatsManager.class);
                if (usageStatsManager != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    IntProgression dayRange = IntProgression.Companion.fromClosedRange(6, 0, -1);
                    ArrayList dayStarts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayRange, 10));
                    Iterator iterator = dayRange.iterator();
                    // Midnight of each of the last seven days, oldest first
                    while (true) {
                        IntIterator dayRangeIterator = (IntIterator) iterator;
                        if (!dayRangeIterator.hasNext()) {
                            break;
                        }
                        int daysAgo = dayRangeIterator.nextInt();
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(6, -daysAgo);
                        calendar.set(11, 0);
                        calendar.set(12, 0);
                        calendar.set(13, 0);
                        calendar.set(14, 0);
                        dayStarts.add(Long.valueOf(calendar.getTimeInMillis()));
                    }
                    // The two callbacks fill these maps during queryUsageEvents: usageByDay with a
                    // Long per midnight and countByDay with an Integer per midnight, matching the
                    // casts in the reading loop below.
                    LinkedHashMap usageByDay = new LinkedHashMap<>();
                    LinkedHashMap countByDay = new LinkedHashMap<>();
                    long firstDayStart = ((Number) CollectionsKt.first(dayStarts)).longValue();
                    // ScreenTimeCounter receives countByDay and DailyUsageCallback receives
                    // usageByDay; both also get the seven midnights so they can assign events to
                    // days.
                    ScreenTimeCounter screenTimeCounter = new ScreenTimeCounter(appScreenTimeActivity, countByDay, dayStarts);
                    DailyUsageCallback dailyUsageCallback = new DailyUsageCallback(appScreenTimeActivity, dayStarts, currentTimeMillis, usageByDay);
                    // Queries events from the oldest midnight to now, so the window covers all
                    // seven days. Both maps must be complete when this call returns, since they
                    // are read right after it.
                    DeviceUtils.queryUsageEvents(usageStatsManager, firstDayStart, currentTimeMillis, screenTimeCounter, dailyUsageCallback);
                    ArrayList dailyStats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayStarts, 10));
                    int size = dayStarts.size();
                    int i = 0;
                    int index = 0;
                    while (index < size) {
                        Object boxedDayStart = dayStarts.get(index);
                        index++;
                        int nextPosition = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        long dayStart = ((Number) boxedDayStart).longValue();
                        // Same end-time rule as the data-usage table: the next midnight, or the
                        // current time for today.
                        long endTime = i == dayStarts.size() - 1 ? currentTimeMillis : ((Number) dayStarts.get(nextPosition)).longValue();
                        // A day with no entry reports 0 usage time, and likewise a count of 0.
                        Long usage = (Long) usageByDay.get(dayStart);
                        long usageTime = usage != null ? usage.longValue() : 0L;
                        Integer count = (Integer) countByDay.get(dayStart);
                        int countValue = count != null ? count.intValue() : 0;
                        // This constructor takes the count first and the usage time last.
                        dailyStats.add(new AppScreenTimeStats(countValue, dayStart, endTime, usageTime));
                        i = nextPosition;
                    }
                    return CollectionsKt.toList(dailyStats);
                }
                return emptyList;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                PermissionBottomSheet permissionBottomSheet = (PermissionBottomSheet) this.target;
                // getContext may return null, which leaves packageManager null; the package list
                // is then empty.
                Context safeContext = permissionBottomSheet.getContext();
                PackageManager packageManager = safeContext != null ? safeContext.getPackageManager() : null;
                // GET_PERMISSIONS is the flag that fills
                // requestedPermissions, which is read below. Without a context the package list is
                // empty and only the header row is returned.
                Iterable installedPackages = (Iterable) (packageManager != null ? PackageUtils.getInstalledPackages(packageManager, PackageManager.GET_PERMISSIONS) : emptyList);
                ArrayList userPackages = new ArrayList<>();
                // Skip system and updated system apps
                for (Object candidate : installedPackages) {
                    ApplicationInfo applicationInfo = ((PackageInfo) candidate).applicationInfo;
                    // A package whose applicationInfo is null is not skipped by this test and
                    // stays in the list.
                    if (applicationInfo != null && (applicationInfo.flags & 0x81) > 0) {
                        continue;
                    }
                    userPackages.add(candidate);
                }
                ArrayList appRows = new ArrayList<>();
                int size = userPackages.size();
                int index = 0;
                while (index < size) {
                    Object element = userPackages.get(index);
                    index++;
                    PackageInfo packageInfo = (PackageInfo) element;
                    String[] strArr = packageInfo.requestedPermissions;
                    // Only packages that list permissionFullName among their requested permissions
                    // get a row; packages that request nothing are left out.
                    if (strArr != null && ArraysKt.contains(strArr, permissionBottomSheet.permissionFullName)) {
                        // The grant state comes from checkPermission for this package and is false
                        // whenever packageManager is null.
                        boolean granted = packageManager != null
                                && packageManager.checkPermission(permissionBottomSheet.permissionFullName, packageInfo.packageName) == PackageManager.PERMISSION_GRANTED;
                        ApplicationInfo appInfo = packageInfo.applicationInfo;
                        // A missing applicationInfo gives String.valueOf(null), the text "null",
                        // as the label.
                        String label = String.valueOf(appInfo != null ? PackageUtils.getAppLabel(appInfo, packageManager) : null);
                        String packageName = packageInfo.packageName;
                        Context iconContext = permissionBottomSheet.getContext();
                        Drawable drawable;
                        if (iconContext != null) {
                            ApplicationInfo iconAppInfo = packageInfo.applicationInfo;
                            // The icon is loaded only while the sheet has a context; the loaded
                            // drawable, or null, is handed to DeviceUtils.getAppIconDrawable
                            // together with that context.
                            drawable = DeviceUtils.getAppIconDrawable(iconContext,
                                    iconAppInfo != null ? iconAppInfo.loadIcon(packageManager) : null);
                        } else {
                            drawable = null;
                        }
                        // App rows pass 1 as the last argument; the header row below passes 0 and
                        // carries the permission name and description in place of a label and
                        // package name.
                        appRows.add(new PermissionAppItem(label, packageName, granted, drawable, 1));
                    }
                }
                // Returns the header first, then the app rows sorted by the ComparatorFactory
                // built with byte 2. With no matching apps the list holds only the header.
                return CollectionsKt.plus((Collection) CollectionsKt.listOf(new PermissionAppItem(permissionBottomSheet.permissionName, permissionBottomSheet.description, false, null, 0)),
                        (Iterable) CollectionsKt.sortedWith(appRows, new ComparatorFactory((byte) 2)));
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                ChargingTestActivity chargingTestActivity = (ChargingTestActivity) this.target;
                int voltageProperty = ChargingTestActivity.PROPERTY_VOLTAGE;
                int intProperty;
                try {
                    // A null batteryManager, or any exception from the read, makes the job return
                    // null instead of a text.
                    BatteryManager batteryManager = chargingTestActivity.batteryManager;
                    if (batteryManager == null) {
                        return null;
                    }
                    // Property id 2 is BatteryManager.BATTERY_PROPERTY_CURRENT_NOW.
                    intProperty = batteryManager.getIntProperty(2);
                } catch (Exception unused) {
                    return null;
                }
                // Raw CURRENT_NOW is in microamperes on most devices and milliamperes on some; scaled to mA by the
                // same rule as the monitor's current reading (DeviceProbeTask kind 11).
                int currentMa = Math.abs(intProperty);
                // Divides the magnitude by 1000 at most twice, each time only while it is at least
                // 100000. Example: -450000 gives 450 and then "-450 mA"; 1500 is left alone,
                // giving "1500 mA"; 150000000 becomes 150000 and then 150.
                for (int step = 0; step < 2; step++) {
                    if (currentMa >= 100000) {
                        currentMa /= 1000;
                    }
                }
                // The sign of the raw reading is put back after scaling, so a negative current
                // stays negative.
                return (intProperty < 0 ? -currentMa : currentMa) + " mA";
            }
            case 5: {
                ResultKt.throwOnFailure(obj);
                // Reads the "Web" preferences in private mode (0). market_name is used only while
                // "cached" holds the string "true"; otherwise the device model is returned.
                SharedPreferences sharedPreferences = ((Context) this.target).getSharedPreferences("Web", 0);
                String marketingName = Objects.equals(sharedPreferences.getString("cached", null), "true") ? sharedPreferences.getString("market_name", null) : null;
                String name;
                if (marketingName != null) {
                    name = StringsKt.trim((CharSequence) marketingName).toString();
                    // After trimming, an empty name or the literal "no" counts as absent.
                    if (name.length() <= 0 || name.equals("no")) {
                        name = null;
                    }
                    if (name != null) {
                        return name;
                    }
                }
                // Build.MODEL is the fallback whenever no usable cached name exists.
                name = Build.MODEL;
                return name;
            }
            case 6: {
                ResultKt.throwOnFailure(obj);
                // Holds PermissionInfo by permission name, so a permission requested by many apps
                // is resolved once when its lookup succeeds.
                HashMap permissionInfoCache = new HashMap<>();
                ArrayList permissionRows = new ArrayList<>();
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                PackageManager packageManager = permissionActivity.getPackageManager();
                // GET_PERMISSIONS is required here too, because requestedPermissions is read for
                // each package below.
                Iterable allInstalledPackages = (Iterable) PackageUtils.getInstalledPackages(packageManager, PackageManager.GET_PERMISSIONS);
                ArrayList userPackages = new ArrayList<>();
                // Only user-installed apps
                for (Object candidate : allInstalledPackages) {
                    ApplicationInfo appInfo = ((PackageInfo) candidate).applicationInfo;
                    // Unlike the bottom sheet's filter, this one drops packages whose
                    // applicationInfo is null and tests only FLAG_SYSTEM.
                    if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        userPackages.add(candidate);
                    }
                }
                int size = userPackages.size();
                int index = 0;
                while (index < size) {
                    PackageInfo packageInfo = (PackageInfo) userPackages.get(index);
                    index++;
                    String[] requested = packageInfo.requestedPermissions;
                    if (requested != null) {
                        for (String permission : requested) {
                            // An exception while handling one permission skips only that
                            // permission, so the rest of the package and the other packages are
                            // still scanned.
                            try {
                                PermissionInfo permissionInfo = (PermissionInfo) permissionInfoCache.get(permission);
                                if (permissionInfo == null) {
                                    try {
                                        permissionInfo = permissionActivity.getPackageManager().getPermissionInfo(permission, 0);
                                    } catch (Exception ignored) {
                                        permissionInfo = null;
                                    }
                                    permissionInfoCache.put(permission, permissionInfo);
                                }
                                if (permissionInfo != null) {
                                    // getProtection returns the base protection level; only
                                    // permissions whose level equals the activity's filterType
                                    // become rows, each one holding the permission name, its label
                                    // and the grant state.
                                    boolean matchesProtection = permissionInfo.getProtection() == permissionActivity.filterType;
                                    boolean granted = permissionActivity.getPackageManager().checkPermission(permission, packageInfo.packageName) == PackageManager.PERMISSION_GRANTED;
                                    if (matchesProtection) {
                                        String label = permissionInfo.loadLabel(permissionActivity.getPackageManager()).toString();
                                        permissionRows.add(new kotlin.Triple(permission, label, Boolean.valueOf(granted)));
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                ArrayList groupItems = new ArrayList<>();
                // Groups the rows by permission name in the order each name first appears, so a
                // group holds one row per app request of that permission.
                LinkedHashMap rowsByPermission = new LinkedHashMap<>();
                int rowCount = permissionRows.size();
                int rowIndex = 0;
                while (rowIndex < rowCount) {
                    Object row = permissionRows.get(rowIndex);
                    rowIndex++;
                    String rowPermission = (String) ((kotlin.Triple) row).getFirst();
                    Object group = rowsByPermission.get(rowPermission);
                    if (group == null) {
                        group = new ArrayList<>();
                        rowsByPermission.put(rowPermission, group);
                    }
                    ((List) group).add(row);
                }
                Map groupsByPermission = new LinkedHashMap<>(MapsKt.mapCapacity(rowsByPermission.size()));
                // Builds one PermissionGroupItem per permission name, in first-seen order; the
                // final sort decides the returned order.
                for (Map.Entry entry : (Set<Map.Entry>) rowsByPermission.entrySet()) {
                    Object key = entry.getKey();
                    String shortName = (String) entry.getKey();
                    // Keeps the part after the last dot, and a name with no dot is used whole.
                    // Example: "android.permission.READ_SMS" becomes "READ_SMS", and then "READ
                    // SMS" after the underscore replacement.
                    int lastIndexOf = shortName.lastIndexOf('.', shortName.length() - 1);
                    if (lastIndexOf != -1) {
                        lastIndexOf++;
                        shortName = shortName.substring(lastIndexOf, shortName.length());
                    }
                    String spaced = shortName.replace('_', ' ');
                    // Splits on spaces and joins the words back with single spaces, passing each
                    // word through ApplicationFlagCheck built with byte 18. The limit of -1 keeps
                    // every word, so the "..." truncation text is never added.
                    String title = CollectionsKt.joinToString((Iterable) StringsKt.split((CharSequence) spaced, new String[]{" "}, false, 0), " ", "", "", -1, "...", (kotlin.jvm.functions.Function1) new ApplicationFlagCheck((byte) 18));
                    String permissionName = (String) entry.getKey();
                    // The label comes from the group's first row; grouping guarantees each group
                    // holds at least one row.
                    String label = (String) ((kotlin.Triple) ((List) entry.getValue()).get(0)).getSecond();
                    Iterable rows = (Iterable) entry.getValue();
                    ArrayList grantFlags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                    for (kotlin.Triple row : (Iterable<kotlin.Triple>) rows) {
                        Boolean granted = (Boolean) row.getThird();
                        grantFlags.add(granted);
                    }
                    // Counts the rows whose grant flag is true. Example: a permission requested by
                    // 5 apps and granted to 2 gives the summary "2 allowed of 5" and an appCount
                    // of 5.
                    int allowedCount;
                    if (grantFlags.isEmpty()) {
                        allowedCount = 0;
                    } else {
                        int flagCount = grantFlags.size();
                        allowedCount = 0;
                        int flagIndex = 0;
                        while (flagIndex < flagCount) {
                            Object granted = grantFlags.get(flagIndex);
                            flagIndex++;
                            if ((Boolean) granted && ++allowedCount < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    String summary = allowedCount + " allowed of " + ((List) entry.getValue()).size();
                    int appCount = ((List) entry.getValue()).size();
                    String permissionKey = (String) entry.getKey();
                    int iconRes;
                    // Picks a drawable by the full permission name; names not listed, custom
                    // permissions included, get ic_permission_nearby.
                    switch (permissionKey) {
                        case "android.permission.READ_SMS":
                        case "android.permission.RECEIVE_WAP_PUSH":
                        case "android.permission.RECEIVE_MMS":
                        case "android.permission.RECEIVE_SMS":
                        case "android.permission.SEND_SMS":
                            iconRes = R.drawable.ic_permission_sms;
                            break;
                        case "android.permission.READ_CALL_LOG":
                        case "android.permission.ANSWER_PHONE_CALLS":
                        case "android.permission.READ_PHONE_STATE":
                        case "android.permission.CALL_PHONE":
                        case "android.permission.ACCEPT_HANDOVER":
                        case "android.permission.WRITE_CALL_LOG":
                        case "android.permission.USE_SIP":
                        case "android.permission.PROCESS_OUTGOING_CALLS":
                            iconRes = R.drawable.ic_permission_phone;
                            break;
                        case "android.permission.READ_CALENDAR":
                        case "android.permission.WRITE_CALENDAR":
                            iconRes = R.drawable.ic_permission_calendar;
                            break;
                        case "android.permission.POST_NOTIFICATIONS":
                            iconRes = R.drawable.ic_permission_notifications;
                            break;
                        case "android.permission.ACCESS_FINE_LOCATION":
                        case "android.permission.ACCESS_COARSE_LOCATION":
                        case "android.permission.ACCESS_BACKGROUND_LOCATION":
                        case "android.permission.ACCESS_MEDIA_LOCATION":
                            iconRes = R.drawable.ic_permission_location;
                            break;
                        case "android.permission.BODY_SENSORS":
                            iconRes = R.drawable.ic_permission_bodysensor;
                            break;
                        case "android.permission.READ_PHONE_NUMBERS":
                        case "android.permission.WRITE_CONTACTS":
                        case "android.permission.READ_CONTACTS":
                            iconRes = R.drawable.ic_permission_contact;
                            break;
                        case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
                        case "android.permission.READ_EXTERNAL_STORAGE":
                        case "android.permission.READ_MEDIA_IMAGES":
                        case "android.permission.READ_MEDIA_AUDIO":
                        case "android.permission.READ_MEDIA_VIDEO":
                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                            iconRes = R.drawable.ic_permission_filemedia;
                            break;
                        case "android.permission.NEARBY_WIFI_DEVICES":
                            iconRes = R.drawable.ic_wifi;
                            break;
                        case "android.permission.BLUETOOTH_CONNECT":
                        case "android.permission.BLUETOOTH_ADVERTISE":
                        case "android.permission.BLUETOOTH_SCAN":
                            iconRes = R.drawable.ic_bluetooth;
                            break;
                        case "android.permission.CAMERA":
                            iconRes = R.drawable.ic_permission_camera;
                            break;
                        case "android.permission.GET_ACCOUNTS":
                            iconRes = R.drawable.ic_permission_account;
                            break;
                        case "android.permission.ACTIVITY_RECOGNITION":
                            iconRes = R.drawable.ic_permission_physicalactivity;
                            break;
                        case "android.permission.RECORD_AUDIO":
                            iconRes = R.drawable.ic_microphone;
                            break;
                        case "com.android.voicemail.permission.ADD_VOICEMAIL":
                            iconRes = R.drawable.ic_permission_voicemail;
                            break;
                        default:
                            iconRes = R.drawable.ic_permission_nearby;
                            break;
                    }
                    Integer icon = Integer.valueOf(iconRes);
                    groupsByPermission.put(key, groupItems.add(new PermissionGroupItem(appCount, icon, title, permissionName, label, summary)));
                }
                // Sorts the group items by the ComparatorFactory built with byte 12 and returns
                // them as a new mutable ArrayList.
                Collection collection = (Collection) CollectionsKt.sortedWith(groupItems, new ComparatorFactory((byte) 12));
                return new ArrayList<>(collection);
            }
            case 11: {
                ThermalFragment thermalFragment = (ThermalFragment) this.target;
                ResultKt.throwOnFailure(obj);
                // Every reading from AppUtils.getThermalInfos is grouped by its category, first in
                // the order each category appears.
                List readings = AppUtils.getThermalInfos();
                Iterable iterable = (Iterable) readings;
                LinkedHashMap groupedByType = new LinkedHashMap<>();
                for (Object reading : iterable) {
                    ComponentType componentType = ((ThermalInfo) reading).category;
                    Object group = groupedByType.get(componentType);
                    if (group == null) {
                        group = new ArrayList<>();
                        groupedByType.put(componentType, group);
                    }
                    ((List) group).add(reading);
                }
                // The TreeMap orders the groups by ComponentType (declaration order: CPU first).
                TreeMap sortedByType = new TreeMap<>();
                sortedByType.putAll(groupedByType);
                ArrayList groups = new ArrayList<>(sortedByType.size());
                for (Map.Entry entry : (Set<Map.Entry>) sortedByType.entrySet()) {
                    ComponentType key = (ComponentType) entry.getKey();
                    List value = (List) entry.getValue();
                    // Copies the group before sorting it by thermalName, using String's natural
                    // order, so the lists held in groupedByType are not reordered.
                    List sortedValue = new ArrayList<ThermalInfo>(value);
                    ((List<ThermalInfo>) sortedValue).sort(Comparator.comparing(r -> r.thermalName));
                    // Each group is built with false as its third argument.
                    groups.add(new ComponentGroup(key, sortedValue, false));
                }
                ArrayList groupList = new ArrayList<>(groups);
                // Only readings in the CPU, GPU, NPU, BATTERY, CAMERA, MEMORY and FiveG categories
                // compete for the overview temperature. Readings in other categories still appear
                // in the groups and in readingCount.
                ArrayList candidates = new ArrayList<>();
                Iterator iterator = iterable.iterator();
                ComponentType batteryType;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    batteryType = ComponentType.BATTERY;
                    if (!hasNext) {
                        break;
                    }
                    Object candidate = iterator.next();
                    ComponentType type = ((ThermalInfo) candidate).category;
                    if (type != ComponentType.CPU && type != ComponentType.GPU && type != ComponentType.NPU && type != batteryType
                            && type != ComponentType.CAMERA && type != ComponentType.MEMORY && type != ComponentType.FiveG) {
                        continue;
                    }
                    candidates.add(candidate);
                }
                // Pick the reading with the highest numeric value
                Object hottest = null;
                Iterator candidateIterator = candidates.iterator();
                if (candidateIterator.hasNext()) {
                    hottest = candidateIterator.next();
                    // A lone candidate is chosen without its value being parsed.
                    if (candidateIterator.hasNext()) {
                        // Values that do not parse as a float count as 0, and a later reading
                        // replaces the current pick only when it is strictly higher, so a tie
                        // keeps the earlier one. Example: "41.5", "n/a", "47.0" selects the third;
                        // "39", "39" keeps the first.
                        Float parsedHottest = StringsKt.toFloatOrNull(((ThermalInfo) hottest).thermalValue);
                        float hottestValue = parsedHottest != null ? parsedHottest.floatValue() : 0.0f;
                        do {
                            Object next = candidateIterator.next();
                            Float parsedNext = StringsKt.toFloatOrNull(((ThermalInfo) next).thermalValue);
                            float nextValue;
                            if (parsedNext != null) {
                                nextValue = parsedNext;
                            } else {
                                nextValue = 0.0f;
                            }
                            if (Float.compare(hottestValue, nextValue) < 0) {
                                hottest = next;
                                hottestValue = nextValue;
                            }
                        } while (candidateIterator.hasNext());
                    }
                }
                // Null when there are no candidates at all.
                ThermalInfo componentReading = (ThermalInfo) hottest;
                PowerManager powerManager;
                int currentThermalStatus;
                // getCurrentThermalStatus needs API 29 (Q). On older versions, or without a
                // powerManager, the status is 0 and is shown as normal.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (powerManager = thermalFragment.powerManager) != null) {
                    currentThermalStatus = powerManager.getCurrentThermalStatus();
                } else {
                    currentThermalStatus = 0;
                }
                String readingValue;
                Float parsedTemperature;
                float temperature;
                // The chosen reading is parsed again here. If its value is null or not numeric,
                // for instance when every candidate failed to parse and the first one won by
                // default, the temperature falls back to the battery temperature while the type
                // still comes from that reading.
                if (componentReading != null && (readingValue = componentReading.thermalValue) != null && (parsedTemperature = StringsKt.toFloatOrNull(readingValue)) != null) {
                    temperature = parsedTemperature;
                } else {
                    temperature = DeviceInfo.batteryTemperature;
                }
                // With no candidate, the overview reports BATTERY as its type alongside the
                // battery temperature fallback.
                ComponentType overviewType = componentReading != null ? componentReading.category : batteryType;
                Context context = thermalFragment.getContext();
                String status;
                if (context != null) {
                    // Codes 0 to 6 are PowerManager's THERMAL_STATUS_NONE through
                    // THERMAL_STATUS_SHUTDOWN; any other code shows the unknown string.
                    switch (currentThermalStatus) {
                        case 0:
                            status = context.getString(R.string.thermal_status_normal);
                            break;
                        case 1:
                            status = context.getString(R.string.thermal_status_light);
                            break;
                        case 2:
                            status = context.getString(R.string.thermal_status_moderate);
                            break;
                        case 3:
                            status = context.getString(R.string.thermal_status_severe);
                            break;
                        case 4:
                            status = context.getString(R.string.thermal_status_critical);
                            break;
                        case 5:
                            status = context.getString(R.string.thermal_status_emergency);
                            break;
                        case 6:
                            status = context.getString(R.string.thermal_status_shutdown);
                            break;
                        default:
                            status = context.getString(R.string.unknown);
                            break;
                    }
                    if (status == null) {
                        status = "";
                    }
                } else {
                    // Without a context no string can be resolved, so the status text is empty.
                    status = "";
                }
                // Counts every reading, not only the candidates.
                int readingCount = readings.size();
                // Headroom is requested from the fragment twice, with 0 and 10 as the argument;
                // either value may be null, as its Float type allows.
                Float headroomNow = thermalFragment.getThermalHeadroom(0);
                Float headroomLater = thermalFragment.getThermalHeadroom(10);
                ThermalOverview thermalOverview = new ThermalOverview(temperature, overviewType, status, readingCount, headroomNow, headroomLater);
                // Pairs the sorted groups with the overview in one report.
                return new ThermalReport(groupList, thermalOverview);
            }
            case 12: {
                ResultKt.throwOnFailure(obj);
                // Returns the mount root of the first secondary or removable storage volume
                try {
                    // SECONDARY_STORAGE may be unset; then only the removable check below can
                    // select a file.
                    String secondaryStorageEnv = System.getenv("SECONDARY_STORAGE");
                    List files = ArraysKt.toList((File[]) this.target);
                    int size = files.size();
                    int i = 0;
                    while (i < size) {
                        File file = (File) files.get(i);
                        i++;
                        String basePath;
                        try {
                            String path = file.getPath();
                            // Takes the text before the first "/Android" as the volume root.
                            // Example: "/storage/sdcard1/Android/data/x/files" gives
                            // "/storage/sdcard1"; a path without "/Android" is kept whole.
                            basePath = (String) StringsKt.split((CharSequence) path, new String[]{"/Android"}, false, 0).get(0);
                            // Matches when SECONDARY_STORAGE begins with this root, compared
                            // case-sensitively; such a match wins over the removable test.
                            if (secondaryStorageEnv != null && StringsKt.startsWith(secondaryStorageEnv, basePath, false)) {
                                return basePath;
                            }
                        } catch (Exception e) {
                            // A failure while reading one file's path skips to the next file.
                            e.printStackTrace();
                            continue;
                        }
                        boolean removable = false;
                        try {
                            // isExternalStorageRemovable throws for a path that is not on a
                            // storage volume; that case counts as not removable.
                            removable = Environment.isExternalStorageRemovable(file);
                        } catch (Exception ignored) {
                        }
                        if (removable) {
                            return basePath;
                        }
                    }
                    // Returns the empty string when no file qualifies, including when the target
                    // array is empty.
                    return str;
                } catch (Exception e) {
                    e.printStackTrace();
                    return str;
                }
            }
            case 13:
                ResultKt.throwOnFailure(obj);
                try {
                    // Looks up the property named by target through reflection on
                    // android.os.SystemProperties.get(String); the method is static, so the
                    // receiver passed to invoke is null.
                    Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                            .invoke(null, (String) this.target);
                    str = (String) value;
                } catch (Exception e) {
                    // On any reflection failure str keeps its empty value, so the job returns "".
                    e.printStackTrace();
                }
                // Strips leading and trailing whitespace from the value before returning it.
                return StringsKt.trim((CharSequence) str).toString();
            case 14: {
                WidgetService foregroundWorker = (WidgetService) this.target;
                ResultKt.throwOnFailure(obj);
                androidx.work.ListenableWorker.Result result;
                try {
                    // Reads the worker's input data as a map. widgetId must be stored as an
                    // Integer; a missing value or any other type reads as 0.
                    Map<String, Object> inputData = foregroundWorker.getInputData().getKeyValueMap();
                    Object defaultWidgetId = 0;
                    Object widgetIdValue = inputData.get("widgetId");
                    int widgetId = ((Number) (widgetIdValue instanceof Integer ? widgetIdValue : defaultWidgetId)).intValue();
                    // An id of 0 is answered with a retry, so no widget update is attempted.
                    if (widgetId == 0) {
                        result = androidx.work.ListenableWorker.Result.retry();
                    } else {
                        Context context = foregroundWorker.getApplicationContext();
                        String widgetType = null;
                        // type is optional; a missing or non-String value passes null to
                        // updateWidget.
                        Object typeValue = inputData.get("type");
                        if (typeValue instanceof String) {
                            widgetType = (String) typeValue;
                        }
                        DeviceUtils.updateWidget(context, widgetType, widgetId);
                        result = androidx.work.ListenableWorker.Result.success();
                    }
                } catch (CancellationException e) {
                    // Cancellation is rethrown so it reaches the coroutine machinery instead of
                    // being turned into a retry by the handler below.
                    throw e;
                } catch (Exception e) {
                    // Any other failure is logged, and the work is retried.
                    e.printStackTrace();
                    result = androidx.work.ListenableWorker.Result.retry();
                }
                return result;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                WifiAnalyzerActivity wifiAnalyzerActivity = (WifiAnalyzerActivity) this.target;
                // Marks the scan as finished and stops the pull-to-refresh spinner when the layout
                // exists.
                wifiAnalyzerActivity.scanStarted = false;
                ExpressiveSwipeRefreshLayout swipeRefreshLayoutHolder = wifiAnalyzerActivity.swipeWifiAnalyzer;
                if (swipeRefreshLayoutHolder != null) {
                    swipeRefreshLayoutHolder.setRefreshing(false);
                }
                return unit;
            }
        }
    }
}
