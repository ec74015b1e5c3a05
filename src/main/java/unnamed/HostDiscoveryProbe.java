/*
 * Coroutine body that probes one host in one of three ways picked by kind. Kind 0 sends an mDNS
 * query to port 5353 and gathers a reverse name and advertised service types into a Pair. Kind 1
 * sends a NetBIOS name query to port 137 and returns the parsed reply. Any other kind measures how
 * long InetAddress.isReachable takes. Kind 1 and the reachability kind return null on I/O failure
 * or timeout, while kind 0 returns what it collected. create and invoke build a fresh instance
 * with the same kind for each run.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.MatchResult;

public final class HostDiscoveryProbe extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final DnsCache owner;
    public final String hostName;

    /**
     * Arity 2 matches Function2: invoke takes a scope and a continuation.
     */
    public HostDiscoveryProbe(DnsCache dnsCache, String str, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.owner = dnsCache;
        this.hostName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Kind is preserved, and any value other than 0 or 1 becomes 2, which still takes the
        // default branch below.
        return switch (this.kind) {
            case 0 -> new HostDiscoveryProbe(this.owner, this.hostName, continuation, (byte) 0);
            case 1 -> new HostDiscoveryProbe(this.owner, this.hostName, continuation, (byte) 1);
            default -> new HostDiscoveryProbe(this.owner, this.hostName, continuation, (byte) 2);
        };
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return switch (this.kind) {
            // All three arms do the same thing: build a fresh instance bound to the given
            // continuation and start it with Unit.
            case 0 -> ((HostDiscoveryProbe) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1 -> ((HostDiscoveryProbe) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default -> ((HostDiscoveryProbe) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        String str = this.hostName;
        switch (b) {
            default:
                // Reachability check: round-trip time in milliseconds, or null
                ResultUtils.throwOnFailure(obj);
                Set skipTypes = DnsCache.serviceTypesToSkip;
                // elapsedRealtime is monotonic, so wall-clock changes cannot skew the measurement.
                // For example, a start of 1000 and an end of 1042 give 42. A host unreachable
                // within 700 ms, or a name that cannot be resolved, gives null.
                long startTime = SystemClock.elapsedRealtime();
                try {
                    return !InetAddress.getByName(str).isReachable(700)
                            ? null
                            : Long.valueOf(SystemClock.elapsedRealtime() - startTime);
                } catch (IOException unused) {
                    return null;
                }
            case 1:
                // NetBIOS name query on port 137
                ResultUtils.throwOnFailure(obj);
                Set nameSkipTypes = DnsCache.serviceTypesToSkip;

                try {
                    DatagramSocket dSocket = new DatagramSocket();

                    NetbiousResult nbResult;
                    try {
                        // This is a 600 ms receive timeout: a silent host raises
                        // SocketTimeoutException, an IOException, so the probe returns null.
                        dSocket.setSoTimeout(600);
                        byte[] nbPacket = DnsCache.nullSessionPadding;

                        dSocket.send(new DatagramPacket(nbPacket, nbPacket.length, InetAddress.getByName(str), 137));

                        // Replies longer than 1024 bytes are cut to the buffer, and getLength
                        // gives the bytes actually stored.
                        byte[] buf = new byte[1024];

                        DatagramPacket resp = new DatagramPacket(buf, 1024);


                        dSocket.receive(resp);
                        nbResult = DnsCache.parseNameResponse(resp.getLength(), buf);

                    } catch (Throwable e) {
                        // On any failure the socket is closed with the error kept as primary, and
                        // the error is rethrown. IOExceptions end at the outer catch as null.
                        CloseableKt.closeFinally(dSocket, e);
                        throw e;
                    }
                    dSocket.close();
                    return nbResult;

                } catch (IOException ignored) {
                    return null;
                }
            case 0:
                // mDNS queries for the reverse name and the advertised service types
                ResultUtils.throwOnFailure(obj);
                Set serviceSkipTypes = DnsCache.serviceTypesToSkip;

                String hostName = null;
                ServiceAccumulator acc = new ServiceAccumulator();

                try {
                    DatagramSocket socket = new DatagramSocket();

                    try {
                        List<String> octets = new ArrayList<>(java.util.Arrays.asList(str.split("\\.")));
                        java.util.Collections.reverse(octets);
                        String[] names = new String[]{String.join(".", octets) + ".in-addr.arpa", "_services._dns-sd._udp.local"};
                        Collection queryNames = java.util.Arrays.asList(names);
                        List localNames = new ArrayList(DnsCache.serviceTypes.size());
                        for (Object serviceType : (Iterable) DnsCache.serviceTypes) {
                            localNames.add((String) serviceType + ".local");
                        }

                        // Query order is the reverse name, then the DNS-SD service enumeration
                        // name, then each known service type with ".local" appended, all in one
                        // packet.
                        List allNames = new ArrayList(queryNames);
                        allNames.addAll(localNames);
                        byte[] dnsQueryPacket = DnsCache.buildQuery(allNames);

                        DatagramPacket packet = new DatagramPacket(dnsQueryPacket, dnsQueryPacket.length, InetAddress.getByName(str), 5353);
                        socket.send(packet);
                        // One 600 ms budget covers every reply, not each receive separately.
                        long deadline = SystemClock.elapsedRealtime() + 600L;
                        byte[] buf = new byte[9000];


                        // The loop keeps reading until both a host name and a snapshot label
                        // exist, or the deadline passes.
                        do {
                            long timeRemaining = deadline - SystemClock.elapsedRealtime();
                            // Stopping at zero matters, because setSoTimeout(0) would mean wait
                            // forever.
                            if (timeRemaining <= 0L) {
                                break;
                            }

                            socket.setSoTimeout((int) timeRemaining);

                            DatagramPacket receivePacket = new DatagramPacket(buf, 9000);

                            // A timeout here throws SocketTimeoutException, which leaves the loop
                            // through the outer catch with the data gathered so far.
                            socket.receive(receivePacket);
                            ArrayList newDnsRecords = DnsCache.parseRecords(receivePacket.getLength(), buf);
                            for (Object item : newDnsRecords) {
                                DnsRecord record = (DnsRecord) item;
                                // Only type 12 (PTR) records are read here; every parsed record
                                // still goes to applyRecords below.
                                if (record.type == 12) {
                                    // Locale.ROOT keeps the lowercasing independent of the device
                                    // locale.
                                    String nameAddr = record.name.toLowerCase(Locale.ROOT);
                                    String recordData = record.data;

                                    if (recordData != null) {
                                        if (nameAddr.endsWith(".in-addr.arpa")) {
                                            if (hostName == null) {
                                                // The first non-blank reverse answer wins, minus a
                                                // trailing ".local", so "printer.local" becomes
                                                // "printer". A blank answer leaves hostName null so
                                                // a later packet can still set it.
                                                String newHostName = recordData.endsWith(".local") ? recordData.substring(0, recordData.length() - 6) : recordData;
                                                if (!newHostName.trim().isEmpty()) {
                                                    hostName = newHostName;
                                                } else {
                                                    hostName = null;
                                                }
                                            }
                                        } else if (nameAddr.equals("_services._dns-sd._udp.local")) {
                                            MatchResult match = DnsCache.serviceTypePattern.find(recordData, 0);

                                            // Group 1 of the first pattern match, lowercased, is
                                            // taken as the service name, and no match adds
                                            // nothing.
                                            String servideName = match != null ? match.getGroupValues().get(1).toLowerCase(Locale.ROOT) : null;

                                            if (servideName != null) {
                                                acc.services.add(servideName);
                                            }
                                        }
                                    }
                                }
                            }

                            // Each packet's full record list goes to the cache with the
                            // accumulator before the stop check.
                            DnsCache.applyRecords(newDnsRecords, str, new CacheEntry(acc, (byte) 7));
                        } while (hostName == null || acc.snapshot().label == null);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(socket, e);
                        throw e;
                    }
                    socket.close();
                } catch (IOException ignored) {
                }

                // hostName is null when no usable reverse answer arrived in time.
                return new Pair(hostName, acc.snapshot());
        }
    }
}
