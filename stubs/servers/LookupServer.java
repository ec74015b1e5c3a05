/*
 * Stand-in for two online lookup services of the app's web services:
 * - the device-details service (StatusViewModel: GET .../web-services/device.php?model=&device=&board=&brand=),
 *   whose answer fills the CPU tab's status card and the "Web" preferences, and which also serves the
 *   Device tab's photo (DeviceInfoCollector.loadDevicePhoto: the same URL with photo=1);
 * - the MAC-vendor service (WifiScanJob: GET .../web-services/mac_vendor.php?prefix=AA:BB:CC), whose
 *   answers fill the "MacVendors" preferences.
 * A small HTTP server on 127.0.0.1 that answers from the data files stubs/devices.tsv (model and brand
 * -> board, market name, SoC, architecture, process, memory type, verified, photo file) and
 * stubs/mac-vendors.tsv (MAC prefix -> vendor name). A device is found by its model or market name and
 * its brand (ignoring case); the answer is JSON with the file's fields and the photo's URL. A prefix
 * is matched whatever its separators and case; the answer is the vendor name as plain text. An unknown
 * device, a device without a photo and an unknown prefix get HTTP 404 with {"error": "not found"}.
 * Point the settings StatusViewModel.URL_PREF at deviceUrl() and WifiScanJob.URL_PREF at macVendorUrl().
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LookupServer {
    private static final File DATA = new File("stubs");
    private static final String NOT_FOUND = "{\"error\":\"not found\"}";
    private final HttpServer server;

    public LookupServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/web-services/device.php", exchange -> {
            Map<String, String> query = query(exchange);
            String[] device = findDevice(query.get("model"), query.get("brand"));
            if (device == null) {
                send(exchange, 404, "application/json", NOT_FOUND.getBytes(StandardCharsets.UTF_8));
            } else if (query.containsKey("photo")) {
                if (device[9].isEmpty()) {
                    send(exchange, 404, "application/json", NOT_FOUND.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(new File(DATA, device[9]).toPath()));
                }
            } else {
                send(exchange, 200, "application/json", details(device).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/web-services/mac_vendor.php", exchange -> {
            String prefix = normalise(query(exchange).get("prefix"));
            String vendor = null;
            for (String[] row : rows("mac-vendors.tsv")) {
                if (normalise(row[0]).equals(prefix)) vendor = row[1];
            }
            send(exchange, vendor == null ? 404 : 200, vendor == null ? "application/json" : "text/plain; charset=utf-8",
                    (vendor == null ? NOT_FOUND : vendor).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/web-services/";
    }

    public String deviceUrl() {
        return base() + "device.php";
    }

    public String macVendorUrl() {
        return base() + "mac_vendor.php";
    }

    public void stop() {
        server.stop(0);
    }

    /** The row of stubs/devices.tsv for this model (or market name) and brand; null if none. */
    private static String[] findDevice(String model, String brand) throws IOException {
        for (String[] row : rows("devices.tsv")) {
            if ((row[0].equalsIgnoreCase(model) || row[3].equalsIgnoreCase(model)) && row[1].equalsIgnoreCase(brand)) {
                return row;
            }
        }
        return null;
    }

    private String details(String[] device) throws IOException {
        try {
            JSONObject answer = new JSONObject().put("model", device[0]).put("brand", device[1]).put("board", device[2])
                    .put("market_name", device[3]).put("soc", device[4]).put("soc_architecture", device[5])
                    .put("soc_process", device[6]).put("memory_type", device[7]).put("verified", Boolean.parseBoolean(device[8]));
            if (!device[9].isEmpty()) {
                answer.put("photo", deviceUrl() + "?model=" + URLEncoder.encode(device[0], StandardCharsets.UTF_8)
                        + "&brand=" + URLEncoder.encode(device[1], StandardCharsets.UTF_8) + "&photo=1");
            }
            return answer.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The data rows of a tab-separated file in stubs/ (the first line names the columns). */
    private static List<String[]> rows(String file) throws IOException {
        List<String> lines = Files.readAllLines(new File(DATA, file).toPath(), StandardCharsets.UTF_8);
        return lines.subList(1, lines.size()).stream().filter(line -> !line.isBlank()).map(line -> line.split("\t", -1)).toList();
    }

    /** "aa-bb-cc", "AABBCC" and "AA:BB:CC" all give "AABBCC". */
    private static String normalise(String prefix) {
        return prefix == null ? "" : prefix.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
