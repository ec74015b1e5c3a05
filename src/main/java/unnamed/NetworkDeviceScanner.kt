package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.preference.PreferenceManager
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/** The address, prefix length and gateway of the network to scan. */
class ScanConfig(@JvmField val ipAddress: String?, @JvmField val prefixLength: Int, @JvmField val gateway: String?)

/** Limits how many of one kind of job run at once. */
class JobHandle(permits: Int) : Semaphore by Semaphore(permits)

/** How many hosts the discovery phase has finished. */
class ProbeState {
    @JvmField val scanned = AtomicInteger()
}

object AddressUtils {
    @JvmStatic
    fun ipToLong(ip: String): Long = ip.split('.').fold(0L) { acc, part -> (acc shl 8) or (part.toLong() and 0xFF) }

    @JvmStatic
    fun longToIp(value: Long): String = "${(value shr 24) and 0xFF}.${(value shr 16) and 0xFF}.${(value shr 8) and 0xFF}.${value and 0xFF}"
}

/**
 * State of one scan: the devices found so far (by IP) and the discovery traffic. Every address it
 * contacts comes from the scanned network; the two multicast discoveries (SSDP and mDNS) go to the
 * targets in the settings "mapper_ssdp_target" and "mapper_mdns_target" (host:port, or "off"),
 * whose defaults are the standard multicast groups.
 */
class NetworkDeviceScanner(
    @JvmField val context: Context,
    @JvmField val config: ScanConfig,
    @JvmField val onProgress: (DiscoveryPhase, Int, Int) -> Unit,
    private val onChanged: (LanDevice) -> Unit,
) {
    @JvmField val cache: CoroutineDispatcher = Dispatchers.IO
    @JvmField val devices = LinkedHashMap<String, LanDevice>()
    @JvmField val devicesLock = Any()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    @JvmField val ssdpTarget: InetSocketAddress? = target(prefs.getString("mapper_ssdp_target", "239.255.255.250:1900"))
    @JvmField val mdnsTarget: InetSocketAddress? = target(prefs.getString("mapper_mdns_target", "224.0.0.251:5353"))

    /** Applies action to the device at ip (a new, empty entry when there is none yet). */
    fun updateDevice(ip: String, action: (LanDevice) -> Any?) {
        val updated = synchronized(devicesLock) {
            val current = devices[ip] ?: LanDevice(ip, AddressUtils.ipToLong(ip), null, null, LinkedHashSet<Int>(),
                ip == config.gateway, false, LinkedHashSet<String>(), null, false, null, null, false, null, null, null)
            (action(current) as LanDevice).also { devices[ip] = it }
        }
        onChanged(updated)
    }

    /**
     * SSDP M-SEARCH to the SSDP target; each answer with a LOCATION header is passed on with it and
     * its SERVER header.
     */
    fun discoverSsdp(targets: Set<Long>, ip: String, isActive: () -> Boolean, onResponse: (String, String, String?) -> Unit) {
        val query = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\n" +
            "ST: upnp:rootdevice\r\n\r\n").toByteArray()
        discover(ssdpTarget ?: return, query, targets, ip, isActive) { from, packet ->
            val headers = String(packet.data, 0, packet.length).split("\r\n").mapNotNull { line ->
                val colon = line.indexOf(':')
                if (colon > 0) line.substring(0, colon).trim().lowercase() to line.substring(colon + 1).trim() else null
            }.toMap()
            headers["location"]?.let { onResponse(from, it, headers["server"]) }
        }
    }

    /** mDNS query for the advertised service types, sent to the mDNS target; each answer's records are passed on. */
    fun discoverMdns(targets: Set<Long>, ip: String, isActive: () -> Boolean, onResponse: (String, List<DnsRecord>) -> Unit) {
        val query = DnsCache.buildQuery(listOf("_services._dns-sd._udp.local") + DnsCache.serviceTypes.map { "$it.local" })
        discover(mdnsTarget ?: return, query, targets, ip, isActive) { from, packet ->
            onResponse(from, DnsCache.parseRecords(packet.length, packet.data))
        }
    }

    /**
     * The UPnP description at location. Reads friendlyName, manufacturer, modelName and
     * deviceType; null when it has none of them.
     */
    fun fetchDeviceDescription(address: String, location: String, server: String?): UpnpDevice? {
        val connection = URL(location).openConnection() as HttpURLConnection
        connection.connectTimeout = 1500
        connection.readTimeout = 1500
        val xml = try {
            connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
        fun tag(name: String) = Regex("<$name>\\s*([^<]*?)\\s*</$name>").find(xml)?.groupValues?.get(1)?.takeIf { it.isNotBlank() }
        val device = UpnpDevice(tag("friendlyName"), tag("manufacturer"), tag("modelName"), tag("deviceType"))
        return if (device.friendlyName == null && device.manufacturer == null && device.modelName == null && device.deviceType == null) null else device
    }

    companion object {
        private fun target(value: String?): InetSocketAddress? {
            if (value == null || value == "off") return null
            val colon = value.lastIndexOf(':')
            if (colon <= 0) return null
            return InetSocketAddress(InetAddress.getByName(value.substring(0, colon)), value.substring(colon + 1).toInt())
        }

        /** Sends query to target and, for about two seconds, passes on each answer from another address of the scanned network. */
        private fun discover(target: InetSocketAddress, query: ByteArray, targets: Set<Long>, ip: String, isActive: () -> Boolean,
                             onAnswer: (String, DatagramPacket) -> Unit) {
            DatagramSocket().use { socket ->
                socket.send(DatagramPacket(query, query.size, target))
                val deadline = SystemClock.elapsedRealtime() + 2000
                val buffer = ByteArray(9000)
                while (isActive()) {
                    val left = deadline - SystemClock.elapsedRealtime()
                    if (left <= 0) break
                    socket.soTimeout = left.toInt()
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        break
                    }
                    val from = packet.address.hostAddress
                    if (from != null && from != ip && AddressUtils.ipToLong(from) in targets) onAnswer(from, packet)
                }
            }
        }
    }
}

/** Discovery of one host: reachability, then the ports DeviceFingerprints names; found hosts get a name lookup. */
class HostProbe(
    private val host: Long,
    private val queue: JobHandle,
    private val scanner: NetworkDeviceScanner,
    private val probeQueue: JobHandle,
    private val lock: Any,
    private val found: AtomicInteger,
    private val hosts: List<Long>,
    private val ip: String,
    private val hostJobs: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val total: AtomicInteger,
    private val scope: CoroutineScope,
    private val nameQueue: JobHandle,
    private val done: AtomicInteger,
    private val finished: AtomicBoolean,
    private val probeState: ProbeState,
    private val results: ArrayList<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val address = AddressUtils.longToIp(host)
        queue.withPermit {
            coroutineScope {
                val latency = (HostDiscoveryProbe(DnsCache, address, null, 2) as suspend (CoroutineScope) -> Any?).invoke(this) as Long?
                val ports = DeviceFingerprints.portServiceNames.keys.map { port ->
                    async { probeQueue.withPermit { if (isOpen(address, (port as Number).toInt())) (port as Number).toInt() else null } }
                }.awaitAll().filterNotNull()
                if (latency != null || ports.isNotEmpty()) {
                    synchronized(lock) { results.add(address) }
                    found.incrementAndGet()
                    // Only latencyMs and openPorts change.
                    scanner.updateDevice(address) { LanDevice.copy(it, null, latency, LinkedHashSet(ports), null, null, false, null, null, false, null, null, null, 65511) }
                    SubnetScan.queueAddress(ip, hostJobs, total, scope, scanner, nameQueue, done, finished, address)
                }
            }
        }
        scanner.onProgress(DiscoveryPhase.DISCOVERY, probeState.scanned.incrementAndGet(), hosts.size)
    }

    private fun isOpen(address: String, port: Int): Boolean = try {
        Socket().use { it.connect(InetSocketAddress(address, port), 500) }
        true
    } catch (e: Exception) {
        false
    }
}

/** Names of one host: mDNS (host name, Bonjour services and model) and NetBIOS (Windows name, MAC). */
class NameResolver(
    private val nameQueue: JobHandle,
    private val done: AtomicInteger,
    private val finished: AtomicBoolean,
    private val scanner: NetworkDeviceScanner,
    private val total: AtomicInteger,
    private val address: String,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        nameQueue.withPermit {
            coroutineScope {
                val mdns = (HostDiscoveryProbe(DnsCache, address, null, 0) as suspend (CoroutineScope) -> Any?).invoke(this) as Pair<String?, ServiceSnapshot>
                val netbios = (HostDiscoveryProbe(DnsCache, address, null, 1) as suspend (CoroutineScope) -> Any?).invoke(this) as NetbiousResult?
                val vendors = scanner.context.getSharedPreferences("MacVendors", Context.MODE_PRIVATE)
                scanner.updateDevice(address) { device ->
                    val merged = mdns.second.mergeInto(device)
                    val mac = netbios?.mac ?: merged.mac
                    val prefix = MacVendorLookup.macPrefix(mac, true)
                    val vendor = prefix?.let { MacVendorLookup.findVendor(vendors, it) }?.let { MacVendorLookup.formatVendor(it) } ?: merged.vendor
                    // The host name, NetBIOS mark, Windows name, MAC and vendor change.
                    LanDevice.copy(merged, mdns.first ?: merged.hostName, null, null, null, null, merged.answersNetBios || netbios != null, null, null,
                        false, netbios?.name ?: merged.windowsName, mac, vendor, 7675)
                }
            }
        }
        val count = done.incrementAndGet()
        if (finished.get()) {
            scanner.onProgress(DiscoveryPhase.NAMES, count, total.get())
        }
    }
}

/** An mDNS answer (DeviceStateCollector variant 1): the answering host gets its services and a name lookup. */
class ScanResultHandler(
    private val scanner: NetworkDeviceScanner,
    private val ip: String,
    private val hostJobs: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val total: AtomicInteger,
    private val scope: CoroutineScope,
    private val nameQueue: JobHandle,
    private val done: AtomicInteger,
    private val finished: AtomicBoolean,
) : (String, List<DnsRecord>) -> Unit {
    override fun invoke(address: String, records: List<DnsRecord>) {
        val acc = ServiceAccumulator()
        DnsCache.applyRecords(records, address, acc::add)
        val snapshot = acc.snapshot()
        scanner.updateDevice(address) { snapshot.mergeInto(it) }
        SubnetScan.queueAddress(ip, hostJobs, total, scope, scanner, nameQueue, done, finished, address)
    }
}

/** The view model's scan job: runs SubnetScan and reports devices and progress while its generation is current. */
class DiscoveryScan(
    private val snapshot: NetworkState,
    private val viewModel: NetworkDiscoveryViewModel,
    private val generation: Int,
    private val startedAt: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val scanner = NetworkDeviceScanner(
            viewModel.getApplication(),
            ScanConfig(snapshot.ipv4Address, snapshot.prefixLength, snapshot.gateway),
            { phase, scanned, total ->
                if (viewModel.generation == generation) viewModel.scanState.postValue(ScanRunning(scanned, total, phase))
            },
            { device ->
                if (viewModel.generation == generation) {
                    viewModel.devicesByAddress[device.ip] = device
                    viewModel.publishDevices()
                }
            },
        )
        withContext(Dispatchers.IO) {
            coroutineScope { SubnetScan(scanner).run(this) }
        }
        if (viewModel.generation == generation) {
            val seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000.0
            viewModel.scanState.postValue(ScanFinished(viewModel.devicesByAddress.size, seconds))
        }
    }
}
