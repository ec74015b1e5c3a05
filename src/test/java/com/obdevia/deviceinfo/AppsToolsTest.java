/*
 * Robolectric tests that drive the app's screens end to end. They install fake packages and
 * permissions and feed usage stats, GNSS status and sensor events through shadows, then open the
 * activities and read the rendered text back out of the views. Screens fill in asynchronously, so
 * most checks poll with waitFor while idling the main looper. Network statistics come from the two
 * nested shadows, which serve rows from a static map that their resetter clears between tests. The
 * very tall screen qualifier gives the lists room to lay out the rows the tests read.
 */
package com.obdevia.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.obdevia.deviceinfo.tools.AppAnalyzerActivity;
import com.obdevia.deviceinfo.tools.AppDataUsageActivity;
import com.obdevia.deviceinfo.tools.AppScreenTimeActivity;
import com.obdevia.deviceinfo.tools.CompassActivity;
import com.obdevia.deviceinfo.tools.DataUsageActivity;
import com.obdevia.deviceinfo.tools.GPSBandsActivity;
import com.obdevia.deviceinfo.tools.PermissionActivity;
import com.obdevia.deviceinfo.tools.ScreenTimeActivity;
import com.obdevia.deviceinfo.tools.ToolsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.DeviceInfo;

/**
 * The Apps tab, app details and the app analyzer (issue 7); the tools list, compass, GPS bands,
 * permissions, screen time and data usage (issue 10).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp", shadows = {AppsToolsTest.ShadowNetworkStatsManager.class, AppsToolsTest.ShadowNetworkStats.class})
public class AppsToolsTest {
    // Robolectric provides a fresh application per test, so packages installed through pm's shadow
    // do not carry over to the next test.
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    @Before
    public void loaded() {
        // Runs before every test so that screens reading the shared device data find it already
        // loaded.
        DeviceInfo.load(app);
        SplashActivity.isLoaded = true;
    }

    /** Installs an app: label, target SDK, system or user, installer, and requested permissions with their grants. */
    private void install(String pkg, String label, int targetSdk, boolean system, String installer, String[] perms, int[] grants) {
        // Only the fields the screens read are filled in; nonLocalizedLabel is the name the lists
        // display.
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.targetSdkVersion = targetSdk;
        // FLAG_SYSTEM is what separates system apps from user apps; the Apps tab test uses it to
        // split Notes from Clock.
        ai.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.2.3";
        // The details test expects exactly this pair, rendered as "1.2.3 (42)".
        info.setLongVersionCode(42);
        info.applicationInfo = ai;
        info.requestedPermissions = perms;
        // The two arrays are parallel: grants[i] is REQUESTED_PERMISSION_GRANTED or 0 for
        // perms[i].
        info.requestedPermissionsFlags = grants;
        shadowOf(pm).installPackage(info);
        // A null installer leaves the install source unset.
        if (installer != null) shadowOf(pm).setInstallSourceInfo(pkg, installer, installer);
    }

    /** Runs the main looper (the screens load on background dispatchers) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times with a 20 ms sleep, about five seconds in total. Each round idles
        // the main looper so that results posted from background work reach the views.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold when the rounds run out.
        assertTrue(condition.getAsBoolean());
    }

    private static String texts(View view) {
        // Each TextView contributes its text plus a newline, in depth-first child order.
        // Assertions such as "One\ncom.example.one\n..." depend on that order.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    // Grants the usage-stats app op to this app, so the screen time and data usage screens are
    // allowed to query usage.
    private static void allowUsageAccess() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    // ---- Issue 7: Apps tab, app details, app analyzer

    private View openAppsTab(MainActivity[] out) {
        // setup() moves the activity through create, start and resume, so the pager exists
        // afterwards.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(10, false);
        // Idling lets the pager create page 10's fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        out[0] = activity;
        // FragmentStateAdapter tags each page "f" plus its item id, so "f10" assumes item id 10
        // for position 10.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("f10");
        return tab.requireView();
    }

    @Test
    public void appsTabListsUserAppsAndTheSystemChipSwitchesToSystemApps() throws Exception {
        // Notes is a user app and Clock a system app, so each filter should show exactly one of
        // the two.
        install("com.example.notes", "Notes", 34, false, null, null, null);
        install("com.example.clock", "Clock", 33, true, null, null, null);
        View tab = openAppsTab(new MainActivity[1]);
        RecyclerView list = tab.findViewById(R.id.recyclerInstalledApps);
        waitFor(() -> texts(list).contains("Notes"));
        // The default filter shows user apps only.
        assertTrue(!texts(list).contains("Clock"));

        ((Chip) tab.findViewById(R.id.chipSystemApps)).performClick();
        waitFor(() -> texts(list).contains("Clock"));
        assertTrue(!texts(list).contains("Notes"));
        // The count chip must match the adapter's row count after a filter change.
        assertEquals(String.valueOf(list.getAdapter().getItemCount()), ((Chip) tab.findViewById(R.id.chipAppCount)).getText().toString());
    }

    @Test
    public void tappingAnAppOpensItsDetailsWithVersionAndInstaller() throws Exception {
        install("com.example.notes", "Notes", 34, false, "com.android.vending", null, null);
        MainActivity[] main = new MainActivity[1];
        View tab = openAppsTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerInstalledApps);
        waitFor(() -> texts(list).contains("Notes"));
        // The row is found by its text rather than by index.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Notes")) list.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The app details open as the fragment tagged "BottomApps".
        Fragment sheet = main[0].getSupportFragmentManager().findFragmentByTag("BottomApps");
        View root = sheet.requireView();
        waitFor(() -> ((TextView) root.findViewById(R.id.txtVersionDis)).getText().length() > 0);
        // The expected text is the versionName followed by the long version code in parentheses,
        // both set by install().
        assertEquals("1.2.3 (42)", ((TextView) root.findViewById(R.id.txtVersionDis)).getText().toString());
        assertEquals("com.android.vending", ((TextView) root.findViewById(R.id.txtInstallerDis)).getText().toString());
        assertEquals("API 34", ((TextView) root.findViewById(R.id.txtAPILevelTop)).getText().toString());
    }

    @Test
    public void analyzerGroupsAppsByTargetSdkWithTheirCounts() throws Exception {
        install("com.example.a", "A", 31, false, null, null, null);
        install("com.example.b", "B", 31, false, null, null, null);
        install("com.example.c", "C", 30, false, null, null, null);
        AppAnalyzerActivity activity = Robolectric.buildActivity(AppAnalyzerActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPagerAppAnalyzer);
        pager.setCurrentItem(1, false); // "target"
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 is located by the same "f" plus id tag convention.
        View page = activity.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        RecyclerView groups = page.findViewById(R.id.recyclerAnalyzer);
        waitFor(() -> texts(groups).contains("API 30"));
        String all = texts(groups);
        // Each group renders its title, an empty text and its count: two apps target API 31 and
        // one targets API 30.
        assertTrue(all, all.contains("API 31 (Android 12 - Snow Cone)\n\n2\n"));
        assertTrue(all, all.contains("API 30 (Android 11 - Red Velvet Cake)\n\n1\n"));
    }

    // ---- Issue 10: tools

    @Test
    public void toolsListOpensTheChosenToolAndBackFinishes() {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        RecyclerView list = tools.findViewById(R.id.recyclerTools);
        // The tools list has eleven entries, and position 9 is expected to be the compass.
        assertEquals(11, list.getAdapter().getItemCount());
        // Scrolling first makes sure row 9 is laid out, because findViewHolderForAdapterPosition
        // returns null for rows that have no holder.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View compassCard = list.findViewHolderForAdapterPosition(9).itemView;
        assertTrue(texts(compassCard).startsWith(app.getString(R.string.compass) + "\n"));
        compassCard.performClick();
        // Robolectric records started intents instead of launching them, so the target is checked
        // by its class name.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CompassActivity.class.getName(), next.getComponent().getClassName());
        // Pressing back on the tools screen must finish it.
        tools.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(tools.isFinishing());
    }

    @Test
    public void compassFacingEastShowsNinetyDegreesAndE() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added before the activity is built, so it can find them.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Flat on its back with its top to the east: north is to the device's left (-x), the field dips down.
        for (int i = 0; i < 5; i++) {
            // Gravity along +z means the screen faces up. The same accelerometer and magnetometer
            // pair is fed five times before the heading is read.
            compass.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build());
            compass.onSensorChanged(SensorEventBuilder.newBuilder(magnetometer, new float[]{-20f, 0f, -40f}).build());
        }
        String shown = ((TextView) compass.findViewById(R.id.degree_text)).getText().toString();
        // Either 89 or 90 is accepted, to allow for rounding of the computed azimuth.
        assertTrue(shown, shown.matches("(89|90)° E"));
    }

    @Test
    public void gpsBandsWithAnL5SignalGivesTheDualFrequencyVerdict() throws Exception {
        // Location permission and an enabled location service come before the activity, which then
        // receives GNSS status.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        GPSBandsActivity gps = Robolectric.buildActivity(GPSBandsActivity.class).setup().get();
        // GPS 7 on L1 and L5 (one satellite, two signals), Galileo 11 on E1 only.
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 35f, 45f, 90f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 30f, 45f, 90f, true, true, true, true, 1176.45e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 11, 25f, 45f, 90f, true, true, false, true, 1575.42e6f, false, 0f)
                .build();
        // Delivers the built status to the registered GNSS callbacks.
        shadowOf(app.getSystemService(LocationManager.class)).simulateGnssStatus(status);
        RecyclerView list = gps.findViewById(R.id.recyclerGpsBands);
        waitFor(() -> texts(list).contains(app.getString(R.string.gps_dual_frequency)));
        String all = texts(list);
        // GPS 7 and Galileo 11 are two visible satellites even though GPS 7 sends two signals.
        // Only GPS 7 has usedInFix set, which gives "1 / 2".
        assertTrue(all, all.contains("1 / 2")); // used in fix / visible satellites
        assertTrue(all, all.contains("G  GPS\n1\n1\n")); // GPS: one satellite on L1, one on L5
        assertTrue(all, all.contains("L1 · L5"));
    }

    @Test
    public void permissionsCountAllowedAppsAndTheSheetListsThem() throws Exception {
        // A custom permission with dangerous protection, declared by a separate host package.
        String demo = "com.example.permission.READ_DEMO";
        PermissionInfo info = new PermissionInfo();
        info.name = demo;
        info.packageName = "com.example.host";
        info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        info.nonLocalizedLabel = "read demo data";
        shadowOf(pm).addPermissionInfo(info);
        // Both One and Two request the permission, but only One's flag grants it, which gives "1
        // allowed of 2".
        install("com.example.one", "One", 34, false, null, new String[]{demo}, new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED});
        install("com.example.two", "Two", 34, false, null, new String[]{demo}, new int[]{0});
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerPermissions);
        waitFor(() -> texts(list).contains("1 allowed of 2"));
        assertTrue(texts(list).contains("Read Demo"));

        // The permission's app sheet is opened from the first list row.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("BottomPermissions").requireView();
        RecyclerView apps = sheet.findViewById(R.id.recyclerAnalyzePermissions);
        waitFor(() -> texts(apps).contains("Two"));
        // Each app row reads label, package name and then the allowed or not-allowed text.
        assertTrue(texts(apps).contains("One\ncom.example.one\n" + app.getString(R.string.allowed)));
        assertTrue(texts(apps).contains("Two\ncom.example.two\n" + app.getString(R.string.not_allowed)));
    }

    @Test
    public void screenTimeListsAppsLongestFirstAndARowOpensTheAppsScreen() throws Exception {
        allowUsageAccess();
        install("com.example.alpha", "Alpha", 34, false, null, null, null);
        install("com.example.beta", "Beta", 34, false, null, null, null);
        // Within the last hour, Beta gets 10 minutes and Alpha 40 minutes of foreground time, so
        // Alpha must sort first.
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.beta")
                .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now - 60_000).setTotalTimeInForeground(10 * 60_000).setLastTimeUsed(now - 60_000).build());
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.alpha")
                .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now - 60_000).setTotalTimeInForeground(40 * 60_000).setLastTimeUsed(now - 60_000).build());
        // Alpha's two resume events, 50 and 10 minutes ago, are what the app screen should count
        // as 2 opens.
        usage.addEvent("com.example.alpha", now - 50 * 60_000, UsageEvents.Event.ACTIVITY_RESUMED);
        usage.addEvent("com.example.alpha", now - 10 * 60_000, UsageEvents.Event.ACTIVITY_RESUMED);
        ScreenTimeActivity activity = Robolectric.buildActivity(ScreenTimeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerScreenTime);
        waitFor(() -> texts(list).contains("Beta"));
        String all = texts(list);
        // Checks both Alpha's total and that Alpha appears before Beta, which shows the
        // longest-first order.
        assertTrue(all, all.indexOf("Alpha\n40m 0s") >= 0 && all.indexOf("Alpha") < all.indexOf("Beta\n10m 0s"));

        // Child 1 is Alpha's row, and child 0 comes before the app rows.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.alpha", next.getStringExtra("package_name"));
        // The captured intent is used to build the app screen, so it receives the same
        // package_name extra.
        AppScreenTimeActivity appScreen = Robolectric.buildActivity(AppScreenTimeActivity.class, next).setup().get();
        waitFor(() -> ((TextView) appScreen.findViewById(R.id.txtAppOpens)).getText().toString().endsWith(" 2"));
        assertEquals("40m 0s", ((TextView) appScreen.findViewById(R.id.txtAppTotalScreenTime)).getText().toString());
    }

    @Test
    public void dataUsageListsEachAppsTrafficAndARowOpensTheAppsScreen() throws Exception {
        allowUsageAccess();
        // The platform's netstats service, so that NetworkStatsManager exists (its queries are shadowed below).
        Class service = Class.forName("android.net.INetworkStatsService");
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, service, (android.os.IInterface) ReflectionHelpers.createNullProxy(service));
        install("com.example.video", "Video", 34, false, null, null, null);
        // Gives the app a uid so that stats buckets can be matched to it; setPackagesForUid maps
        // the uid back to the package.
        shadowOf(pm).getInternalMutablePackageInfo("com.example.video").applicationInfo.uid = 10123;
        shadowOf(pm).setPackagesForUid(10123, "com.example.video");
        // Each row is {uid, rx, tx}. Mobile is 3,000,000 + 1,000,000 and Wi-Fi is 5,000,000 +
        // 1,000,000 bytes, so the total is 10,000,000 and the Wi-Fi share is 6,000,000.
        ShadowNetworkStatsManager.summaries.put(0, new long[][]{{10123, 3_000_000, 1_000_000}}); // mobile
        ShadowNetworkStatsManager.summaries.put(1, new long[][]{{10123, 5_000_000, 1_000_000}}); // Wi-Fi
        DataUsageActivity activity = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerDataUsage);
        waitFor(() -> texts(list).contains("Video"));
        // The expected sizes are formatted with the platform's own Formatter, so they match
        // whatever units the screen prints.
        String total = android.text.format.Formatter.formatFileSize(app, 10_000_000);
        String wifi = android.text.format.Formatter.formatFileSize(app, 6_000_000);
        assertTrue(texts(list), texts(list).contains("Video\n" + total + "\n" + app.getString(R.string.wifi_test) + " " + wifi));

        // As on the screen time list, child 1 is the first app row.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.video", next.getStringExtra("package_name"));
        AppDataUsageActivity appScreen = Robolectric.buildActivity(AppDataUsageActivity.class, next).setup().get();
        waitFor(() -> ((TextView) appScreen.findViewById(R.id.txtAppTotalUsage)).getText().length() > 0);
        assertEquals(total, ((TextView) appScreen.findViewById(R.id.txtAppTotalUsage)).getText().toString());
    }

    /**
     * Host side of NetworkStatsManager (Robolectric has none): summaries per network type, each a
     * list of {uid, rx bytes, tx bytes} buckets.
     */
    @Implements(NetworkStatsManager.class)
    public static class ShadowNetworkStatsManager {
        /**
         * Static so that a test can fill it before the activity queries. It is keyed by network
         * type, where the test uses 0 for mobile and 1 for Wi-Fi.
         */
        static final Map<Integer, long[][]> summaries = new HashMap<>();

        @Implementation
        protected NetworkStats querySummary(int networkType, String subscriberId, long start, long end) {
            // An unknown network type yields an empty stats object instead of null.
            return ShadowNetworkStats.of(summaries.getOrDefault(networkType, new long[0][]), start, end);
        }

        @Implementation
        protected NetworkStats queryDetailsForUid(int networkType, String subscriberId, long start, long end, int uid) {
            List<long[]> mine = new ArrayList<>();
            // The per-uid query filters the same rows by their first column.
            for (long[] b : summaries.getOrDefault(networkType, new long[0][])) if (b[0] == uid) mine.add(b);
            return ShadowNetworkStats.of(mine.toArray(new long[0][]), start, end);
        }

        /**
         * Robolectric calls this between tests, so one test's rows cannot leak into the next.
         */
        @org.robolectric.annotation.Resetter
        public static void reset() {
            summaries.clear();
        }
    }

    /** Host side of NetworkStats: hands out the buckets it was given. */
    @Implements(NetworkStats.class)
    public static class ShadowNetworkStats {
        /**
         * Rows are handed out first in, first out, one per getNextBucket call.
         */
        private final Deque<long[]> buckets = new ArrayDeque<>();
        private long start;
        private long end;

        static NetworkStats of(long[][] rows, long start, long end) {
            // Creates the framework object without running its constructor and fills in the shadow
            // attached to it.
            NetworkStats stats = Shadow.newInstanceOf(NetworkStats.class);
            ShadowNetworkStats shadow = Shadow.extract(stats);
            for (long[] row : rows) shadow.buckets.add(row);
            shadow.start = start;
            shadow.end = end;
            return stats;
        }

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket out) {
            // poll returns null once the deque is empty, which ends the caller's loop with false.
            long[] row = buckets.poll();
            if (row == null) return false;
            // The bucket's fields are set by reflection, and every bucket spans the query's start
            // and end.
            ReflectionHelpers.setField(out, "mUid", (int) row[0]);
            ReflectionHelpers.setField(out, "mRxBytes", row[1]);
            ReflectionHelpers.setField(out, "mTxBytes", row[2]);
            ReflectionHelpers.setField(out, "mBeginTimeStamp", start);
            ReflectionHelpers.setField(out, "mEndTimeStamp", end);
            return true;
        }

        /**
         * Left empty, so closing or finalizing these shadow-made objects does nothing.
         */
        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
