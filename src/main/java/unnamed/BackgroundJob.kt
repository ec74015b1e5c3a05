/*
 * Builds a JSON hardware report for the given Activity as a hand-written suspending block. invoke
 * makes a fresh instance through create and runs invokeSuspend on it. That method has one
 * suspending step, DeviceInfoCollector.collectDeviceProperties. Before that step it saves the
 * partly built root object, the host and the key into the fields, so that a resumed call can carry
 * on where it stopped. After the "system" entry the rest runs without suspending: CPU, memory,
 * display, battery, cameras, connectivity and sensors sections are added to the same root, which
 * becomes the block's result. Several probes are wrapped so that a failure drops a key instead of
 * failing the report.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "MISSING_DEPENDENCY_SUPERCLASS", "EXPOSED_SUPER_CLASS")

package unnamed

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.roundToInt

/**
 * Suspending blocks selected by [kind]; the captured values live in the generic slots.
 */
class BackgroundJob : SuspendLambda, Function2<Any?, Any?, Any?> {
    // Set once the block has reached its suspension point.
    @JvmField var started = false
    /**
     * Chooses the branch in create and invokeSuspend. Only 2 is handled; any other value throws
     * IllegalArgumentException.
     */
    @JvmField val kind: Byte
    /**
     * The fields first to fifth hold what the resumed pass restores. For kind 2, first, fourth and
     * fifth all point at the same root object, second holds the host and third holds the key.
     */
    @JvmField var first: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var second: Any? = null
    @JvmField var fifth: Any? = null
    /**
     * Holds the Activity passed to the constructor; create hands it on to the new instance.
     */
    @JvmField val sixth: Any?

    constructor(host: Activity?, completion: Continuation<Any?>?) : super(2, completion) {
        // This constructor is the only one, and it always sets kind 2, so instances built here
        // always take branch 2.
        kind = 2
        sixth = host
    }

    /**
     * Ignores value and builds a new instance with the same host. Each invoke therefore starts
     * with started false and empty slots.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val captured = sixth
        return when (kind.toInt()) {
            2 -> BackgroundJob(captured as Activity?, completion as Continuation<Any?>)
            else -> throw IllegalArgumentException("BackgroundJob kind $kind")
        }
    }

    /**
     * Starts the body with a successful Unit result. The return is either the finished report or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as BackgroundJob).invokeSuspend(Result.success(Unit))

    /** Runs a suspending call with this block as its continuation; returns COROUTINE_SUSPENDED when it suspends. */
    private fun <T> callSuspend(block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Each branch runs in two passes. The first pass sets started, calls the suspending step and
     * returns the suspend marker if the step parked. The resumed pass takes the step's value from
     * result. getOrThrow rethrows a failed result in either pass.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        val captured = sixth
        val suspended: Any? = COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            2 -> {
                val host: Activity
                val target: JSONObject
                val key: String
                val system: Any?
                val root: JSONObject
                val report: JSONObject
                // True only on re-entry after collectDeviceProperties parked. In that case system
                // is the value the step resumed with, taken from result.
                if (started) {
                    // Restore the values spilled before suspending.
                    root = fifth as JSONObject
                    key = third as String
                    target = fourth as JSONObject
                    host = second as Activity
                    report = first as JSONObject
                    result.getOrThrow()
                    system = result.getOrThrow()
                } else {
                    // In the first pass a failed starting result is rethrown before any work is
                    // done.
                    result.getOrThrow()
                    root = JSONObject()
                    host = captured as Activity
                    root.put("schema", 1)
                    root.put("app", JSONObject().put("version", "3.4.4.7"))
                    val device = JSONObject()
                    device.put("brand", Build.BRAND)
                    device.put("codename", Build.DEVICE)
                    device.put("model", Build.MODEL)
                    device.put("manufacturer", Build.MANUFACTURER)
                    device.put("board", Build.BOARD)
                    device.put("hardware", Build.HARDWARE)
                    root.put("device", device)
                    // The values are spilled and started is set before the call, because a
                    // suspension returns from this method and every local is lost.
                    first = root
                    second = host
                    fourth = root
                    key = "system"
                    third = "system"
                    fifth = root
                    started = true
                    // callSuspend passes this object as the continuation, so a later resume
                    // re-enters invokeSuspend and takes the restore branch.
                    system = callSuspend { DeviceInfoCollector.collectDeviceProperties(host) }
                    if (system === suspended) {
                        return suspended
                    }
                    report = root
                    target = root
                }
                // Both passes meet here with key always "system".
                root.put(key, system)

                val cpu = JSONObject()
                if (Build.VERSION.SDK_INT >= 31) {
                    // The SoC fields need API 31. trim drops the joining space when both parts are
                    // empty: "" + " " + "" becomes "", which is skipped. A plain "unknown" in any
                    // case is also skipped.
                    val soc = (Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL).trim()
                    if (soc.isNotBlank() && !soc.equals("unknown", true)) {
                        cpu.put("soc_code", soc)
                    }
                }
                val abis = Build.SUPPORTED_ABIS
                val abiList = abis.toList()
                cpu.put("abis", JSONArray(abiList))
                cpu.put("cores", Runtime.getRuntime().availableProcessors())
                // listFiles gives null when the directory can't be listed. The regex accepts cpu0
                // or cpu12 but not cpufreq or cpuidle.
                val cpuDirs = File("/sys/devices/system/cpu/").listFiles { f -> f.name.matches(Regex("cpu[0-9]+")) }
                val clusters: JSONArray?
                if (cpuDirs != null) {
                    // Number of cores per (min, max) frequency pair.
                    val counts = LinkedHashMap<Any, Int>()
                    for (dir in cpuDirs) {
                        try {
                            // The files hold kHz, and integer division by 1000 gives MHz, so
                            // 2841600 becomes 2841. A missing file or text that is not a number
                            // throws, which skips this core.
                            val maxMhz = Integer.parseInt(
                                File(dir, "cpufreq/cpuinfo_max_freq").readText().trim()
                            ) / 1000
                            val minMhz = Integer.parseInt(
                                File(dir, "cpufreq/cpuinfo_min_freq").readText().trim()
                            ) / 1000
                            val pair = Pair(minMhz, maxMhz)
                            // The lookup uses a new pair, so grouping depends on Pair
                            // equality. Cores with the same min and max add to one count.
                            val previous = counts[Pair(minMhz, maxMhz)]
                            counts[pair] = (previous ?: 0) + 1
                        } catch (e: Throwable) {
                            // Cores without readable frequencies are skipped.
                        }
                    }
                    // Entries are sorted by max MHz, then min MHz, ascending. For example, four
                    // cores at (300,1800), three at (710,2419) and one at (844,2841) give three
                    // cluster objects in that order.
                    if (counts.isNotEmpty()) {
                        clusters = JSONArray()
                        val entries = counts.entries
                        @Suppress("UNCHECKED_CAST")
                        val sorted = entries.sortedWith(compareBy({ (it.key as Pair<*, *>).second as Int }, { (it.key as Pair<*, *>).first as Int }))
                        for (entry in sorted) {
                            val pair = entry.key as Pair<*, *>
                            val count = entry.value as Int
                            clusters.put(
                                JSONObject().put("count", count)
                                    .put("min_mhz", (pair.first as Number).toInt())
                                    .put("max_mhz", (pair.second as Number).toInt())
                            )
                        }
                    } else {
                        clusters = null
                    }
                } else {
                    clusters = null
                }
                if (clusters != null) {
                    cpu.put("clusters", clusters)
                }
                val gpu = JSONObject()
                val renderer = DeviceInfo.gpuRenderer
                // putOpt with a null value writes no key, so blank strings are left out. putOpt
                // returns the same object, so withRenderer, withVendor and gpuInfo are all gpu.
                val withRenderer = gpu.putOpt("renderer", if (renderer.isBlank()) null else renderer)
                val vendor = DeviceInfo.gpuVendor
                val withVendor = withRenderer.putOpt("vendor", if (vendor.isBlank()) null else vendor)
                val glVersion = DeviceInfo.openGlVersion
                val gpuInfo = withVendor.putOpt("gl_version", if (glVersion.isBlank()) null else glVersion)
                // The gpu object is nested inside the cpu section, and only when at least one of
                // its three keys was written.
                if (gpuInfo.length() > 0) {
                    cpu.put("gpu", gpuInfo)
                }
                target.put("cpu", cpu)

                val memory = JSONObject()
                val ramMb = DeviceInfo.totalRamMb
                // A value of zero or below is taken as unknown, and the key is omitted.
                if (ramMb > 0.0) {
                    memory.put("ram_total_mb", ramMb.roundToInt())
                }
                val storageGb = DeviceInfo.totalStorageGb
                if (storageGb > 0.0) {
                    // Rounds to one decimal place: 118.26 becomes 1182.6, then 1183, then 118.3.
                    memory.put("storage_total_gb", (storageGb * 10.0).roundToInt() / 10.0)
                }
                target.put("memory", memory)

                // When getDisplayInfo throws, display is null and putOpt leaves the key out.
                // Cameras and sensors below follow the same pattern.
                val display: Any? = try {
                    DeviceInfoCollector.getDisplayInfo(host)
                } catch (e: Throwable) {
                    null
                }
                target.putOpt("display", display)

                // A null receiver only reads the last sticky battery broadcast, which can be null.
                val batteryStatus = host.registerReceiver(
                    null,
                    IntentFilter("android.intent.action.BATTERY_CHANGED")
                )
                val battery = JSONObject()
                if (batteryStatus != null) {
                    var technology = batteryStatus.getStringExtra("technology")
                    if (technology != null) {
                        if (technology.isBlank()) {
                            technology = null
                        }
                        if (technology != null) {
                            battery.put("technology", technology)
                        }
                    }
                }
                // Text that is not a number yields null, and the capacity is skipped.
                val capacity = DeviceInfo.batteryCapacity.toDoubleOrNull()
                if (capacity != null) {
                    val mah = capacity.roundToInt()
                    var plausible: Number? = mah
                    // Only 500 to 30000 mAh inclusive is kept. For example, 4500.4 rounds to 4500
                    // and is stored, while 300 is dropped.
                    if (500 > mah || mah >= 30001) {
                        plausible = null
                    }
                    if (plausible != null) {
                        battery.put("capacity_mah", plausible.toInt())
                    }
                }
                // An empty battery object is replaced with null, so the "battery" key is left out.
                target.putOpt("battery", if (battery.length() <= 0) null else battery)

                val cameras: Any? = try {
                    DeviceInfoCollector.collectCameraInfo(host)
                } catch (e: Throwable) {
                    null
                }
                target.putOpt("cameras", cameras)

                val connectivity = JSONObject()
                val packageManager = host.packageManager
                // The Wi-Fi manager is fetched through the application context, while Bluetooth
                // and NFC use the Activity itself.
                val wifiService = host.applicationContext.getSystemService("wifi")
                val wifiManager: WifiManager? = if (wifiService is WifiManager) wifiService else null
                val bluetoothService = host.getSystemService("bluetooth")
                val bluetoothManager: BluetoothManager? =
                    if (bluetoothService is BluetoothManager) bluetoothService else null
                val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter
                val nfcService = host.getSystemService("nfc")
                val nfcManager: NfcManager? = if (nfcService is NfcManager) nfcService else null
                val nfcAdapter: NfcAdapter? = nfcManager?.defaultAdapter
                val standard = DeviceInfo.wifiStandard
                // Only values that start with "Wi-Fi" or equal "WiGig" are kept; anything else
                // omits the key.
                val wifiStandard =
                    if (!standard.startsWith("Wi-Fi") && standard != "WiGig") null else standard
                if (wifiStandard != null) {
                    connectivity.put("wifi_standard", wifiStandard)
                }
                if (wifiManager != null) {
                    try {
                        connectivity.put("wifi_5ghz", wifiManager.is5GHzBandSupported())
                    } catch (e: Throwable) {
                        // Left out when the query fails.
                    }
                    // The 6 GHz query needs API 30 and has its own try, so its failure does not
                    // remove wifi_5ghz.
                    if (Build.VERSION.SDK_INT >= 30) {
                        try {
                            connectivity.put("wifi_6ghz", wifiManager.is6GHzBandSupported())
                        } catch (e: Throwable) {
                            // Left out when the query fails.
                        }
                    }
                }
                // wifi_direct is always written. It is false both when there is no manager and
                // when the query throws.
                val p2p = try {
                    wifiManager != null && wifiManager.isP2pSupported()
                } catch (e: Throwable) {
                    false
                }
                connectivity.put("wifi_direct", p2p)
                connectivity.put("bluetooth", packageManager.hasSystemFeature("android.hardware.bluetooth"))
                connectivity.put("ble", packageManager.hasSystemFeature("android.hardware.bluetooth_le"))
                if (bluetoothAdapter != null) {
                    try {
                        // The PHY and LE audio queries share one try. If one throws, the keys
                        // after it in this block are not written.
                        connectivity.put("le_2m_phy", bluetoothAdapter.isLe2MPhySupported())
                        connectivity.put("le_coded_phy", bluetoothAdapter.isLeCodedPhySupported())
                        if (Build.VERSION.SDK_INT >= 33) {
                            // 10 and 11 are BluetoothStatusCodes.FEATURE_SUPPORTED / FEATURE_NOT_SUPPORTED.
                            when (bluetoothAdapter.isLeAudioSupported()) {
                                10 -> connectivity.put("le_audio", true)
                                11 -> connectivity.put("le_audio", false)
                                else -> connectivity.put("le_audio", false)
                            }
                        }
                    } catch (e: Throwable) {
                        // Left out when the query fails.
                    }
                }
                connectivity.put("nfc", packageManager.hasSystemFeature("android.hardware.nfc"))
                // Secure NFC is queried only on API 29 and above, and only when a default adapter
                // exists.
                if (nfcAdapter != null && Build.VERSION.SDK_INT >= 29) {
                    try {
                        connectivity.put("secure_nfc", nfcAdapter.isSecureNfcSupported())
                    } catch (e: Throwable) {
                        // Left out when the query fails.
                    }
                }
                // The feature flags are always written as booleans, whatever the system services
                // returned above.
                connectivity.put("uwb", packageManager.hasSystemFeature("android.hardware.uwb"))
                connectivity.put("usb_host", packageManager.hasSystemFeature("android.hardware.usb.host"))
                target.put("connectivity", connectivity)

                val sensors: Any? = try {
                    DeviceInfoCollector.getSensorInfo(host)
                } catch (e: Throwable) {
                    null
                }
                target.putOpt("sensors", sensors)
                // report is the same object as root, so every section added above is in the
                // returned value.
                report
            }
            else -> throw IllegalArgumentException("BackgroundJob kind $kind")
        }
    }
}
