/*
 * Robolectric tests for the main screen's tabs and the codec detail screen. Each test seeds the
 * simulated system (memory, StatFs, battery broadcasts, the codec list, Build fields, network
 * capabilities, preferences), opens MainActivity through openTab as the splash would leave it, and
 * reads the texts of the shown tab. The device-lookup tests also start a local LookupServer, point
 * StatusViewModel's URL preference at it, and wait until the view model leaves Loading;
 * stopLookupServer stops it after each test. Most seeding happens before openTab. The battery
 * tests send their broadcast after the tab is shown, then idle the looper so the tab's receiver
 * handles it.
 */
package com.obdevia.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import servers.LookupServer;
import unnamed.DeviceInfo;
import unnamed.LoadStatus;
import unnamed.StatusViewModel;

/**
 * Dashboard (issue 3); Device, CPU and Battery tabs and the codec detail screen (issue 4); the
 * CPU tab's device lookup (issue 20).
 */
@RunWith(RobolectricTestRunner.class)
public class Tabs1Test {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openTab; tabLookingUp reads it to reach the activity's view model, and
     * dashboardCardOpensItsTab reads it to check the pager's current page.
     */
    private MainActivity main;
    private LookupServer lookupServer;

    /** Starts the main screen the way the splash leaves it and shows the tab at the page; returns its view. */
    private View openTab(int page) {
        // Loads the device data on the test thread, standing in for the splash's background load,
        // and marks it done before the activity is built.
        DeviceInfo.load(app);
        SplashActivity.isLoaded = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each fragment "f" plus its item id, which by default equals
        // its position, so page 3 is found as "f3"; requireView throws if the view was never
        // created.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f" + page);
        return tab.requireView();
    }

    /** Runs the main looper (loads run on background dispatchers, loops tick every second) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 250 rounds of 100 ms of looper time, about 25 s simulated. The 10 ms real
        // sleep gives background threads time to post their results to the main looper.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checks the condition once more after the loop, so a condition that never held fails the
        // test instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }

    private static String texts(View view) {
        // A TextView, including a Button, yields its text plus a newline and is not descended
        // into. A label/value row therefore reads "label\nvalue\n", which the tests match with
        // contains.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Walks children depth-first in child order, so texts appear in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The scale is 100, so the level is already a percentage. The temperature is in tenths of a
     * degree: 312 stands for 31.2 °C, which the tab shows as "31 °C".
     */
    private Intent batteryBroadcast(int level, int tenthsCelsius, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsCelsius)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    /** 4096 MB of RAM with 1536 MB available, as ActivityManager reports it. */
    private void setMemory() {
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // 4096 << 20 bytes is 4096 MB and 1536 << 20 bytes is 1536 MB, so the dashboard's used RAM
        // is 4096 − 1536 = 2560 MB.
        mem.totalMem = 4096L << 20;
        mem.availMem = 1536L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
    }

    @Test
    public void dashboardShowsThisMachinesRamStorageAndCounts() throws Exception {
        setMemory();
        // 1000 blocks in total with 250 available leaves 750 used, so the expected storage figure
        // is 750/1000 = "75%" used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        // Stores one test status in the "tests" preferences. The tests ring below is expected to
        // reach progress 1 from it.
        app.getSharedPreferences("tests", 0).edit().putInt("display_test_status", 1).commit();
        View tab = openTab(0);
        assertTrue(text(tab, R.id.txtTotalRam).startsWith(app.getString(R.string.ram) + " - 4096 MB"));
        assertEquals("2560", text(tab, R.id.txtUsedRam));
        assertEquals("1536", text(tab, R.id.txtFreeRam));
        assertEquals("75%", text(tab, R.id.txtInStoragePerc));
        assertEquals(String.valueOf(DeviceInfo.appCount), text(tab, R.id.txtAppCount));
        // The total-tests label holds the total count followed by a slash.
        assertEquals(DeviceInfo.totalTestCount + "/", text(tab, R.id.txtTotalTests));
        CircularProgressIndicator testsRing = tab.findViewById(R.id.progressTests);
        waitFor(() -> testsRing.getProgress() == 1);
    }

    @Test
    public void dashboardCardOpensItsTab() {
        View tab = openTab(0);
        tab.findViewById(R.id.cardViewBattery).performClick();
        // The battery card moves the pager to page 3 and the tests card to page 11.
        assertEquals(3, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        tab.findViewById(R.id.cardViewTests).performClick();
        assertEquals(11, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void ramChartGainsEntriesWhileTheDashboardIsShown() throws Exception {
        setMemory();
        View tab = openTab(0);
        LineChart chart = tab.findViewById(R.id.lineChartRam);
        // The chart samples on looper ticks, so simulated time must pass. An entry at index 2
        // exists only after three samples, and setMemory must run first for it to equal 2560.
        waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() >= 3);
        // Each sample is the used RAM in MB.
        assertEquals(2560f, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.5f);
    }

    @Test
    public void deviceTabListsBuildRows() {
        View tab = openTab(1);
        String rows = texts(tab.findViewById(R.id.lLayout1));
        // Build.MODEL and Build.FINGERPRINT are whatever the simulated build reports, so the rows
        // are compared against those fields rather than fixed strings.
        assertTrue(rows.contains(app.getString(R.string.Model) + "\n" + Build.MODEL + "\n"));
        assertTrue(rows.contains(app.getString(R.string.BuildFingerprint) + "\n" + Build.FINGERPRINT + "\n"));
    }

    /**
     * This device (model and brand) on a validated network, with the device lookup pointed at the
     * stand-in (stopped first when unreachable): opens the tab at the page and waits until the
     * lookup has ended.
     */
    private View tabLookingUp(int page, String model, boolean reachable) throws Exception {
        // The device lookup reads these Build fields; ReflectionHelpers overwrites the static
        // fields for this test.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "samsung");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Gives the active network internet and validated capabilities, so the app sees a working
        // connection when it starts the lookup.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        lookupServer = new LookupServer();
        // Stopping the server right after it starts leaves its URL pointing at a closed port, so
        // the request fails and the error card is shown.
        if (!reachable) lookupServer.stop();
        // commit writes synchronously, so the URL is in place before openTab starts the lookup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(StatusViewModel.URL_PREF, lookupServer.deviceUrl()).commit();
        View tab = openTab(page);
        // Gets the StatusViewModel from the activity's store, whose state the wait below watches
        // until it is no longer Loading.
        StatusViewModel status = new ViewModelProvider(main).get(StatusViewModel.class);
        waitFor(() -> status.getState().getValue().status != LoadStatus.Loading);
        // One more idle lets the tab observe the final state and update its cards before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    @After
    public void stopLookupServer() {
        if (lookupServer != null) lookupServer.stop();
    }

    @Test
    public void cpuTabShowsTheLookedUpSocInItsStatusCardAndKeepsItInWeb() throws Exception {
        View tab = tabLookingUp(2, "SM-S911B", true);
        // The core count the tab shows is the host JVM's available processor count.
        assertTrue(texts(tab.findViewById(R.id.lLayout)).contains(app.getString(R.string.Cores) + "\n"
                + Runtime.getRuntime().availableProcessors() + "\n"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cardViewCPU).getVisibility());
        assertEquals("Qualcomm Snapdragon 8 Gen 2", text(tab, R.id.txtSoc));
        assertEquals("4 nm", text(tab, R.id.txtSocProcess));
        // The lookup result is kept in the "Web" preferences as strings; flags are stored as the
        // text "true".
        SharedPreferences web = app.getSharedPreferences("Web", 0);
        assertEquals("true", web.getString("cached", null));
        assertEquals("Galaxy S23", web.getString("market_name", null));
        assertEquals("true", web.getString("verified", null));
        assertEquals("LPDDR5X", web.getString("memory_type", null));
    }

    @Test
    public void deviceTabShowsTheLookedUpPhoto() throws Exception {
        View tab = tabLookingUp(1, "SM-S911B", true);
        // The photo appears only after the lookup has ended, so a second wait is needed.
        waitFor(() -> tab.findViewById(R.id.imgDevicePhoto).getVisibility() == View.VISIBLE);
        assertEquals("Galaxy S23", text(tab, R.id.cardTitlePhoto));
    }

    @Test
    public void anUnknownDeviceShowsTheNotFoundCard() throws Exception {
        View tab = tabLookingUp(2, "XY-0000", true);
        assertEquals(app.getString(R.string.status_not_found_title), text(tab, R.id.txtRetryTitle));
        assertEquals(View.GONE, tab.findViewById(R.id.cardViewCPU).getVisibility());
    }

    @Test
    public void anUnreachableServiceShowsTheErrorCard() throws Exception {
        View tab = tabLookingUp(2, "SM-S911B", false);
        assertEquals(app.getString(R.string.status_error_title), text(tab, R.id.txtRetryTitle));
        assertEquals(app.getString(R.string.retry), ((TextView) tab.findViewById(R.id.btnRetry)).getText().toString());
    }

    @Test
    public void batteryTabShowsTheBroadcastsLevelAndTemperature() {
        View tab = openTab(3);
        app.sendStickyBroadcast(batteryBroadcast(57, 312, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        String rows = texts(tab.findViewById(R.id.lLayout));
        assertTrue(rows.contains(app.getString(R.string.Level) + "\n57%\n"));
        assertTrue(rows.contains(app.getString(R.string.Temperature) + "\n31 °C\n"));
        assertTrue(rows.contains(app.getString(R.string.Voltage) + "\n4012 mV\n"));
        assertEquals(app.getString(R.string.power_source_ac) + " " + app.getString(R.string.battery_discharging), text(tab, R.id.txtStatusTop));
    }

    @Test
    public void fahrenheitSettingShowsTheBatteryTemperatureInFahrenheit() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("temperature_unit_pref", "item_fahrenheit").commit();
        View tab = openTab(3);
        app.sendStickyBroadcast(batteryBroadcast(57, 312, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("87.8 °F", text(tab, R.id.txtTempTop));
    }

    @Test
    public void codecDetailShowsASeededCodec() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        // Seeds one AVC decoder whose name and MIME type are then passed to the detail screen as
        // extras.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.avc.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{profileLevel(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh)})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // The detail screen only needs the loaded flag set; DeviceInfo is not loaded here.
        SplashActivity.isLoaded = true;
        Intent intent = new Intent(app, CodecDetailActivity.class).putExtra("codec_name", "c2.test.avc.decoder")
                .putExtra("codec_mime", MediaFormat.MIMETYPE_VIDEO_AVC);
        CodecDetailActivity activity = Robolectric.buildActivity(CodecDetailActivity.class, intent).setup().get();
        // The details fill in asynchronously, so the test waits until the format text is
        // non-empty.
        waitFor(() -> text(activity.findViewById(android.R.id.content), R.id.txtFormat).length() > 0);
        assertEquals("H.264 (AVC)", text(activity.findViewById(android.R.id.content), R.id.txtFormat));
        assertEquals("c2.test.avc.decoder", text(activity.findViewById(android.R.id.content), R.id.txtCodecName));
        assertTrue(texts(activity.findViewById(R.id.layoutProperties)).contains("video/avc"));
        // The single seeded profile, AVCProfileHigh, is shown as "High"; the flexible YUV420 color
        // format is shown as "YUV420 Flexible".
        assertEquals("High", text(activity.findViewById(android.R.id.content), R.id.txtProfiles));
        assertEquals("YUV420 Flexible", text(activity.findViewById(android.R.id.content), R.id.txtColorFormats));
    }

    /**
     * Only the profile varies; the level is always AVCLevel4.
     */
    private static MediaCodecInfo.CodecProfileLevel profileLevel(int profile) {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = profile;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel4;
        return level;
    }
}
