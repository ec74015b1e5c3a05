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

/**
 * Runs one of three probes against hostName, chosen by kind: 0 sends mDNS queries, 1 sends a
 * NetBIOS name query, any other value checks reachability. I/O failures give null results instead
 * of exceptions.
 */
public final class HostDiscoveryProbe extends SuspendLambda implements Function2 {
    public final byte kind;
    public final DnsCache owner;
    public final String hostName;

    public HostDiscoveryProbe(DnsCache dnsCache, String str, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.owner = dnsCache;
        this.hostName = str;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The copy must keep the same kind, or a restarted coroutine would run a different probe.
        return switch (this.kind) {
            case 0 -> new HostDiscoveryProbe(this.owner, this.hostName, continuation, (byte) 0);
            case 1 -> new HostDiscoveryProbe(this.owner, this.hostName, continuation, (byte) 1);
            default -> new HostDiscoveryProbe(this.owner, this.hostName, continuation, (byte) 2);
        };
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.kind) {
            case 0 -> ((HostDiscoveryProbe) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 1 -> ((HostDiscoveryProbe) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            default -> ((HostDiscoveryProbe) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        String str = this.hostName;
        switch (b) {
            default:
                // Reachability check: round-trip time in milliseconds, or null
                Objects2.throwOnFailure(obj);
                Set skipTypes = DnsCache.serviceTypesToSkip;
                long startTime = SystemClock.elapsedRealtime();
                try {
                    // Waits up to 700 ms. elapsedRealtime is monotonic, so a wall-clock change
                    // cannot skew the round-trip time. Unreachable hosts and IOException both give
                    // null.
                    return !InetAddress.getByName(str).isReachable(700)
                            ? null
                            : Long.valueOf(SystemClock.elapsedRealtime() - startTime);
                } catch (IOException unused) {
                    return null;
                }
            case 1:
                // NetBIOS name query on port 137
                Objects2.throwOnFailure(obj);
                Set nameSkipTypes = DnsCache.serviceTypesToSkip;

                try {
                    DatagramSocket dSocket = new DatagramSocket();

                    NetbiousResult nbResult;
                    try {
                        // Gives the reply 600 ms. A timeout throws SocketTimeoutException, which
                        // is an IOException, so the result becomes null.
                        dSocket.setSoTimeout(600);
                        byte[] nbPacket = DnsCache.nullSessionPadding;

                        dSocket.send(new DatagramPacket(nbPacket, nbPacket.length, InetAddress.getByName(str), 137));

                        // Replies longer than 1024 bytes are cut off. The parser gets only the
                        // received length.
                        byte[] buf = new byte[1024];

                        DatagramPacket resp = new DatagramPacket(buf, 1024);


                        dSocket.receive(resp);
                        nbResult = DnsCache.parseNameResponse(resp.getLength(), buf);

                    } catch (Throwable e) {
                        // On failure the socket is closed before the exception goes on. On success
                        // it is closed at the next close call.
                        CloseableUtils.closeFinally(dSocket, e);
                        throw e;
                    }
                    dSocket.close();
                    return nbResult;

                } catch (IOException ignored) {
                    return null;
                }
            case 0:
                // mDNS queries for the reverse name and the advertised service types
                Objects2.throwOnFailure(obj);
                Set serviceSkipTypes = DnsCache.serviceTypesToSkip;

                String hostName = null;
                ServiceAccumulator acc = new ServiceAccumulator();

                try {
                    DatagramSocket socket = new DatagramSocket();

                    try {
                        String[] names = new String[]{CollectionOps.joinToString(CollectionOps.reversed(StringUtils.split(str, new char[]{'.'})), ".", null, null, 0, null, 62) + ".in-addr.arpa", "_services._dns-sd._udp.local"};
                        Collection queryNames = CollectionJoiner.listOf(names);
                        List localNames = new ArrayList(CollectionMapper.collectionSizeOrDefault(DnsCache.serviceTypes, 10));
                        for (Object serviceType : (Iterable) DnsCache.serviceTypes) {
                            localNames.add((String) serviceType + ".local");
                        }

                        List allNames = CollectionOps.plus(queryNames, localNames);
                        byte[] dnsQueryPacket = DnsCache.buildQuery(allNames);

                        // Sent by unicast to the host's mDNS port, not to the multicast group.
                        DatagramPacket packet = new DatagramPacket(dnsQueryPacket, dnsQueryPacket.length, InetAddress.getByName(str), 5353);
                        socket.send(packet);
                        // One 600 ms window covers all replies. Each receive gets only the time
                        // that is left.
                        long deadline = SystemClock.elapsedRealtime() + 600L;
                        byte[] buf = new byte[9000];


                        do {
                            long timeRemaining = deadline - SystemClock.elapsedRealtime();
                            // Stops at the deadline. This check also keeps setSoTimeout from
                            // getting 0, which would mean an infinite wait.
                            if (timeRemaining <= 0L) {
                                break;
                            }

                            socket.setSoTimeout((int) timeRemaining);

                            DatagramPacket receivePacket = new DatagramPacket(buf, 9000);

                            // A timeout here throws. The catch below ends the loop but keeps
                            // whatever hostName and services were collected.
                            socket.receive(receivePacket);
                            ArrayList newDnsRecords = DnsCache.parseRecords(receivePacket.getLength(), buf);
                            for (Object item : newDnsRecords) {
                                DnsRecord record = (DnsRecord) item;
                                // Only PTR records (type 12) are used for the name and the service
                                // list.
                                if (record.type == 12) {
                                    String nameAddr = record.name.toLowerCase(Locale.ROOT);
                                    String recordData = record.data;

                                    if (recordData != null) {
                                        if (StringMatcher.endsWith(nameAddr, ".in-addr.arpa", false)) {
                                            // The first non-blank reverse answer wins. Later
                                            // answers are ignored.
                                            if (hostName == null) {
                                                // For example, "printer.local" becomes "printer". A
                                                // blank remainder leaves hostName null.
                                                String newHostName = StringUtils.removeSuffix(recordData, ".local");
                                                if (!StringUtils.isBlank(newHostName)) {
                                                    hostName = newHostName;
                                                } else {
                                                    hostName = null;
                                                }
                                            }
                                        } else if (nameAddr.equals("_services._dns-sd._udp.local")) {
                                            MatchResult match = DnsCache.serviceTypePattern.find(recordData);

                                            String servideName = match != null ? ((String) ((MatchGroups) match.groupValues()).get(1)).toLowerCase(Locale.ROOT) : null;

                                            if (servideName != null) {
                                                acc.services.add(servideName);
                                            }
                                        }
                                    }
                                }
                            }

                            // Every reply's records go to the cache, including ones not used
                            // above.
                            DnsCache.applyRecords(newDnsRecords, str, new CacheEntry(acc, (byte) 7));
                        } while (hostName == null || acc.snapshot().label == null);
                    } catch (Throwable e) {
                        CloseableUtils.closeFinally(socket, e);
                        throw e;
                    }
                    socket.close();
                } catch (IOException ignored) {
                }

                // Either part may be null or partial when the window closed first.
                return new Pair(hostName, acc.snapshot());
        }
    }
}
