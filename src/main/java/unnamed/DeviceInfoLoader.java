package unnamed;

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
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CancellationException;

/**
 * One suspend lambda serves sixteen separate background jobs. type selects the job and target
 * holds the single object that job works on. The arity 2 passed to super matches invoke, which
 * takes a receiver and a continuation.
 */
public final class DeviceInfoLoader extends SuspendLambda implements SuspendFunction2 {
    public final byte type;
    public final Object target;

    /**
     * type must be paired with a target of the matching class; a mismatch only surfaces as a
     * ClassCastException when create or invokeSuspend runs.
     */
    public DeviceInfoLoader(Object target, Continuation continuation, byte type) {
        super(2, continuation);
        this.type = type;
        this.target = target;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // create ignores obj and copies target and type into a fresh instance. Every byte outside
        // 0 to 14 falls into the default and is handled as the Wi-Fi analyzer job.
        switch (this.type) {
            case 0:
                return new DeviceInfoLoader((AppDataUsageActivity) this.target, continuation, (byte) 0);
            case 1:
                return new DeviceInfoLoader((AppScreenTimeActivity) this.target, continuation, (byte) 1);
            case 2:
                return new DeviceInfoLoader((PermissionBottomSheet) this.target, continuation, (byte) 2);
            case 3:
                return new DeviceInfoLoader((ChargingTestActivity) this.target, continuation, (byte) 3);
            case 4:
                return new DeviceInfoLoader((FlashlightTestActivity) this.target, continuation, (byte) 4);
            case 5:
                return new DeviceInfoLoader((NetworkDiscoveryViewModel) this.target, continuation, (byte) 5);
            case 6:
                return new DeviceInfoLoader((PermissionActivity) this.target, continuation, (byte) 6);
            case 7:
                return new DeviceInfoLoader((ConfigResult) this.target, continuation, (byte) 7);
            case 8:
                return new DeviceInfoLoader((UUID) this.target, continuation, (byte) 8);
            case 9:
                return new DeviceInfoLoader((DashboardFragment) this.target, continuation, (byte) 9);
            case 10:
                return new DeviceInfoLoader((DeviceId) this.target, continuation, (byte) 10);
            case 11:
                return new DeviceInfoLoader((ThermalFragment) this.target, continuation, (byte) 11);
            case 12:
                return new DeviceInfoLoader((File[]) this.target, continuation, (byte) 12);
            case 13:
                return new DeviceInfoLoader((String) this.target, continuation, (byte) 13);
            case 14:
                return new DeviceInfoLoader((WidgetService) this.target, continuation, (byte) 14);
            default:
                return new DeviceInfoLoader((WifiAnalyzerActivity) this.target, continuation, (byte) 15);
        }
    }

    /**
     * Each call builds a new instance through create, so the instance invoke is called on never
     * runs a body itself. Types 9 and 15 return Unit directly instead of the body's result; those
     * bodies return Unit as well.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope)).invokeSuspend(unit);
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope2)).invokeSuspend(unit);
            case 2:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope3)).invokeSuspend(unit);
            case 3:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope4)).invokeSuspend(unit);
            case 4:
                CoroutineScope coroutineScope5 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope5)).invokeSuspend(unit);
            case 5:
                CoroutineScope coroutineScope6 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope6)).invokeSuspend(unit);
            case 6:
                CoroutineScope coroutineScope7 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope7)).invokeSuspend(unit);
            case 7:
                // This branch takes a ConfigResult instead of a scope, but create ignores that
                // argument. invokeSuspend therefore returns the ConfigResult held in target, not
                // the one passed here.
                ConfigResult configResult = (ConfigResult) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, configResult)).invokeSuspend(unit);
            case 8:
                CoroutineScope coroutineScope8 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope8)).invokeSuspend(unit);
            case 9:
                CoroutineScope coroutineScope9 = (CoroutineScope) obj;
                ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope9)).invokeSuspend(unit);
                return unit;
            case 10:
                CoroutineScope coroutineScope10 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope10)).invokeSuspend(unit);
            case 11:
                CoroutineScope coroutineScope11 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope11)).invokeSuspend(unit);
            case 12:
                CoroutineScope coroutineScope12 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope12)).invokeSuspend(unit);
            case 13:
                CoroutineScope coroutineScope13 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope13)).invokeSuspend(unit);
            case 14:
                CoroutineScope coroutineScope14 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope14)).invokeSuspend(unit);
            default:
                CoroutineScope coroutineScope15 = (CoroutineScope) obj;
                ((DeviceInfoLoader) create((Continuation) obj2, coroutineScope15)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * No branch passes this continuation on to another call, so each job runs to completion in one
     * step and returns its result directly.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        List emptyList = EmptyList.INSTANCE;
        String str = "";
        switch (this.type) {
            case 0: {
                KStatic.throwOnFailure(obj);
                AppDataUsageActivity appDataUsageActivity = (AppDataUsageActivity) this.target;
                int i2 = AppDataUsageActivity.toolbar;
                Long lValueOf = 0L;
                NetworkStatsManager networkStatsManager = appDataUsageActivity.getSystemService(NetworkStatsManager.class);
                if (networkStatsManager != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    DayRange dayRange = new DayRange(6, 0, -1);
                    ArrayList arrayList = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(dayRange, 10));
                    Iterator iterator = dayRange.iterator();
                    // Midnight of each of the last seven days, oldest first
                    while (true) {
                        DayRangeIterator dayRangeIterator = (DayRangeIterator) iterator;
                        if (!dayRangeIterator.hasNext) {
                            break;
                        }
                        int nextInt = dayRangeIterator.nextInt();
                        Calendar calendar = Calendar.getInstance();
                        // Field 6 is DAY_OF_YEAR, and fields 11 to 14 are hour of day, minute,
                        // second and millisecond, so each entry is local midnight. Run at 15:30 on
                        // day D, offsets 6 down to 0 give D-6 00:00 up to D 00:00.
                        calendar.add(6, -nextInt);
                        calendar.set(11, 0);
                        calendar.set(12, 0);
                        calendar.set(13, 0);
                        calendar.set(14, 0);
                        arrayList.add(Long.valueOf(calendar.getTimeInMillis()));
                    }
                    int i = 0;
                    // Both maps are keyed by these midnight values. A day with no entry in a map
                    // is reported as a pair of zeros below.
                    LinkedHashMap mapQueryBuckets = appDataUsageActivity.queryBuckets(networkStatsManager, 0, arrayList, currentTimeMillis);
                    LinkedHashMap mapQueryBuckets2 = appDataUsageActivity.queryBuckets(networkStatsManager, 1, arrayList, currentTimeMillis);
                    ArrayList arrayList2 = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(arrayList, 10));
                    int size = arrayList.size();
                    int index = 0;
                    while (index < size) {
                        Object obj2 = arrayList.get(index);
                        index++;
                        int i3 = i + 1;
                        // Guard against the running index passing Integer.MAX_VALUE; with seven
                        // days it cannot trigger.
                        if (i < 0) {
                            CollectionChecks.throwIndexOverflow();
                            throw null;
                        }
                        long longValue = ((Number) obj2).longValue();
                        // The lookup boxes the midnight into a Long, so the keys produced by
                        // queryBuckets must be Long values equal to these timestamps.
                        Pair pair = (Pair) mapQueryBuckets.get(longValue);
                        if (pair == null) {
                            pair = new Pair(lValueOf, lValueOf);
                        }
                        long longValue2 = ((Number) pair.first).longValue();
                        long longValue3 = ((Number) pair.second).longValue();
                        Pair pair2 = (Pair) mapQueryBuckets2.get(longValue);
                        if (pair2 == null) {
                            pair2 = new Pair(lValueOf, lValueOf);
                        }
                        long longValue4 = ((Number) pair2.first).longValue();
                        long longValue5 = ((Number) pair2.second).longValue();
                        // Each day ends where the next begins, and the last day ends at the
                        // current time rather than the coming midnight. Example: at 15:30 today's
                        // entry covers 00:00 to 15:30.
                        long endTime = i == arrayList.size() - 1 ? currentTimeMillis : ((Number) arrayList.get(i3)).longValue();
                        arrayList2.add(new AppDataUsageStats(longValue, endTime, longValue2, longValue3, longValue4, longValue5));
                        i = i3;
                    }
                    return CollectionOps.toList(arrayList2);
                }
                // Without a NetworkStatsManager the result is an empty list rather than seven zero
                // entries.
                return emptyList;
            }
            case 1: {
                KStatic.throwOnFailure(obj);
                AppScreenTimeActivity appScreenTimeActivity = (AppScreenTimeActivity) this.target;
                int i4 = AppScreenTimeActivity.toolbar;
                UsageStatsManager usageStatsManager = appScreenTimeActivity.getSystemService(UsageStatsManager.class);
                if (usageStatsManager != null) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    DayRange dayRange2 = new DayRange(6, 0, -1);
                    ArrayList arrayList3 = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(dayRange2, 10));
                    Iterator iterator2 = dayRange2.iterator();
                    // Midnight of each of the last seven days, oldest first
                    while (true) {
                        DayRangeIterator dayRangeIterator2 = (DayRangeIterator) iterator2;
                        if (!dayRangeIterator2.hasNext) {
                            break;
                        }
                        int nextInt = dayRangeIterator2.nextInt();
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(6, -nextInt);
                        calendar.set(11, 0);
                        calendar.set(12, 0);
                        calendar.set(13, 0);
                        calendar.set(14, 0);
                        arrayList3.add(Long.valueOf(calendar.getTimeInMillis()));
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap<>();
                    // Events are queried from the oldest midnight, six days back, up to now. The
                    // callbacks fill the two maps during queryUsageEvents, so that call must
                    // finish before the loop below reads them.
                    long jLongValue = ((Number) CollectionOps.first(arrayList3)).longValue();
                    ScreenTimeCounter screenTimeCounter = new ScreenTimeCounter(appScreenTimeActivity, linkedHashMap2, arrayList3);
                    DailyUsageCallback dailyUsageCallback = new DailyUsageCallback(appScreenTimeActivity, arrayList3, currentTimeMillis2, linkedHashMap);
                    DeviceUtils.queryUsageEvents(usageStatsManager, jLongValue, currentTimeMillis2, new MetricSelector((byte) 10), screenTimeCounter, dailyUsageCallback);
                    ArrayList arrayList4 = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(arrayList3, 10));
                    int size = arrayList3.size();
                    int i5 = 0;
                    int index = 0;
                    while (index < size) {
                        Object obj3 = arrayList3.get(index);
                        index++;
                        int i6 = i5 + 1;
                        if (i5 < 0) {
                            CollectionChecks.throwIndexOverflow();
                            throw null;
                        }
                        long longValue2 = ((Number) obj3).longValue();
                        // The day boundaries are the same as in the data usage branch. Days absent
                        // from either map report 0 for count and for usage time.
                        long endTime = i5 == arrayList3.size() - 1 ? currentTimeMillis2 : ((Number) arrayList3.get(i6)).longValue();
                        Long usage = (Long) linkedHashMap.get(longValue2);
                        long usageTime = usage != null ? usage.longValue() : 0L;
                        Integer count = (Integer) linkedHashMap2.get(longValue2);
                        int countValue = count != null ? count.intValue() : 0;
                        arrayList4.add(new AppScreenTimeStats(countValue, longValue2, endTime, usageTime));
                        i5 = i6;
                    }
                    return CollectionOps.toList(arrayList4);
                }
                return emptyList;
            }
            case 2: {
                KStatic.throwOnFailure(obj);
                PermissionBottomSheet permissionBottomSheet = (PermissionBottomSheet) this.target;
                Context safeContext = permissionBottomSheet.getSafeContext();
                PackageManager packageManager = safeContext != null ? safeContext.getPackageManager() : null;
                // 4096 equals PackageManager.GET_PERMISSIONS, the flag that fills
                // requestedPermissions, which is read below. Without a context the package list is
                // empty and only the header row is returned.
                Iterable iterable3 = (Iterable) (packageManager != null ? DeviceUtils.getInstalledPackages(packageManager, 4096) : emptyList);
                ArrayList arrayList5 = new ArrayList<>();
                // Skip system and updated system apps
                for (Object obj4 : iterable3) {
                    ApplicationInfo applicationInfo = ((PackageInfo) obj4).applicationInfo;
                    // Mask 0x81 combines FLAG_SYSTEM (0x1) and FLAG_UPDATED_SYSTEM_APP (0x80).
                    // Packages whose applicationInfo is null are kept.
                    if (applicationInfo != null && (applicationInfo.flags & 0x81) > 0) {
                        continue;
                    }
                    arrayList5.add(obj4);
                }
                ArrayList arrayList7 = new ArrayList<>();
                int size = arrayList5.size();
                int index = 0;
                while (index < size) {
                    Object next2 = arrayList5.get(index);
                    index++;
                    PackageInfo packageInfo = (PackageInfo) next2;
                    String[] strArr = packageInfo.requestedPermissions;
                    if (strArr != null && ArrayUtils.contains(strArr, permissionBottomSheet.permissionFullName)) {
                        boolean granted = packageManager != null
                                && packageManager.checkPermission(permissionBottomSheet.permissionFullName, packageInfo.packageName) == 0;
                        ApplicationInfo applicationInfo2 = packageInfo.applicationInfo;
                        // String.valueOf turns a null label into the text "null" rather than an
                        // empty string.
                        String strValueOf = String.valueOf(applicationInfo2 != null ? DeviceUtils.getAppLabel(applicationInfo2, packageManager) : null);
                        String str2 = packageInfo.packageName;
                        Context safeContext2 = permissionBottomSheet.getSafeContext();
                        Drawable drawable;
                        if (safeContext2 != null) {
                            ApplicationInfo applicationInfo3 = packageInfo.applicationInfo;
                            drawable = DeviceUtils.getAppIconDrawable(safeContext2,
                                    applicationInfo3 != null ? DeviceUtils.loadAppIcon(applicationInfo3, packageManager) : null);
                        } else {
                            drawable = null;
                        }
                        arrayList7.add(new PermissionAppItem(strValueOf, str2, granted, drawable, 1));
                    }
                }
                // The header row built from the sheet's own name and description always comes
                // first, with last argument 0, while app rows use 1. Only the app rows are sorted.
                return CollectionOps.plus((Collection) ListFactory.listOf(new PermissionAppItem(permissionBottomSheet.permissionName, permissionBottomSheet.description, false, null, 0)),
                        (Iterable) CollectionOps.sortedWith(arrayList7, new ComparatorFactory((byte) 2)));
            }
            case 3: {
                KStatic.throwOnFailure(obj);
                ChargingTestActivity chargingTestActivity = (ChargingTestActivity) this.target;
                int i7 = ChargingTestActivity.PROPERTY_VOLTAGE;
                int intProperty;
                try {
                    BatteryManager batteryManager = chargingTestActivity.batteryManager;
                    if (batteryManager == null) {
                        return null;
                    }
                    // Property 2 is BatteryManager.BATTERY_PROPERTY_CURRENT_NOW. A missing
                    // BatteryManager or any exception returns null instead of a formatted value.
                    intProperty = batteryManager.getIntProperty(2);
                } catch (Exception unused) {
                    return null;
                }
                DeviceInfoHelper deviceInfoHelper = DeviceInfoHelperHolder.helper;
                return DeviceInfoHelper.formatCurrent(intProperty);
            }
            case 4:
                KStatic.throwOnFailure(obj);
                try {
                    Object systemService = ((FlashlightTestActivity) this.target).getSystemService("camera");
                    CameraManager cameraManager = systemService instanceof CameraManager ? (CameraManager) systemService : null;
                    if (cameraManager != null) {
                        for (String str3 : cameraManager.getCameraIdList()) {
                            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(str3);
                            // areEqual tolerates a null characteristic, so cameras that do not
                            // report flash availability are skipped. The first camera with a flash
                            // wins; if there is none, or any camera call throws, the result is
                            // null.
                            if (KStatic.areEqual(cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE), Boolean.TRUE)) {
                                return new Pair(cameraManager, str3);
                            }
                        }
                    }
                } catch (Exception unused2) {
                }
                return null;
            case 5: {
                KStatic.throwOnFailure(obj);
                SharedPreferences sharedPreferences = ((NetworkDiscoveryViewModel) this.target).context.getSharedPreferences("Web", 0);
                // The stored marketing name is used only when "cached" holds the string "true";
                // otherwise Build.MODEL is returned.
                String marketingName = KStatic.areEqual(sharedPreferences.getString("cached", null), "true") ? sharedPreferences.getString("market_name", null) : null;
                String name;
                if (marketingName != null) {
                    name = StringOps.trim(marketingName).toString();
                    // A trimmed name that is empty or exactly "no" counts as absent and also falls
                    // back to Build.MODEL.
                    if (name.length() <= 0 || name.equals("no")) {
                        name = null;
                    }
                    if (name != null) {
                        return name;
                    }
                }
                name = Build.MODEL;
                return name;
            }
            case 6: {
                KStatic.throwOnFailure(obj);
                HashMap permissionInfoCache = new HashMap<>();
                ArrayList arrayList8 = new ArrayList<>();
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                PackageManager packageManager2 = permissionActivity.getPackageManager();
                Iterable allInstalledPackages = (Iterable) DeviceUtils.getInstalledPackages(packageManager2, 4096);
                ArrayList arrayList9 = new ArrayList<>();
                // Only user-installed apps
                for (Object obj5 : allInstalledPackages) {
                    ApplicationInfo applicationInfo4 = ((PackageInfo) obj5).applicationInfo;
                    // Unlike the bottom-sheet branch, this keeps updated system apps and drops
                    // packages whose applicationInfo is null.
                    if (applicationInfo4 != null && (applicationInfo4.flags & 1) == 0) {
                        arrayList9.add(obj5);
                    }
                }
                int size = arrayList9.size();
                int index = 0;
                while (index < size) {
                    PackageInfo packageInfo2 = (PackageInfo) arrayList9.get(index);
                    index++;
                    String[] strArr2 = packageInfo2.requestedPermissions;
                    if (strArr2 != null) {
                        for (String str4 : strArr2) {
                            // An exception for one permission skips only that row; the package's
                            // other permissions are still processed.
                            try {
                                // PermissionInfo is cached by permission name, so a permission
                                // that many apps request is fetched from PackageManager once it
                                // has been found.
                                PermissionInfo permissionInfo = (PermissionInfo) permissionInfoCache.get(str4);
                                if (permissionInfo == null) {
                                    try {
                                        permissionInfo = permissionActivity.getPackageManager().getPermissionInfo(str4, 0);
                                    } catch (Exception unused3) {
                                        permissionInfo = null;
                                    }
                                    permissionInfoCache.put(str4, permissionInfo);
                                }
                                if (permissionInfo != null) {
                                    // getProtection gives the base protection level, so only
                                    // permissions whose level equals filterType produce rows.
                                    // Grant state is checked for each package separately.
                                    boolean matchesProtection = permissionInfo.getProtection() == permissionActivity.filterType;
                                    boolean granted = permissionActivity.getPackageManager().checkPermission(str4, packageInfo2.packageName) == 0;
                                    if (matchesProtection) {
                                        String label = permissionInfo.loadLabel(permissionActivity.getPackageManager()).toString();
                                        arrayList8.add(new LayoutRow(str4, label, Boolean.valueOf(granted)));
                                    }
                                }
                            } catch (Exception unused4) {
                            }
                        }
                    }
                }
                ArrayList arrayList10 = new ArrayList<>();
                LinkedHashMap linkedHashMap4 = new LinkedHashMap<>();
                int size1 = arrayList8.size();
                int index1 = 0;
                while (index1 < size1) {
                    Object next3 = arrayList8.get(index1);
                    index1++;
                    // Rows are grouped by permission name in first-seen order. A row's first value
                    // is the name, its second the label and its third the grant flag.
                    String str5 = (String) ((LayoutRow) next3).first;
                    Object obj6 = linkedHashMap4.get(str5);
                    if (obj6 == null) {
                        obj6 = new ArrayList<>();
                        linkedHashMap4.put(str5, obj6);
                    }
                    ((List) obj6).add(next3);
                }
                Map linkedHashMap5 = new LinkedHashMap<>(MapSizing.mapCapacity(linkedHashMap4.size()));
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap4.entrySet()) {
                    Object key = entry.getKey();
                    String str6 = (String) entry.getKey();
                    // The title uses the part after the last dot with underscores turned into
                    // spaces. Each word then passes through ApplicationFlagCheck 18 before
                    // joining. Example: "android.permission.READ_SMS" becomes "READ SMS" before
                    // that step.
                    int lastIndexOf = str6.lastIndexOf('.', str6.length() - 1);
                    if (lastIndexOf != -1) {
                        lastIndexOf++;
                        str6 = str6.substring(lastIndexOf, str6.length());
                    }
                    String spaced = str6.replace('_', ' ');
                    String title = CollectionOps.joinToString((Iterable) StringOps.split(spaced, new String[]{" "}, 6), " ", null, null, 0,
                            new ApplicationFlagCheck((byte) 18), 30);
                    String permissionName = (String) entry.getKey();
                    // The label comes from the group's first row. Every row in a group shares one
                    // permission name and therefore the same cached PermissionInfo.
                    String label = (String) ((LayoutRow) ((List) entry.getValue()).get(0)).second;
                    Iterable rows = (Iterable) entry.getValue();
                    ArrayList arrayList11 = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(rows, 10));
                    for (LayoutRow row : (Iterable<LayoutRow>) rows) {
                        Boolean granted = (Boolean) row.third;
                        arrayList11.add(granted);
                    }
                    int allowedCount;
                    if (arrayList11.isEmpty()) {
                        allowedCount = 0;
                    } else {
                        int size2 = arrayList11.size();
                        allowedCount = 0;
                        int i3 = 0;
                        while (i3 < size2) {
                            Object granted = arrayList11.get(i3);
                            i3++;
                            // Overflow guard for the count; only true grant flags are counted.
                            if ((Boolean) granted && ++allowedCount < 0) {
                                CollectionChecks.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // Example: five apps request the permission and three hold it, giving "3
                    // allowed of 5".
                    String summary = allowedCount + " allowed of " + ((List) entry.getValue()).size();
                    int appCount = ((List) entry.getValue()).size();
                    String permissionKey = (String) entry.getKey();
                    int iconRes;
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
                        // Any permission not listed above gets the nearby icon.
                        default:
                            iconRes = R.drawable.ic_permission_nearby;
                            break;
                    }
                    Integer icon = Integer.valueOf(iconRes);
                    linkedHashMap5.put(key, arrayList10.add(new PermissionGroupItem(appCount, icon, title, permissionName, label, summary)));
                }
                // Groups are sorted with comparator 12 and returned as a new mutable ArrayList.
                Collection collection = (Collection) CollectionOps.sortedWith(arrayList10, new ComparatorFactory((byte) 12));
                return new ArrayList<>(collection);
            }
            case 7:
                KStatic.throwOnFailure(obj);
                // Returns the target captured at construction; the argument given to invoke is
                // never consulted.
                return (ConfigResult) this.target;
            case 8:
                KStatic.throwOnFailure(obj);
                // Reports whether MediaDrm supports the crypto scheme identified by the target
                // UUID, as a boxed Boolean.
                return MediaDrm.isCryptoSchemeSupported((UUID) this.target);
            case 9: {
                KStatic.throwOnFailure(obj);
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                View view = dashboardFragment.rootView;
                if (view != null) {
                    MaterialCardView materialCardView = (MaterialCardView) view.findViewById(R.id.cardAdPlaceholder);
                    if (materialCardView != null) {
                        // The promo card is shown only when the root view exists and contains
                        // cardAdPlaceholder.
                        dashboardFragment.showPromoCard(materialCardView);
                    }
                }
                return unit;
            }
            case 10: {
                KStatic.throwOnFailure(obj);
                DeviceInfoHelper deviceInfoHelper2 = DeviceInfoHelperHolder.helper;
                return DeviceInfoHelper.readDeviceId((DeviceId) this.target);
            }
            case 11: {
                ThermalFragment thermalFragment = (ThermalFragment) this.target;
                KStatic.throwOnFailure(obj);
                DeviceInfoHelper deviceInfoHelper3 = DeviceInfoHelperHolder.helper;
                List readings = DeviceInfoHelper.readComponents();
                Iterable iterable = (Iterable) readings;
                LinkedHashMap groupedByType = new LinkedHashMap<>();
                for (Object obj7 : iterable) {
                    ComponentType componentType = ((ComponentReading) obj7).type;
                    Object obj8 = groupedByType.get(componentType);
                    if (obj8 == null) {
                        obj8 = new ArrayList<>();
                        groupedByType.put(componentType, obj8);
                    }
                    ((List) obj8).add(obj7);
                }
                // The TreeMap keeps one entry per key as judged by comparator 23, so that
                // comparator must tell every ComponentType apart. Two types it ranks equal would
                // collapse into one group, and putAll would keep only the later list.
                TreeMap sortedByType = new TreeMap<>(new ComparatorFactory((byte) 23));
                sortedByType.putAll(groupedByType);
                ArrayList groups = new ArrayList<>(sortedByType.size());
                for (Map.Entry entry : (Set<Map.Entry>) sortedByType.entrySet()) {
                    ComponentType key = (ComponentType) entry.getKey();
                    List value = (List) entry.getValue();
                    List sortedValue = CollectionOps.sortedWith((Iterable) value, new ComparatorFactory((byte) 24));
                    groups.add(new ComponentGroup(key, sortedValue, false));
                }
                ArrayList arrayList13 = new ArrayList<>(groups);
                ArrayList arrayList14 = new ArrayList<>();
                Iterator iterator = iterable.iterator();
                ComponentType batteryType;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    batteryType = ComponentType.BATTERY;
                    if (!hasNext) {
                        break;
                    }
                    Object obj9 = iterator.next();
                    ComponentType type = ((ComponentReading) obj9).type;
                    // Only these seven component types compete for the hottest reading. Other
                    // types still appear in the groups and in readingCount, but never set the
                    // overview temperature.
                    if (type != ComponentType.CPU && type != ComponentType.GPU && type != ComponentType.NPU && type != batteryType
                            && type != ComponentType.CAMERA && type != ComponentType.MEMORY && type != ComponentType.FiveG) {
                        continue;
                    }
                    arrayList14.add(obj9);
                }
                // Pick the reading with the highest numeric value
                Object hottest = null;
                Iterator it7 = arrayList14.iterator();
                if (it7.hasNext()) {
                    hottest = it7.next();
                    if (it7.hasNext()) {
                        Float fValueOf = NumberParsing.toFloatOrNull(((ComponentReading) hottest).value);
                        float fFloatValue = fValueOf != null ? fValueOf.floatValue() : 0.0f;
                        do {
                            Object next6 = it7.next();
                            Float fValueOf2 = NumberParsing.toFloatOrNull(((ComponentReading) next6).value);
                            float fFloatValue2;
                            if (fValueOf2 != null) {
                                fFloatValue2 = fValueOf2;
                            } else {
                                fFloatValue2 = 0.0f;
                            }
                            // Values that do not parse count as 0.0, and the strict less-than
                            // keeps the earlier reading on a tie. With a single candidate the loop
                            // is skipped and that reading wins without being parsed. Example: CPU
                            // "41.5", GPU "n/a", BATTERY "41.5" picks CPU.
                            if (Float.compare(fFloatValue, fFloatValue2) < 0) {
                                hottest = next6;
                                fFloatValue = fFloatValue2;
                            }
                        } while (it7.hasNext());
                    }
                }
                ComponentReading componentReading = (ComponentReading) hottest;
                PowerManager powerManager;
                int currentThermalStatus;
                // getCurrentThermalStatus exists only from API 29. On older releases, or without a
                // PowerManager, status 0 is used and the overview reads as normal.
                if (Build.VERSION.SDK_INT >= 29 && (powerManager = thermalFragment.powerManager) != null) {
                    currentThermalStatus = powerManager.getCurrentThermalStatus();
                } else {
                    currentThermalStatus = 0;
                }
                String readingValue;
                Float fValueOf3;
                float fFloatValue3;
                // The chosen reading is parsed again here. If its value is null or not numeric,
                // for instance when every candidate failed to parse and the first one won by
                // default, the temperature falls back to AppConstants.DEFAULT_TEMPERATURE while
                // the type still comes from that reading.
                if (componentReading != null && (readingValue = componentReading.value) != null && (fValueOf3 = NumberParsing.toFloatOrNull(readingValue)) != null) {
                    fFloatValue3 = fValueOf3;
                } else {
                    fFloatValue3 = AppConstants.DEFAULT_TEMPERATURE;
                }
                // With no candidate readings at all, the overview reports BATTERY as its type
                // together with the default temperature.
                ComponentType type2 = componentReading != null ? componentReading.type : batteryType;
                DeviceInfoHelper deviceInfoHelper4 = DeviceInfoHelperHolder.helper;
                Context safeContext3 = thermalFragment.getSafeContext();
                String status;
                if (safeContext3 != null) {
                    // Codes 0 to 6 follow PowerManager's THERMAL_STATUS_NONE through
                    // THERMAL_STATUS_SHUTDOWN, and any other value shows the unknown string.
                    // Without a context the status is an empty string.
                    switch (currentThermalStatus) {
                        case 0:
                            status = safeContext3.getString(R.string.thermal_status_normal);
                            break;
                        case 1:
                            status = safeContext3.getString(R.string.thermal_status_light);
                            break;
                        case 2:
                            status = safeContext3.getString(R.string.thermal_status_moderate);
                            break;
                        case 3:
                            status = safeContext3.getString(R.string.thermal_status_severe);
                            break;
                        case 4:
                            status = safeContext3.getString(R.string.thermal_status_critical);
                            break;
                        case 5:
                            status = safeContext3.getString(R.string.thermal_status_emergency);
                            break;
                        case 6:
                            status = safeContext3.getString(R.string.thermal_status_shutdown);
                            break;
                        default:
                            status = safeContext3.getString(R.string.unknown);
                            break;
                    }
                    if (status == null) {
                        status = "";
                    }
                } else {
                    status = "";
                }
                // readingCount counts every reading, not only the ones that competed above.
                int readingCount = readings.size();
                Float headroomNow = thermalFragment.getThermalHeadroom(0);
                Float headroomLater = thermalFragment.getThermalHeadroom(10);
                ThermalOverview thermalOverview = new ThermalOverview(fFloatValue3, type2, status, readingCount, headroomNow, headroomLater);
                return new ThermalReport(arrayList13, thermalOverview);
            }
            case 12: {
                KStatic.throwOnFailure(obj);
                // Returns the mount root of the first secondary or removable storage volume
                try {
                    String secondaryStorageEnv = System.getenv("SECONDARY_STORAGE");
                    List files = ArrayUtils.toList((File[]) this.target);
                    int size = files.size();
                    int i8 = 0;
                    while (i8 < size) {
                        File file = (File) files.get(i8);
                        i8++;
                        String basePath;
                        // Splitting at the first "/Android" leaves the volume root. Example:
                        // "/storage/sdcard1/Android/data/app/files" gives "/storage/sdcard1". A
                        // null array entry throws inside this try and is skipped.
                        try {
                            String path = file.getPath();
                            basePath = (String) StringOps.split(path, new String[]{"/Android"}, 6).get(0);
                            // A volume whose root is a case-sensitive prefix of SECONDARY_STORAGE
                            // wins at once, before the removable test runs for the same file.
                            if (secondaryStorageEnv != null && StringOps.startsWith(secondaryStorageEnv, basePath, false)) {
                                return basePath;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            continue;
                        }
                        boolean removable = false;
                        try {
                            // isExternalStorageRemovable rejects paths that are not on a storage
                            // volume. That exception is swallowed and the file counts as not
                            // removable.
                            removable = Environment.isExternalStorageRemovable(file);
                        } catch (Exception unused5) {
                        }
                        if (removable) {
                            return basePath;
                        }
                    }
                    // No match, or any failure outside the per-file handling, yields an empty
                    // string.
                    return str;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return str;
                }
            }
            case 13:
                KStatic.throwOnFailure(obj);
                try {
                    // SystemProperties is reached by reflection, with the key held in target. On
                    // any failure the empty string is kept, and the result is trimmed either way.
                    Object objInvoke = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                            .invoke(null, (String) this.target);
                    str = (String) objInvoke;
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return StringOps.trim(str).toString();
            case 14: {
                ForegroundWorker foregroundWorker = (WidgetService) this.target;
                WorkerParameters workerParams = foregroundWorker.workerParams;
                KStatic.throwOnFailure(obj);
                WorkerResult result;
                try {
                    DataMap inputData = workerParams.mInputData;
                    Object defaultWidgetId = 0;
                    Object widgetIdValue = inputData.values.get("widgetId");
                    // A missing or non-Integer widgetId is read as 0, which ends in a retry rather
                    // than a widget update.
                    int iIntValue = ((Number) (widgetIdValue instanceof Integer ? widgetIdValue : defaultWidgetId)).intValue();
                    if (iIntValue == 0) {
                        result = new WorkerRetry();
                    } else {
                        Context context = foregroundWorker.context;
                        String widgetType = null;
                        // type is optional; a missing or non-String value is passed on as null.
                        Object typeValue = workerParams.mInputData.values.get("type");
                        if (typeValue instanceof String) {
                            widgetType = (String) typeValue;
                        }
                        DeviceUtils.updateWidget(context, widgetType, iIntValue);
                        result = new WorkerSuccess();
                    }
                } catch (CancellationException e5) {
                    // Cancellation is rethrown so it propagates instead of being turned into a
                    // retry result.
                    throw e5;
                } catch (Exception e6) {
                    // Any other failure during the update returns a retry result.
                    e6.printStackTrace();
                    result = new WorkerRetry();
                }
                return result;
            }
            default: {
                KStatic.throwOnFailure(obj);
                WifiAnalyzerActivity wifiAnalyzerActivity = (WifiAnalyzerActivity) this.target;
                wifiAnalyzerActivity.scanRequested = false;
                SwipeRefreshLayoutHolder swipeRefreshLayoutHolder = wifiAnalyzerActivity.swipeRefresh;
                if (swipeRefreshLayoutHolder != null) {
                    swipeRefreshLayoutHolder.setRefreshing(false);
                }
                return unit;
            }
        }
    }
}
