/*
 * Drives the main screen's network, connectivity, display, memory, thermal and sensors tabs
 * through Robolectric and checks the text each tab shows. Each test first fakes a system service,
 * such as ConnectivityManager, WifiManager, the display, ActivityManager, PowerManager, a
 * thermal-zone folder or SensorManager. It then opens the tab through openTab and polls with
 * waitFor until the background load lands on screen. texts flattens a view tree into newline-ended
 * strings so that assertions can match a label and its value together. The thermal tests swap the
 * static AppUtils.thermalZoneRoot and restore it in finally, so later tests read the default path.
 */
package com.obdevia.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppUtils;
import unnamed.DeviceInfo;

/** Network, connectivity, display, memory, thermal and sensors tabs, and the sensor detail screen (issues 5, 6). */
@RunWith(RobolectricTestRunner.class)
public class Tabs2Test {
    /**
     * Robolectric's application, shared by the faked system services and the screens under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the main screen the way the splash leaves it and shows the tab at the page; returns its view. */
    private View openTab(int page) {
        // Loads the device data and sets the splash flag before the activity is built, as the
        // splash screen would.
        DeviceInfo.load(app);
        SplashActivity.isLoaded = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        // Runs pending main-thread work so the pager attaches the fragment for the chosen page.
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, so this
        // lookup relies on item ids equal to page positions.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
        // requireView throws, failing the test, if the fragment has no view yet.
        return tab.requireView();
    }

    /** Runs the main looper (the tabs load on background dispatchers) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of idle plus a 20 ms sleep, about 5 s, so that background dispatchers
        // get real time to post back.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The final check fails the test when the condition never held within the rounds.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first walk that appends each TextView's text plus a newline. A group holding "Speed"
     * and "54 Mbps" gives "Speed\n54 Mbps\n", and a view with no text views gives "". A TextView's
     * own children are not visited.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void networkTabShowsWifiNameAddressesAndLinkFigures() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        // Capabilities with the Wi-Fi transport make the active network count as Wi-Fi.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        LinkProperties lp = new LinkProperties();
        lp.addLinkAddress(new LinkAddress("192.168.1.23/24"));
        lp.setInterfaceName("wlan0");
        shadowOf(cm).setLinkProperties(network, lp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID carries the quotes that WifiInfo reports, yet the title must read HomeNet, so
        // the tab strips them.
        shadowOf(info).setSSID("\"HomeNet\"");
        shadowOf(info).setLinkSpeed(54);
        // 5180 MHz falls in the 5 GHz band and is channel 36, since 5000 + 5 × 36 = 5180.
        shadowOf(info).setFrequency(5180);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        View tab = openTab(4);
        // The link speed is used as the signal that the background load has rendered.
        waitFor(() -> texts(tab).contains("54 Mbps"));
        String shown = texts(tab);
        assertEquals("HomeNet", ((TextView) tab.findViewById(R.id.txtNetworkTypeTop)).getText().toString());
        assertTrue(shown.contains("192.168.1.23"));
        assertTrue(shown.contains("255.255.255.0"));
        assertTrue(shown.contains("5180 MHz"));
        assertTrue(shown.contains("5 GHz"));
        // The surrounding newlines make this match a text view whose whole text is 36, not a
        // longer number that contains it.
        assertTrue(shown.contains("\n36\n"));
        assertTrue(shown.contains("wlan0"));

        // The connection is lost: no figure of the last network stays on screen.
        shadowOf(cm).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        // The shadow does not announce the loss itself, so each registered callback is told
        // directly.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onLost(network);
        // Advances the main looper's clock by 400 ms so that delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String none = app.getString(R.string.no_connection);
        waitFor(() -> ((TextView) tab.findViewById(R.id.txtNetworkTypeTop)).getText().toString().equals(none));
        // Every pill that showed a figure of the lost network must be hidden.
        for (int pill : new int[]{R.id.txtPill1, R.id.txtPill2, R.id.txtPill3, R.id.txtPill4}) {
            assertEquals(View.GONE, tab.findViewById(pill).getVisibility());
        }
    }

    @Test
    public void connectivityTabShowsFeaturesOfTheSystem() throws Exception {
        // USB host is reported present and UWB absent, so both the supported and the not-supported
        // texts get exercised.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_UWB, false);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setIs5GHzBandSupported(true);
        View tab = openTab(5);
        String supported = app.getString(R.string.supported);
        // The 5 GHz label must be followed directly by the supported text within the Wi-Fi group.
        waitFor(() -> texts(tab.findViewById(R.id.lLayoutWifi)).contains(app.getString(R.string.five_ghz) + "\n" + supported));
        // startsWith also requires the USB host row to come first in its group.
        assertTrue(texts(tab.findViewById(R.id.lLayoutUSB)).startsWith(app.getString(R.string.usbHost) + "\n" + supported));
        assertTrue(texts(tab.findViewById(R.id.lLayoutUWB)).contains(app.getString(R.string.not_supported)));
    }

    @Test
    public void displayTabShowsResolutionAndInches() {
        // 1080 x 2400 pixels at 400 dpi is 2.7 by 6 inches.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setRealWidth(1080);
        display.setRealHeight(2400);
        display.setXdpi(400);
        display.setYdpi(400);
        View tab = openTab(6);
        assertEquals("1080 x 2400", ((TextView) tab.findViewById(R.id.txtDisplayTitle)).getText().toString());
        // sqrt(2.7² + 6²) = 6.58 inches
        assertTrue(((TextView) tab.findViewById(R.id.txtDisplayContent2)).getText().toString().startsWith("6.6\""));
        // 1080:2400 reduces by 120 to 9:20, and the tab writes the longer side first.
        assertTrue(texts(tab.findViewById(R.id.lLayout)).contains("20:9"));
    }

    @Test
    public void memoryTabShowsRamUseOfActivityManager() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8 GiB total with 2 GiB available leaves 6 GiB used, that is 75%.
        memory.totalMem = 8L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        View tab = openTab(7);
        LinearProgressIndicator ram = tab.findViewById(R.id.progressMemory);
        waitFor(() -> ram.getProgress() == 75);
        assertEquals("75%", ((TextView) tab.findViewById(R.id.txtMemoryPercentage)).getText().toString());
    }

    @Test
    public void thermalTabShowsStatusAndBatteryInFahrenheit() throws Exception {
        // The unit setting is written synchronously with commit, before the tab reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("temperature_unit_pref", "item_fahrenheit").commit();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE);
        // 30 °C converts to 30 × 9 / 5 + 32 = 86 °F.
        DeviceInfo.batteryTemperature = 30;
        // No thermal zone is readable: the battery group stands in, in the chosen unit.
        AppUtils.thermalZoneRoot = Files.createTempDirectory("thermal").toFile();
        // finally restores the default root even when an assertion fails.
        try {
            View tab = openTab(8);
            RecyclerView list = tab.findViewById(R.id.recyclerThermal);
            // Waits for both adapter items and bound row views, because texts reads only attached
            // children.
            waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
            assertEquals(app.getString(R.string.thermal_status_severe), ((TextView) tab.findViewById(R.id.txtThermalStatusChip)).getText().toString());
            assertTrue(texts(list).contains("86.0 °F"));
            // Keeps digits only, so the unit sign and spacing do not matter.
            assertEquals("86", ((TextView) tab.findViewById(R.id.txtTemperature)).getText().toString().replaceAll("\\D", ""));
        } finally {
            AppUtils.thermalZoneRoot = new File("/sys/class/thermal");
        }
    }

    @Test
    public void thermalTabListsZonesWithTheirTemperatures() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("temperature_unit_pref", "item_celsius").commit();
        File root = Files.createTempDirectory("thermal").toFile();
        // Zone temperatures are in millidegrees: 45000 shows as 45.0 °C and 52500 as 52.5 °C.
        String[][] zones = {{"cpu-0-0", "45000"}, {"gpu", "52500"}};
        // Builds the thermal_zoneN folders, each with type and temp files ending in a newline,
        // under the temporary root.
        for (int i = 0; i < zones.length; i++) {
            File zone = new File(root, "thermal_zone" + i);
            zone.mkdir();
            Files.write(new File(zone, "type").toPath(), (zones[i][0] + "\n").getBytes());
            Files.write(new File(zone, "temp").toPath(), (zones[i][1] + "\n").getBytes());
        }
        AppUtils.thermalZoneRoot = root;
        try {
            View tab = openTab(8);
            RecyclerView list = tab.findViewById(R.id.recyclerThermal);
            // The zone name and its temperature must be adjacent text views.
            waitFor(() -> texts(list).contains("gpu\n52.5 °C"));
            assertTrue(texts(list).contains("cpu-0-0\n45.0 °C"));
        } finally {
            AppUtils.thermalZoneRoot = new File("/sys/class/thermal");
        }
    }

    @Test
    public void sensorsTabListsSensorsAndDetailShowsLiveValue() throws Exception {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Two sensors are registered, so the list and the count must both show two.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(accelerometer).setName("Test accelerometer");
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(light).setName("Test light");
        shadowOf(sm).addSensor(accelerometer);
        shadowOf(sm).addSensor(light);
        View tab = openTab(9);
        RecyclerView list = tab.findViewById(R.id.recyclerSensors);
        waitFor(() -> list.getChildCount() == 2);
        String shown = texts(list);
        assertTrue(shown.contains("Test accelerometer") && shown.contains("Test light"));
        // The count text must begin with 2 followed by a space.
        assertTrue(((TextView) tab.findViewById(R.id.txtSensorCount)).getText().toString().startsWith("2 "));

        // Clicking the first row sends the detail screen's intent, which Robolectric records
        // instead of starting.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SensorActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity is built by hand from the recorded intent.
        SensorActivity screen = Robolectric.buildActivity(SensorActivity.class, detail).setup().get();
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{1.5f, 0f, 9.81f}).build());
        // One second of looper time lets the screen apply the event; 1.5 must show as 1.50 and
        // 9.81 as 9.81, with two decimals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1.50", ((TextView) screen.findViewById(R.id.txtValue1)).getText().toString());
        assertEquals("9.81", ((TextView) screen.findViewById(R.id.txtValue3)).getText().toString());
    }
}
