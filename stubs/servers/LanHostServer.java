/*
 * Stand-in for a device on the local network that the network mapper scans: a web page on
 * 127.0.0.1:8080 (a port the mapper probes, so the host is found with an open HTTP port and the
 * Open button), its UPnP description at /desc.xml, and an SSDP responder on a UDP port of
 * 127.0.0.1 that answers an M-SEARCH with that description's LOCATION. Point the setting
 * "mapper_ssdp_target" at ssdpTarget().
 */
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

public final class LanHostServer {
    public static final int WEB_PORT = 8080;
    public static final String FRIENDLY_NAME = "Stand-in Media Hub";

    private final HttpServer web;
    private final DatagramSocket ssdp;

    public LanHostServer() throws IOException {
        web = bindWeb();
        web.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.equals("/desc.xml")
                    ? "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                        + "<deviceType>urn:schemas-upnp-org:device:MediaServer:1</deviceType>"
                        + "<friendlyName>" + FRIENDLY_NAME + "</friendlyName><manufacturer>Example</manufacturer>"
                        + "<modelName>Hub 1</modelName></device></root>"
                    : "<html><body><h1>" + FRIENDLY_NAME + "</h1></body></html>";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.equals("/desc.xml") ? "text/xml" : "text/html");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        web.start();
        ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread ssdpThread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!ssdp.isClosed()) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    ssdp.receive(request);
                    if (!new String(buffer, 0, request.getLength(), StandardCharsets.US_ASCII).startsWith("M-SEARCH")) {
                        continue;
                    }
                    byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: upnp:rootdevice\r\n"
                            + "LOCATION: http://127.0.0.1:" + WEB_PORT + "/desc.xml\r\nSERVER: StandIn/1.0 UPnP/1.0\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII);
                    ssdp.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                } catch (SocketException closed) {
                    return;
                } catch (IOException e) {
                    // next request
                }
            }
        }, "ssdp-stand-in");
        ssdpThread.setDaemon(true);
        ssdpThread.start();
    }

    /** The port is fixed (the mapper probes known ports), so a run that still holds it is waited for. */
    private static HttpServer bindWeb() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), WEB_PORT), 0);
            } catch (java.net.BindException busy) {
                if (attempt == 60) {
                    throw busy;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
    }

    public String ssdpTarget() {
        return "127.0.0.1:" + ssdp.getLocalPort();
    }

    public void stop() {
        ssdp.close();
        web.stop(0);
    }
}
