/*
 * Robolectric tests that drive the IP lookup, Wi-Fi analyzer, network mapper, report export and
 * share-report screens against local servers and shadowed system services. Each test stores a
 * server URL or setting in shared preferences and builds the activity. It then polls with waitFor,
 * which keeps idling the main looper, until background work shows up in the views or the view
 * model. A custom runner keeps Volley out of instrumentation, and a PdfDocument shadow writes real
 * PDF bytes so the PDF export can be parsed and, where a renderer exists, drawn. Before each test,
 * loaded() clears the cached view model factory and loads DeviceInfo; after each test,
 * stopLookupServer() stops the vendor lookup server if wifiAnalyzer started one.
 */
package com.obdevia.deviceinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.tools.ExportActivity;
import com.obdevia.deviceinfo.tools.IpLookupActivity;
import com.obdevia.deviceinfo.tools.NetworkMapperActivity;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import servers.IpLookupServer;
import servers.LanHostServer;
import servers.LookupServer;
import servers.ReportServer;
import unnamed.DeviceInfo;
import unnamed.IpLookupListener;
import unnamed.LanDevice;
import unnamed.ScanFinished;
import unnamed.ShareReportUpdater;
import unnamed.WifiScanJob;

/**
 * IP lookup, Wi-Fi analyzer and network mapper (issue 11); export, PDF and share report (issue 13);
 * Wi-Fi vendors (issue 21).
 */
@RunWith(NetExportTest.Runner.class)
public class NetExportTest {
    /**
     * Volley is left uninstrumented: Robolectric's instrumentation would have to load the legacy
     * Apache HTTP types its compatibility methods name, which the host does not have.
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Robolectric builds one runner per test class and passes that class here.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Starts from the default configuration for the method and only adds the Volley
            // package to the excluded packages, so every other Robolectric setting stays as it
            // was.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotInstrumentPackage("com.android.volley").build();
        }
    }

    /**
     * The host has no native PdfDocument: pages are drawn on bitmaps and written as a PDF of
     * page images.
     */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * One bitmap per startPage call, in call order, so writeTo emits pages in the order the
         * export drew them.
         */
        private final List<Bitmap> pages = new ArrayList<>();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            // ARGB_8888 at the page's own size, so one page unit maps to one pixel and writeTo can
            // reuse the bitmap size as the MediaBox.
            Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            pages.add(bitmap);
            // Page has no public constructor, so it is built by reflection around a Canvas on the
            // new bitmap; whatever the export draws on page.getCanvas() lands in the stored
            // bitmap.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, new Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        /**
         * No-op: the bitmap already holds the drawing, and writeTo reads it only at the end.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        /**
         * No-op, so the pages stay available if writeTo is called after close.
         */
        @Implementation
        protected void close() {
        }

        /**
         * Writes a PDF 1.4 file whose pages are full-page JPEG images. Objects are numbered 1 for
         * the catalog, 2 for the page tree, then three per page: page, content stream, image.
         */
        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            // Byte offset of each object, in object-number order, for the xref table; ISO-8859-1
            // maps one char to one byte, so pdf.size() is the exact offset.
            List<Integer> offsets = new ArrayList<>();
            pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
            StringBuilder kids = new StringBuilder();
            // Page i's object number is 3 + 3i, matching n in the page loop below; with two pages
            // kids is "3 0 R 6 0 R ".
            for (int i = 0; i < pages.size(); i++) kids.append(3 + i * 3).append(" 0 R ");
            String[] head = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[" + kids + "]/Count " + pages.size() + ">>"};
            for (String object : head) {
                offsets.add(pdf.size());
                // offsets.size() after the add is the object number, so the catalog gets 1 and the
                // page tree 2, as the "2 0 R" references expect.
                pdf.write(((offsets.size()) + " 0 obj\n" + object + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            for (Bitmap page : pages) {
                // Each page takes the next free number: the first page gets n = 3 (offsets holds 2
                // entries), its content 4 and image 5; the second page gets n = 6.
                int n = offsets.size() + 1;
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // Quality 80 JPEG, embedded as-is below with the DCTDecode filter, so no image
                // re-encoding is needed.
                page.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                String w = String.valueOf(page.getWidth()), h = String.valueOf(page.getHeight());
                // Scales the unit-square image to the full page (w by h) and paints it; q and Q
                // save and restore the graphics state around it.
                String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
                offsets.add(pdf.size());
                pdf.write((n + " 0 obj\n<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + w + " " + h + "]/Resources<</XObject<</Im0 " + (n + 2)
                        + " 0 R>>>>/Contents " + (n + 1) + " 0 R>>\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
                offsets.add(pdf.size());
                // Length is the char count, which equals the byte count because the content string
                // is ASCII.
                pdf.write(((n + 1) + " 0 obj\n<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
                offsets.add(pdf.size());
                pdf.write(((n + 2) + " 0 obj\n<</Type/XObject/Subtype/Image/Width " + w + "/Height " + h
                        + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/DCTDecode/Length " + jpeg.size() + ">>\nstream\n").getBytes(StandardCharsets.ISO_8859_1));
                // Raw JPEG bytes go straight into the stream; the Length above was taken from the
                // same buffer, so it matches.
                jpeg.writeTo(pdf);
                pdf.write("\nendstream\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            // startxref must point at the "xref" keyword, so its offset is read before the table
            // is written.
            int xref = pdf.size();
            // Entry count is the object count plus the free entry for object 0; for two pages that
            // is 8 objects and a count of 9.
            StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            // Each xref entry must be exactly 20 bytes: a 10-digit offset, a 5-digit generation,
            // "n", and a two-char line end (space plus newline).
            for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
            table.append("trailer\n<</Size ").append(offsets.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
            pdf.write(table.toString().getBytes(StandardCharsets.ISO_8859_1));
            // The whole file is built in memory first, because offsets must be known before the
            // table is written; it is then copied to the caller's stream in one go.
            pdf.writeTo(out);
        }
    }

    /**
     * Shared application for all system services and preferences; Robolectric gives each test a
     * fresh one.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LookupServer lookupServer;

    @Before
    public void loaded() {
        // The host keeps static state across tests: the view model factory would still hold an
        // earlier test's Application (with that test's settings).
        ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Loads the device data before any activity is built, since the screens under test read
        // DeviceInfo statics such as widevineLevel.
        DeviceInfo.load(app);
        // Static flag, set before each test because tests build activities directly instead of
        // going through SplashActivity.
        SplashActivity.isLoaded = true;
    }

    @After
    public void stopLookupServer() {
        // Stops the server even when an assertion failed, so its port does not stay open into
        // later tests.
        if (lookupServer != null) lookupServer.stop();
    }

    /**
     * Polls up to 750 times with 20 ms sleeps (about 15 s at most), idling the main looper each
     * round so posted callbacks from background threads run. The final assert fails the test if
     * the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            // Without idling, results posted to the main thread would never be delivered in
            // Robolectric's paused looper mode, and the condition could not turn true.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View root, int id) {
        // Casts to TextView, so the id must name a TextView or subclass; a missing id throws a
        // NullPointerException instead of failing an assert.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- IP lookup

    @Test
    public void ipLookupShowsTheServersAnswerAndTheEmptyStateWhenItIsDown() throws Exception {
        // Local IP lookup server; its URL replaces the default endpoint through the preference
        // below.
        IpLookupServer server = new IpLookupServer();
        // commit() rather than apply(), so the value is written before the activity reads it in
        // setup().
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(IpLookupActivity.URL_PREF, server.url()).commit();
        IpLookupActivity activity = Robolectric.buildActivity(IpLookupActivity.class).setup().get();
        // The cards become visible only once the lookup answer has been bound, so this waits for
        // the network round trip.
        waitFor(() -> activity.findViewById(R.id.linearCards).getVisibility() == View.VISIBLE);
        View root = activity.getWindow().getDecorView();
        assertEquals(app.getString(R.string.ip_lookup), ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // The local server sees the test's own loopback address as the caller's IP, which drives
        // both the IP text and the IPv4 chip.
        assertEquals("127.0.0.1", text(root, R.id.txtIp));
        assertEquals("IPv4", text(root, R.id.txtIpV4Chip));
        // The fields of the range 127.0.0.0-127.255.255.255 in stubs/servers/ip-ranges.tsv.
        assertEquals("Netherlands (NL) \uD83C\uDDF3\uD83C\uDDF1", text(root, R.id.txtCountry));
        assertEquals("Amsterdam", text(root, R.id.txtCity));
        assertEquals("1012", text(root, R.id.txtPostal));
        assertEquals("52.3731", text(root, R.id.txtLatitude));
        assertEquals("Europe/Amsterdam", text(root, R.id.txtTimeZone));
        assertEquals("AS64512", text(root, R.id.txtAsn));
        assertEquals("Loopback Networks", text(root, R.id.txtOperator));

        // With the server stopped, the second activity's request fails, which exercises the error
        // path.
        server.stop();
        IpLookupActivity second = Robolectric.buildActivity(IpLookupActivity.class).setup().get();
        // Waits on the loading flag rather than a view, because in the failure case no card ever
        // becomes visible.
        waitFor(() -> !second.loading);
        assertEquals(View.VISIBLE, second.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.linearCards).getVisibility());
    }

    // ---- Wi-Fi analyzer

    static ScanResult scanResult(String ssid, String bssid, int level, int frequency, int standard) {
        // The capability string is fixed for every result; only ssid, bssid, signal level in dBm
        // and frequency in MHz vary.
        ScanResult result = ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", level, frequency);
        // The wifi standard and WifiSsid setters are hidden API, so they are called by reflection;
        // standard is passed as the raw ScanResult constant, and the Office result's 6 is later
        // expected to show as "Wi-Fi 6".
        ReflectionHelpers.callInstanceMethod(result, "setWifiStandard", ClassParameter.from(int.class, standard));
        ReflectionHelpers.callInstanceMethod(result, "setWifiSsid",
                ClassParameter.from(WifiSsid.class, WifiSsid.fromBytes(ssid.getBytes(StandardCharsets.UTF_8))));
        return result;
    }

    /**
     * Wi-Fi and location on, a scan of the Home and Office access points, vendors asked of the
     * stand-in: the analyzer once both are listed.
     */
    private WifiAnalyzerActivity wifiAnalyzer(String homeBssid, String officeBssid) throws Exception {
        // Field rather than local, so the @After method can stop it.
        lookupServer = new LookupServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(WifiScanJob.URL_PREF, lookupServer.macVendorUrl()).commit();
        // Fine location permission, Wi-Fi on and location on are all set before the activity
        // starts, since the analyzer checks them before reading scan results.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        // Home is 2437 MHz at -50 dBm, Office is 5180 MHz at -72 dBm.
        shadowOf(wifi).setScanResults(Arrays.asList(
                scanResult("Home", homeBssid, -50, 2437, 4),
                scanResult("Office", officeBssid, -72, 5180, 6)));
        WifiAnalyzerActivity activity = Robolectric.buildActivity(WifiAnalyzerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerWifi);
        // Three adapter items: row 0 holds the band chips (the filter test clicks chip5ghz inside
        // child 0), followed by one row per network.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    private static void layOut(RecyclerView list) {
        // RecyclerView creates no children until measured and laid out; 1080 by 4000 is tall
        // enough for every row to be bound, so getChildAt finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void wifiAnalyzerListsScanResultsWithBandAndChannelAndTheBandChipFilters() throws Exception {
        WifiAnalyzerActivity activity = wifiAnalyzer("aa:bb:cc:00:00:01", "aa:bb:cc:00:00:02");
        RecyclerView list = activity.findViewById(R.id.recyclerWifi);
        layOut(list);
        assertEquals("Home", text(list.getChildAt(1), R.id.txtSsid));
        // Channel follows from the frequency: (2437 - 2407) / 5 = 6 on 2.4 GHz, and (5180 - 5000)
        // / 5 = 36 on 5 GHz for the next line.
        assertEquals("2.4GHz \u00b7 CH 6 \u00b7 20 MHz", text(list.getChildAt(1), R.id.txtBand));
        assertEquals("5GHz \u00b7 CH 36 \u00b7 20 MHz", text(list.getChildAt(2), R.id.txtBand));
        assertEquals("Wi-Fi 6", text(list.getChildAt(2), R.id.txtStandard));

        // Clicks the 5 GHz chip in the header row; the filtered list keeps the header plus the one
        // 5 GHz network, so the count drops to 2.
        list.getChildAt(0).findViewById(R.id.chip5ghz).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // wifiAdapter.items holds only the networks, without the header row, so index 0 is the
        // first network left after filtering.
        assertEquals("Office", activity.wifiAdapter.items.get(0).ssid);
    }

    @Test
    public void wifiAnalyzerShowsTheVendorOfAKnownPrefixAndNoneForAnUnknownOne() throws Exception {
        // The first BSSID has a prefix the lookup server knows and the second does not, so both
        // the found and the not-found vendor paths run in one scan.
        WifiAnalyzerActivity activity = wifiAnalyzer("3c:28:6d:00:00:01", "aa:bb:cc:00:00:02");
        RecyclerView list = activity.findViewById(R.id.recyclerWifi);
        // Vendors arrive after the list is shown, so this waits for the first item's vendor before
        // laying out the rows.
        waitFor(() -> activity.wifiAdapter.items.get(0).vendor != null);
        layOut(list);
        // A known vendor is appended to the BSSID after a middle dot; the unknown one below shows
        // the BSSID alone.
        assertEquals("3c:28:6d:00:00:01 \u00b7 Google, Inc.", text(list.getChildAt(1), R.id.txtBssid));
        assertEquals("aa:bb:cc:00:00:02", text(list.getChildAt(2), R.id.txtBssid));
        // The answer is cached in the MacVendors preferences under the first three octets in upper
        // case, so later scans need no lookup for that prefix.
        assertEquals("Google, Inc.", app.getSharedPreferences("MacVendors", 0).getString("3C:28:6D", null));
    }

    // ---- Network mapper

    /** Puts the device on a loopback Wi-Fi network: 127.0.0.2/30 with gateway 127.0.0.1. */
    private void loopbackNetwork() throws Exception {
        // Replaces the capabilities and link properties of the shadow's active network, so code
        // that reads the active network sees Wi-Fi with internet.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        // LinkProperties' constructor and its addLinkAddress and addRoute methods are hidden API,
        // hence the reflection.
        LinkProperties link = ReflectionHelpers.callConstructor(LinkProperties.class);
        LinkAddress address = ReflectionHelpers.callConstructor(LinkAddress.class, ClassParameter.from(String.class, "127.0.0.2/30"));
        ReflectionHelpers.callInstanceMethod(link, "addLinkAddress", ClassParameter.from(LinkAddress.class, address));
        RouteInfo route = ReflectionHelpers.callConstructor(RouteInfo.class,
                ClassParameter.from(android.net.IpPrefix.class, null), ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")));
        ReflectionHelpers.callInstanceMethod(link, "addRoute", ClassParameter.from(RouteInfo.class, route));
        shadowOf(cm).setLinkProperties(network, link);
    }

    @Test
    public void networkMapperOnALoopbackNetworkFindsTheStandInHostWithItsWebPortAndUpnpName() throws Exception {
        loopbackNetwork();
        // Local host that answers SSDP and serves a web port on loopback; it is stopped in the
        // finally block even if an assert fails.
        LanHostServer host = new LanHostServer();
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("mapper_ssdp_target", host.ssdpTarget()).putString("mapper_mdns_target", "off").commit();
            NetworkMapperActivity activity = Robolectric.buildActivity(NetworkMapperActivity.class).setup().get();
            // Device and gateway addresses come straight from the link properties set in
            // loopbackNetwork().
            assertEquals("127.0.0.2", text(activity.getWindow().getDecorView(), R.id.txtDeviceValue));
            assertEquals("127.0.0.1", text(activity.getWindow().getDecorView(), R.id.txtGatewayValue));
            activity.findViewById(R.id.btnScan).performClick();
            // The scan runs in the background; the view model's scanState turning into
            // ScanFinished marks the end of the whole scan.
            waitFor(() -> activity.getViewModel().scanState.getValue() instanceof ScanFinished);
            LanDevice found = null;
            for (LanDevice device : activity.getViewModel().devices.getValue()) {
                if (device.ip.equals("127.0.0.1")) found = device;
            }
            // found stays null if the gateway was not listed, which fails here with a
            // NullPointerException.
            assertTrue(found.openPorts.contains(LanHostServer.WEB_PORT));
            assertEquals(LanHostServer.FRIENDLY_NAME, found.upnp.friendlyName);
            // Exactly two devices: the gateway host and this device, the only hosts in the /30.
            assertEquals(2, activity.getViewModel().devices.getValue().size());

            // The host's dialog copies its IP and opens its web page.
            RecyclerView list = activity.findViewById(R.id.recyclerDevices);
            // Lays the list out, as layOut does, so its rows exist and can be clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            // Row 1 is clicked because its dialog is expected to show the gateway's port 8080.
            list.getChildAt(1).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("8080 (HTTP)"));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // The button handlers may post work, so the looper is idled before the clipboard and
            // started intents are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("127.0.0.1", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The positive button starts a view intent for the host's web page, built from the IP
            // and the open web port.
            assertEquals("http://127.0.0.1:8080", shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            // Stops the host in every case, so its sockets do not outlive the test.
            host.stop();
        }
    }

    // ---- Export and PDF

    private ExportActivity exportWith(boolean text, String... sections) {
        // A sticky battery broadcast, so the export's battery section has values; the voltage of
        // 4100 reappears in the report as "4100 mV".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100).putExtra("voltage", 4100));
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class).setup().get();
        for (String key : activity.sections.keySet()) {
            // Sets each checkbox to whether its key was passed in, so every other section is
            // unchecked; a key that is not in sections is ignored.
            activity.sections.get(key).setChecked(Arrays.asList(sections).contains(key));
        }
        ((RadioButton) activity.findViewById(text ? R.id.radioText : R.id.radioPdf)).setChecked(true);
        return activity;
    }

    @Test
    public void htmlExportWithTwoSectionsWritesOnlyThoseSections() throws Exception {
        ExportActivity activity = exportWith(true, "device", "battery");
        activity.htmlReport = true;
        File file = new File(app.getCacheDir(), "report.txt");
        // Called directly with a file URI instead of going through the system document picker, so
        // the export writes into the app's cache folder.
        activity.onDocumentPicked(Uri.fromFile(file));
        waitFor(file::exists);
        // The export button is enabled again only after the write, so waiting on it as well as on
        // the file avoids reading a partly written report.
        waitFor(() -> activity.findViewById(R.id.btnExport).isEnabled());
        String report = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains(app.getString(R.string.Model) + " : " + Build.MODEL));
        assertTrue(report.contains(app.getString(R.string.Voltage) + " : 4100 mV"));
        // A section header is its name followed by a newline and dashes; matching that form keeps
        // a mere mention of the word from counting as the section.
        assertFalse(report.contains(app.getString(R.string.sensors) + "\n----"));
        assertFalse(report.contains(app.getString(R.string.cpu) + "\n----"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowPdfDocument.class)
    public void pdfExportWritesAPdfWithTheReportsPages() throws Exception {
        ExportActivity activity = exportWith(false, "device", "system", "cpu", "memory", "sensors", "apps");
        File file = new File(app.getCacheDir(), "report.pdf");
        activity.onDocumentPicked(Uri.fromFile(file));
        // The file can exist before it has content, so the test waits for a non-zero length as
        // well as the re-enabled button.
        waitFor(() -> file.length() > 0 && activity.findViewById(R.id.btnExport).isEnabled());
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        // "/Type/Page/" matches each page object ("/Type/Page/Parent...") but not the page tree,
        // which is written "/Type/Pages/"; the -1 limit keeps trailing parts, so the split gives
        // occurrences plus one.
        int pages = pdf.split("/Type/Page/", -1).length - 1;
        // Six sections give at least three pages; the count is in the failure message.
        assertTrue("pages: " + pages, pages >= 3);
        // Poppler (Debian's poppler-utils) renders the first page.
        if (new File("/usr/bin/pdftoppm").exists()) {
            File png = new File(app.getCacheDir(), "page");
            // Renders only page 1 at 30 dpi into a single PNG named page.png; the step is skipped
            // when the renderer is not installed.
            Process render = new ProcessBuilder("/usr/bin/pdftoppm", "-png", "-r", "30", "-f", "1", "-l", "1", "-singlefile",
                    file.getAbsolutePath(), png.getAbsolutePath()).start();
            // Exit code 0 means the renderer parsed the file, which checks the xref offsets and
            // object layout the shadow wrote.
            assertEquals(0, render.waitFor());
            assertTrue(new File(png.getAbsolutePath() + ".png").length() > 0);
        }
    }

    @Test
    public void fileProviderServesAnExportedReport() throws Exception {
        ExportActivity activity = exportWith(true, "device");
        activity.htmlReport = true;
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // As on a device, the public Download folder is in the external storage folder.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // The Download folder may not exist on the host, and the export cannot create a file
        // without it.
        downloads.mkdirs();
        File file = new File(downloads, "Device Info Report.txt");
        activity.onDocumentPicked(Uri.fromFile(file));
        waitFor(() -> file.length() > 0 && activity.findViewById(R.id.btnExport).isEnabled());
        // The link the Open button of the export dialog gives below Android 10.
        Uri uri = FileProvider.getUriForFile(activity, DeviceInfoFileProvider.AUTHORITY, file);
        // The URI must use the content scheme, meaning FileProvider mapped the path instead of
        // rejecting it.
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Reading back through the content resolver must give the same bytes as the file on
            // disk.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    // ---- Share report

    private View openShareSheet(ReportServer server) {
        FeatureInfo vulkan = new FeatureInfo();
        vulkan.name = PackageManager.FEATURE_VULKAN_HARDWARE_VERSION;
        // Vulkan version layout with the major version shifted by 22 and the minor by 12, here
        // major 1 and minor 3.
        vulkan.version = (1 << 22) | (3 << 12);
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(vulkan);
        // The host's MediaDrm answers no property values.
        if (DeviceInfo.widevineLevel == null) DeviceInfo.widevineLevel = "";
        // Empty values are set only where load left them null, so real values are never
        // overwritten.
        if (DeviceInfo.hdcpVersion == null) DeviceInfo.hdcpVersion = "";
        // The Web preferences are seeded with cached and verified set to "true" before the
        // activity starts.
        app.getSharedPreferences("Web", 0).edit().putString("cached", "true").putString("verified", "true").commit();
        // Share reports are posted to the local report server set here.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ShareReportUpdater.URL_PREF, server.url()).commit();
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class).setup().get();
        activity.findViewById(R.id.btnShareReport).performClick();
        // Idling lets the fragment transaction that shows the bottom sheet commit, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("BottomShare");
        // requireView throws if the sheet has no view yet, which would point to the transaction
        // not having run.
        View view = sheet.requireView();
        // Starts the upload; callers wait on the sheet's views for the outcome.
        view.findViewById(R.id.btnShareCreate).performClick();
        return view;
    }

    @Test
    public void shareReportPostsToTheServerShowsTheLinkAndCopiesIt() throws Exception {
        ReportServer server = new ReportServer();
        try {
            View sheet = openShareSheet(server);
            // The copy button becomes visible only after the server accepted the report.
            waitFor(() -> sheet.findViewById(R.id.btnShareCopy).getVisibility() == View.VISIBLE);
            // The expected link is the server's port plus the id it stored; reports holds exactly
            // one key after a single successful post.
            String link = "http://127.0.0.1:" + Uri.parse(server.url()).getPort() + "/r/" + server.reports.keySet().iterator().next();
            assertEquals(link, text(sheet, R.id.textShareLink));
            sheet.findViewById(R.id.btnShareCopy).performClick();
            ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
            assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefusedReportShowsTheErrorState() throws Exception {
        ReportServer server = new ReportServer();
        // A device without a model makes the report malformed, and the server refuses it.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "");
        try {
            View sheet = openShareSheet(server);
            // The error text becomes visible once the server refuses the post.
            waitFor(() -> sheet.findViewById(R.id.textShareError).getVisibility() == View.VISIBLE);
            assertEquals(app.getString(R.string.share_report_failed), text(sheet, R.id.textShareError));
            // After a failure, the create button's label changes to the try-again text, so the
            // user can retry.
            assertEquals(app.getString(R.string.try_again), ((TextView) sheet.findViewById(R.id.btnShareCreate)).getText().toString());
            // An empty reports map confirms the server kept nothing from the refused post.
            assertTrue(server.reports.isEmpty());
        } finally {
            server.stop();
        }
    }
}
