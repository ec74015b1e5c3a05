package unnamed

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * The report JSON that the share sheet posts (kind 2 of the merged suspend blocks kept in
 * src/excluded/java/unnamed/BackgroundJob.kt, which the rest of that file does not need).
 */
class ReportJsonTask(val host: Activity) : suspend (CoroutineScope) -> JSONObject {
    override suspend fun invoke(scope: CoroutineScope): JSONObject {
                val root = JSONObject()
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
                val target = root
                root.put("system", DeviceInfoCollector.collectDeviceProperties(host))

                val cpu = JSONObject()
                if (Build.VERSION.SDK_INT >= 31) {
                    // SOC fields exist from API 31 on. A blank value or "unknown" in any case is
                    // left out.
                    val soc = (Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL).trim()
                    if (soc.isNotBlank() && !soc.equals("unknown", true)) {
                        cpu.put("soc_code", soc)
                    }
                }
                val abis = Build.SUPPORTED_ABIS
                cpu.put("abis", JSONArray(abis.toList()))
                cpu.put("cores", Runtime.getRuntime().availableProcessors())
                val cpuDirs = File("/sys/devices/system/cpu/").listFiles { f -> f.name.matches(Regex("cpu[0-9]+")) }
                val clusters: JSONArray?
                if (cpuDirs != null) {
                    // Number of cores per (min, max) frequency pair.
                    val counts = LinkedHashMap<Pair<Int, Int>, Int>()
                    for (dir in cpuDirs) {
                        try {
                            // sysfs reports kHz, and integer division gives MHz, e.g. 1804800
                            // becomes 1804.
                            val maxMhz = Integer.parseInt(File(dir, "cpufreq/cpuinfo_max_freq").readText().trim()) / 1000
                            val minMhz = Integer.parseInt(File(dir, "cpufreq/cpuinfo_min_freq").readText().trim()) / 1000
                            val pair = Pair(minMhz, maxMhz)
                            // Cores with the same min and max add to one count.
                            counts[pair] = (counts[pair] ?: 0) + 1
                        } catch (e: Throwable) {
                            // Cores without readable frequencies are skipped.
                        }
                    }
                    // clusters is left out when the directory cannot be listed or no core had
                    // readable frequencies.
                    if (counts.isNotEmpty()) {
                        clusters = JSONArray()
                        for (entry in counts.entries.sortedWith(compareBy({ it.key.second }, { it.key.first }))) {
                            clusters.put(
                                JSONObject().put("count", entry.value)
                                    .put("min_mhz", entry.key.first)
                                    .put("max_mhz", entry.key.second)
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
                // putOpt skips a null value, so a blank GPU string leaves its key absent. gpu is
                // added under cpu only if at least one key was set.
                val withRenderer = gpu.putOpt("renderer", if (renderer.isBlank()) null else renderer)
                val vendor = DeviceInfo.gpuVendor
                val withVendor = withRenderer.putOpt("vendor", if (vendor.isBlank()) null else vendor)
                val glVersion = DeviceInfo.openGlVersion
                val gpuInfo = withVendor.putOpt("gl_version", if (glVersion.isBlank()) null else glVersion)
                if (gpuInfo.length() > 0) {
                    cpu.put("gpu", gpuInfo)
                }
                target.put("cpu", cpu)

                val memory = JSONObject()
                val ramMb = DeviceInfo.totalRamMb
                // A zero or negative total counts as unknown and is omitted. memory is still
                // added, even when empty.
                if (ramMb > 0.0) {
                    memory.put("ram_total_mb", ramMb.roundToInt())
                }
                val storageGb = DeviceInfo.totalStorageGb
                if (storageGb > 0.0) {
                    // Rounds to one decimal, e.g. 117.46 becomes 1174.6, then 1175, then 117.5.
                    memory.put("storage_total_gb", (storageGb * 10.0).roundToInt() / 10.0)
                }
                target.put("memory", memory)

                // A failing collector only drops its own section; putOpt skips the null.
                val display: Any? = try {
                    DeviceInfoCollector.getDisplayInfo(host)
                } catch (e: Throwable) {
                    null
                }
                target.putOpt("display", display)

                // With a null receiver this returns the sticky battery intent and registers
                // nothing.
                val batteryStatus = host.registerReceiver(
                    null,
                    IntentFilter("android.intent.action.BATTERY_CHANGED")
                )
                val battery = JSONObject()
                if (batteryStatus != null) {
                    val technology = batteryStatus.getStringExtra("technology")
                    if (technology != null && technology.isNotBlank()) {
                        battery.put("technology", technology)
                    }
                }
                val capacity = DeviceInfo.batteryCapacity.toDoubleOrNull()
                if (capacity != null) {
                    val mah = capacity.roundToInt()
                    // Only 500 to 30000 mAh after rounding is kept, e.g. 4999.6 becomes 5000 and
                    // is kept, while 120 is dropped.
                    if (mah in 500..30000) {
                        battery.put("capacity_mah", mah)
                    }
                }
                // battery is omitted when neither technology nor capacity was found.
                target.putOpt("battery", if (battery.length() <= 0) null else battery)

                val cameras: Any? = try {
                    DeviceInfoCollector.collectCameraInfo(host)
                } catch (e: Throwable) {
                    null
                }
                target.putOpt("cameras", cameras)

                val connectivity = JSONObject()
                val packageManager = host.packageManager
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
                // Kept only when it starts with "Wi-Fi" (case-sensitive) or is exactly "WiGig".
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
                    // is6GHzBandSupported exists from API 30 on.
                    if (Build.VERSION.SDK_INT >= 30) {
                        try {
                            connectivity.put("wifi_6ghz", wifiManager.is6GHzBandSupported())
                        } catch (e: Throwable) {
                            // Left out when the query fails.
                        }
                    }
                }
                // False when there is no Wi-Fi manager or the query throws.
                val p2p = try {
                    wifiManager != null && wifiManager.isP2pSupported()
                } catch (e: Throwable) {
                    false
                }
                connectivity.put("wifi_direct", p2p)
                connectivity.put("bluetooth", packageManager.hasSystemFeature("android.hardware.bluetooth"))
                connectivity.put("ble", packageManager.hasSystemFeature("android.hardware.bluetooth_le"))
                if (bluetoothAdapter != null) {
                    // One try covers all three queries. A throw keeps the keys already put and
                    // skips the rest.
                    try {
                        connectivity.put("le_2m_phy", bluetoothAdapter.isLe2MPhySupported())
                        connectivity.put("le_coded_phy", bluetoothAdapter.isLeCodedPhySupported())
                        if (Build.VERSION.SDK_INT >= 33) {
                            // 10 is BluetoothStatusCodes.FEATURE_SUPPORTED.
                            connectivity.put("le_audio", bluetoothAdapter.isLeAudioSupported() == 10)
                        }
                    } catch (e: Throwable) {
                        // Left out when the query fails.
                    }
                }
                connectivity.put("nfc", packageManager.hasSystemFeature("android.hardware.nfc"))
                // isSecureNfcSupported exists from API 29 on. "nfc" above reflects the system
                // feature even without an adapter.
                if (nfcAdapter != null && Build.VERSION.SDK_INT >= 29) {
                    try {
                        connectivity.put("secure_nfc", nfcAdapter.isSecureNfcSupported())
                    } catch (e: Throwable) {
                        // Left out when the query fails.
                    }
                }
                connectivity.put("uwb", packageManager.hasSystemFeature("android.hardware.uwb"))
                connectivity.put("usb_host", packageManager.hasSystemFeature("android.hardware.usb.host"))
                target.put("connectivity", connectivity)

                val sensors: Any? = try {
                    DeviceInfoCollector.getSensorInfo(host)
                } catch (e: Throwable) {
                    null
                }
                target.putOpt("sensors", sensors)
                // Returns the root object with every section added.
                return root
    }
}
