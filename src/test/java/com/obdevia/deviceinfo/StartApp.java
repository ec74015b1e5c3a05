package com.obdevia.deviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.obdevia.deviceinfo.tools.IpLookupActivity;

import org.robolectric.RuntimeEnvironment;

import servers.IpLookupServer;
import servers.LanHostServer;
import servers.LookupServer;
import servers.ReportServer;
import unnamed.DeviceInfo;
import unnamed.ShareReportUpdater;
import unnamed.StatusViewModel;
import unnamed.WifiScanJob;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * The start command: launches the manifest's launcher activity (or the activity named by the
 * system property "start", e.g. -Dstart=.AboutActivity), follows the activities it starts, runs
 * the main looper until idle, prints the texts on screen and writes target/start-&lt;Activity&gt;.png.
 * Before launching it sets up what the tools need, as the tests do: hardware (memory, storage,
 * battery, two sensors), one AVC decoder in the codec list, four installed apps (different
 * installers, target/minimum SDKs and APK sizes), and the local stand-in servers of stubs/servers
 * (IP lookup, report upload, a LAN host on 127.0.0.1:8080 with an SSDP responder, device details
 * and MAC vendors), the settings pointed at them (mDNS off), and a validated loopback Wi-Fi network
 * 127.0.0.2/30 with gateway 127.0.0.1, so all traffic stays on 127.0.0.1; the device is one the
 * device-details stand-in knows, and a Wi-Fi scan gives two access points. The servers are stopped
 * after the screenshot.
 *
 * mvn -o -q test -Dtest=StartApp [-Dstart=.settings.SettingsActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    private IpLookupServer ipServer;
    private ReportServer reportServer;
    private LanHostServer lanHost;
    private LookupServer lookupServer;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        setUpHardware(app);
        setUpCodecAndApps(app);
        setUpServersAndNetwork(app);
        setUpDeviceAndWifiScan(app);
        String name = System.getProperty("start", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            // A screen opened directly finds the device data loaded, as after the splash.
            DeviceInfo.load(app);
            SplashActivity.isLoaded = true;
        }
        Activity activity = launch(intent);
        // Follow the activities each screen starts (the splash opens the main screen once the
        // device data is loaded on a background thread).
        long deadline = System.currentTimeMillis() + 20000;
        long lastStart = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                activity = launch(next);
                lastStart = System.currentTimeMillis();
                continue;
            }
            // Settled: nothing new started for two seconds and the screen is still up.
            if (SplashActivity.isLoaded && !activity.isFinishing() && System.currentTimeMillis() - lastStart > 2000) {
                break;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The host's MediaDrm answers no property values: once loaded, they read as empty.
        if (DeviceInfo.widevineLevel == null) DeviceInfo.widevineLevel = "";
        if (DeviceInfo.hdcpVersion == null) DeviceInfo.hdcpVersion = "";
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /** The host's part: the device this run pretends to be (memory, storage, battery, two sensors, features). */
    private static void setUpHardware(Application app) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 4 KiB blocks: 64 GB data partition with 24 GB free, 8 GB system partition with 1 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_777_216, 6_291_456, 6_291_456);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 2_097_152, 262_144, 262_144);
        // The data partition as StorageStatsManager tells it, and a system-feature list (Vulkan 1.3).
        shadowOf(app.getSystemService(StorageStatsManager.class)).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 24L << 30, 64L << 30);
        FeatureInfo vulkan = new FeatureInfo();
        vulkan.name = PackageManager.FEATURE_VULKAN_HARDWARE_VERSION;
        vulkan.version = (1 << 22) | (3 << 12);
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(vulkan);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_PRESENT, true);
        app.sendStickyBroadcast(battery);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    /** One AVC decoder for the codec list, and four apps for the Apps tab and the app analyzer. */
    private static void setUpCodecAndApps(Application app) throws IOException {
        MediaCodecInfo.CodecProfileLevel high = new MediaCodecInfo.CodecProfileLevel();
        high.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high.level = MediaCodecInfo.CodecProfileLevel.AVCLevel4;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.avc.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{high})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        install(app, "com.android.vending", "Play Store", 34, 24, true, null, 48 << 20);
        install(app, "com.example.notes", "Notes", 34, 26, false, "com.android.vending", 12 << 20);
        install(app, "com.example.clock", "Clock", 33, 29, true, null, 3 << 20);
        install(app, "com.example.sideload", "Sideload", 30, 21, false, "com.google.android.packageinstaller", 700 << 10);
    }

    /** Installs an app whose APK is a file of the given size: label, SDKs, system or user, installer. */
    private static void install(Application app, String pkg, String label, int targetSdk, int minSdk, boolean system,
                                String installer, long apkBytes) throws IOException {
        File apk = new File(app.getFilesDir(), "apks/" + pkg + ".apk");
        apk.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(apkBytes);
        }
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.targetSdkVersion = targetSdk;
        ai.minSdkVersion = minSdk;
        ai.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ai.sourceDir = ai.publicSourceDir = apk.getPath();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.2.3";
        info.setLongVersionCode(42);
        info.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (installer != null) shadowOf(app.getPackageManager()).setInstallSourceInfo(pkg, installer, installer);
    }

    /**
     * Starts the stand-in servers and points the settings at them, and puts the device on the
     * loopback Wi-Fi network 127.0.0.2/30 with gateway 127.0.0.1, so the network mapper probes
     * only 127.0.0.1 (mDNS off: no multicast packet leaves this machine).
     */
    private void setUpServersAndNetwork(Application app) throws Exception {
        ipServer = new IpLookupServer();
        reportServer = new ReportServer();
        lanHost = new LanHostServer();
        lookupServer = new LookupServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(StatusViewModel.URL_PREF, lookupServer.deviceUrl())
                .putString(WifiScanJob.URL_PREF, lookupServer.macVendorUrl())
                .putString(IpLookupActivity.URL_PREF, ipServer.url())
                .putString(ShareReportUpdater.URL_PREF, reportServer.url())
                .putString("mapper_ssdp_target", lanHost.ssdpTarget())
                .putString("mapper_mdns_target", "off").commit();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        LinkProperties link = ReflectionHelpers.callConstructor(LinkProperties.class);
        LinkAddress address = ReflectionHelpers.callConstructor(LinkAddress.class, ClassParameter.from(String.class, "127.0.0.2/30"));
        ReflectionHelpers.callInstanceMethod(link, "addLinkAddress", ClassParameter.from(LinkAddress.class, address));
        RouteInfo route = ReflectionHelpers.callConstructor(RouteInfo.class,
                ClassParameter.from(android.net.IpPrefix.class, null), ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")));
        ReflectionHelpers.callInstanceMethod(link, "addRoute", ClassParameter.from(RouteInfo.class, route));
        shadowOf(cm).setLinkProperties(network, link);
    }

    /**
     * A device that stubs/devices.tsv knows (model, brand, board), and Wi-Fi and location on with
     * a scan of two access points, one whose BSSID prefix stubs/mac-vendors.tsv names.
     */
    private static void setUpDeviceAndWifiScan(Application app) {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "SM-S911B");
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "samsung");
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "kalama");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(
                NetExportTest.scanResult("Home", "3c:28:6d:10:20:30", -48, 5180, ScanResult.WIFI_STANDARD_11AX),
                NetExportTest.scanResult("Neighbour", "02:11:22:33:44:55", -74, 2437, ScanResult.WIFI_STANDARD_11N)));
    }

    @After
    public void stopServers() {
        if (lookupServer != null) lookupServer.stop();
        if (lanHost != null) lanHost.stop();
        if (reportServer != null) reportServer.stop();
        if (ipServer != null) ipServer.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
