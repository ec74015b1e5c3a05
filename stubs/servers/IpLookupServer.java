/*
 * Stand-in for the online IP-geolocation service that IpLookupActivity asks (GET .../geoip).
 * A small HTTP server on 127.0.0.1 that answers with the JSON fields the activity reads, computed
 * from the request: "ip" is the caller's own address, "asn" comes from that address's last byte,
 * and the place fields say that the address is on this machine. Start it, point the setting
 * IpLookupActivity.URL_PREF at url(), stop it to see the error state.
 */
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class IpLookupServer {
    private final HttpServer server;

    public IpLookupServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/geoip", exchange -> {
            InetAddress caller = exchange.getRemoteAddress().getAddress();
            byte[] raw = caller.getAddress();
            byte[] body;
            try {
                body = new JSONObject()
                        .put("ip", caller.getHostAddress())
                        .put("country_code", "ZZ")
                        .put("country", caller.isLoopbackAddress() ? "This machine" : "Unknown")
                        .put("region", "Loopback")
                        .put("city", caller.getHostName())
                        .put("postal_code", String.valueOf(raw[raw.length - 1] & 0xFF))
                        .put("latitude", 0.0)
                        .put("longitude", 0.0)
                        .put("timezone", TimeZone.getDefault().getID())
                        .put("asn", String.valueOf(64512 + (raw[raw.length - 1] & 0xFF)))
                        .put("organization", "Local stand-in")
                        .toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/geoip";
    }

    public void stop() {
        server.stop(0);
    }
}
