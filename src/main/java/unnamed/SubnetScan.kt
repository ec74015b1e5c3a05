/*
 * Scans the IPv4 subnet around this device's address, probing each other host in its own coroutine
 * and queuing name lookups for the addresses it learns. Two background coroutines start first on
 * the scanner's cache context. The run then waits for every host probe, queues the gateway, waits
 * for the first background job if it is still active, and finally sets finished. The counters
 * total and done, the hostJobs set and the finished flag are handed to every helper, so all of
 * them share one count of queued and completed lookups.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class SubnetScan(
    private val scanner: NetworkDeviceScanner,
) {
    suspend fun run(scope: CoroutineScope) {
        val ip = scanner.config.ipAddress ?: return
        val selfAddress = AddressUtils.ipToLong(ip)
        // Subnet mask from the prefix length, clamped to /24../30
        val mask = (0xFFFFFFFFL shl (32 - scanner.config.prefixLength.coerceIn(24, 30))) and 0xFFFFFFFFL
        val network = AddressUtils.ipToLong(ip) and mask
        // For a /30 mask, only two host bits remain, so network+1 and network+2 are the only
        // targets.
        val broadcast = network or (mask.inv() and 0xFFFFFFFFL)
        // Usable host addresses, without the network and broadcast addresses
        val hosts = (network + 1L until broadcast).toList()
        val targets = hosts.toHashSet()
        // This device is listed too, under its own name (a copy with bit 64 clear is marked as this device).
        scanner.updateDevice(ip) { LanDevice.copy(it, DeviceUtils.deviceName(scanner.context), null, null, null, null, false, null, null, false, null, null, null, 65467) }
        val queue = JobHandle(28)
        val nameQueue = JobHandle(16)
        val discoveryQueue = JobHandle(6)
        val found = AtomicInteger()
        val hostJobs = ConcurrentHashMap.newKeySet<String>()
        val total = AtomicInteger()
        val done = AtomicInteger()
        val finished = AtomicBoolean(false)
        val launched = scope.launch(scanner.cache) {
            @Suppress("UNCHECKED_CAST")
            (SyncJobCoroutine(scanner, targets, ip, hostJobs, total, scope, nameQueue, done, finished, discoveryQueue, null)
                as suspend (CoroutineScope) -> Any?).invoke(this)
        }
        scope.launch(scanner.cache) {
            @Suppress("UNCHECKED_CAST")
            (DeviceStateCollector(scanner, targets, ip, hostJobs, total, scope, nameQueue, done, finished, null)
                as suspend (CoroutineScope) -> Any?).invoke(this)
        }
        val probeQueue = JobHandle(96)
        val lock = Any()
        val probeState = ProbeState()
        val results = ArrayList<Any?>()
        // The device's own address is filtered out, so it gets no probe.
        val jobs = hosts.filter { it != selfAddress }.map { host ->
            scope.launch(scanner.cache) {
                HostProbe(
                    host, queue, scanner, probeQueue, lock, found, hosts, ip, hostJobs, total, scope,
                    nameQueue, done, finished, probeState, results,
                ).run()
            }
        }
        // Every probe finishes before the gateway is checked, so the check sees all devices the
        // probes recorded.
        jobs.joinAll()
        val gateway = scanner.config.gateway
        if (gateway != null) {
            val known = synchronized(scanner.devicesLock) {
                scanner.devices.containsKey(gateway)
            }
            // An identity update is issued for a gateway not yet present in devices.
            if (!known) {
                scanner.updateDevice(gateway) { it }
            }
            queueAddress(ip, hostJobs, total, scope, scanner, nameQueue, done, finished, gateway)
        }
        // The UPNP phase is reported as 1 of 1 and awaited only while the first background job is
        // still running.
        if (launched.isActive) {
            scanner.onProgress.invoke(DiscoveryPhase.UPNP, 1, 1)
            launched.join()
        }
        // If lookups are still pending once finished is set, one more NAMES update reports done
        // out of total.
        finished.set(true)
        if (done.get() < total.get()) {
            scanner.onProgress.invoke(DiscoveryPhase.NAMES, done.get(), total.get())
        }
    }

    companion object {
        // Starts a name lookup for an address that is neither our own nor already queued.
        @JvmStatic
        fun queueAddress(
            ip: String,
            hostJobs: ConcurrentHashMap.KeySetView<String, Boolean>,
            total: AtomicInteger,
            scope: CoroutineScope,
            scanner: NetworkDeviceScanner,
            nameQueue: JobHandle,
            done: AtomicInteger,
            finished: AtomicBoolean,
            address: String,
        ) {
            // hostJobs.add returns false for a duplicate, so each address is counted in total and
            // looked up at most once.
            if (address != ip && hostJobs.add(address)) {
                total.incrementAndGet()
                scope.launch(scanner.cache) {
                    NameResolver(nameQueue, done, finished, scanner, total, address).run()
                }
            }
        }
    }
}
