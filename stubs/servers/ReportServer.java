/*
 * Stand-in for the online report service that the share sheet posts to
 * (ShareReportUpdater: POST .../web-services/report.php with the report JSON).
 * A small HTTP server on 127.0.0.1: it stores a well-formed report (a JSON object with
 * "schema" 1 and a "device" object naming its "model") and answers {"url": link}, the link
 * computed from the report's content; GET on that link returns the stored report. A malformed
 * post is refused with HTTP 400 and {"error": "malformed"}. Point the setting
 * ShareReportUpdater.URL_PREF at url().
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportServer {
    private final HttpServer server;
    /** Stored reports by id. */
    public final Map<String, String> reports = new ConcurrentHashMap<>();

    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/web-services/report.php", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String model = null;
            try {
                JSONObject report = new JSONObject(body);
                JSONObject device = report.optJSONObject("device");
                if (report.optInt("schema") == 1 && device != null && !device.optString("model").trim().isEmpty()) {
                    model = device.optString("model").trim();
                }
            } catch (JSONException e) {
                // malformed
            }
            if (!"POST".equals(exchange.getRequestMethod()) || model == null) {
                send(exchange, 400, "{\"error\":\"malformed\"}");
                return;
            }
            String id = model.toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + sha256(body).substring(0, 10);
            reports.put(id, body);
            send(exchange, 200, "{\"url\":\"" + base() + "/r/" + id + "\"}");
        });
        server.createContext("/r/", exchange -> {
            String report = reports.get(exchange.getRequestURI().getPath().substring(3));
            send(exchange, report == null ? 404 : 200, report == null ? "{\"error\":\"removed\"}" : report);
        });
        server.start();
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String url() {
        return base() + "/web-services/report.php";
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
