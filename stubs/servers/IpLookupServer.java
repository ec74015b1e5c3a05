/*
 * Stand-in for the online IP-geolocation service that IpLookupActivity asks (GET .../geoip).
 * A small HTTP server on 127.0.0.1 that looks the caller's own address up in the address ranges
 * of stubs/servers/ip-ranges.tsv and answers "ip" with the fields of the range it falls in; an
 * address in no range is answered with HTTP 404 and {"error": "not found"}. Start it, point the
 * setting IpLookupActivity.URL_PREF at url(), stop it to see the error state.
 */
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class IpLookupServer {
    private static final String[] FIELDS = {"country_code", "country", "region", "city", "postal_code", "latitude",
            "longitude", "timezone", "asn", "organization"};
    private final HttpServer server;
    /** The data file's rows, split at tabs: first and last address, then the FIELDS. */
    private final List<String[]> ranges = new ArrayList<>();

    public IpLookupServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs", "servers", "ip-ranges.tsv"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) ranges.add(line.split("\t"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/geoip", exchange -> {
            InetAddress caller = exchange.getRemoteAddress().getAddress();
            String[] range = rangeOf(caller);
            int status = range == null ? 404 : 200;
            byte[] body;
            try {
                JSONObject answer = new JSONObject();
                if (range == null) {
                    answer.put("error", "not found");
                } else {
                    answer.put("ip", caller.getHostAddress());
                    for (int i = 0; i < FIELDS.length; i++) answer.put(FIELDS[i], range[i + 2]);
                    // The coordinates are numbers.
                    answer.put("latitude", Double.parseDouble(range[7])).put("longitude", Double.parseDouble(range[8]));
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The row whose first..last addresses (of the same family) hold the address, or null. */
    private String[] rangeOf(InetAddress address) throws IOException {
        byte[] raw = address.getAddress();
        BigInteger value = new BigInteger(1, raw);
        for (String[] range : ranges) {
            byte[] first = InetAddress.getByName(range[0]).getAddress();
            byte[] last = InetAddress.getByName(range[1]).getAddress();
            if (first.length == raw.length && new BigInteger(1, first).compareTo(value) <= 0
                    && value.compareTo(new BigInteger(1, last)) <= 0) {
                return range;
            }
        }
        return null;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/geoip";
    }

    public void stop() {
        server.stop(0);
    }
}
