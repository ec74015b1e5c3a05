package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import ads_mobile_sdk.ee3
import ads_mobile_sdk.je3
import ads_mobile_sdk.l2
import ads_mobile_sdk.ma3
import ads_mobile_sdk.p00
import ads_mobile_sdk.p24
import ads_mobile_sdk.pd3
import ads_mobile_sdk.xd3
import ads_mobile_sdk.y3
import ads_mobile_sdk.zw
import com.google.android.gms.ads.mediation.rtb.RtbAdapter
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Suspending blocks selected by [kind]; the captured values live in the generic slots.
 */
class BackgroundJob : SuspendBlock, TwoArgFunction {
    // Set once the block has reached its suspension point.
    @JvmField var started = false
    /**
     * Selects the branch in create and invokeSuspend; any value outside 0 to 4 runs and is copied
     * as kind 5.
     */
    @JvmField val kind: Byte
    /**
     * Kind 2 stores its locals in these slots before suspending and reads them back on resume.
     * Kind 3 keeps its constructor arguments here.
     */
    @JvmField var first: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var second: Any? = null
    @JvmField var fifth: Any? = null
    @JvmField val sixth: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        completion: Resumable?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Kind 2 starts with only the host. The other slots stay empty until the block first suspends.
     */
    constructor(host: HostContext?, completion: Resumable?) : super(2, completion) {
        kind = 2
        sixth = host
    }

    /**
     * The slot order differs from the argument order. Both create and invokeSuspend read these
     * same slots back.
     */
    constructor(
        extras: Bundle?,
        serverParameters: Bundle?,
        sizeInfo: AdSizeInfo?,
        loader: ee3?,
        adapterName: String?,
        formatName: String?,
        completion: Resumable?
    ) : super(2, completion) {
        kind = 3
        first = loader
        third = adapterName
        fourth = formatName
        second = extras
        fifth = serverParameters
        sixth = sizeInfo
    }

    /**
     * Builds a fresh copy for each run, so the started flag and the stored slots are never shared
     * between runs. value is ignored.
     */
    override fun create(completion: Resumable, value: Any?): Resumable {
        val kind = this.kind
        val captured = sixth
        return when (kind.toInt()) {
            0 -> BackgroundJob(first, second, third, fourth, fifth, captured, completion, 0)
            1 -> BackgroundJob(first, second, third, fourth, fifth, captured, completion, 1)
            2 -> BackgroundJob(captured as HostContext?, completion)
            3 -> {
                val loader = first as ee3?
                val adapterName = third as String?
                val formatName = fourth as String?
                BackgroundJob(
                    second as Bundle?,
                    fifth as Bundle?,
                    captured as AdSizeInfo?,
                    loader,
                    adapterName,
                    formatName,
                    completion
                )
            }
            4 -> BackgroundJob(first, second, third, fourth, fifth, captured, completion, 4)
            else -> BackgroundJob(first, second, third, fourth, fifth, captured, completion, 5)
        }
    }

    /**
     * Always runs a new copy with a Unit result and never resumes this instance.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Resumable, scope) as BackgroundJob).invokeSuspend(UnitValue)

    /**
     * Each branch runs in two passes. The first pass sets started, calls the suspending step and
     * returns the suspend marker if the step parked. The resumed pass takes the step's value from
     * result. throwOnFailure rethrows a failed result in either pass.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val millis = TimeScale.MILLISECONDS
        var done: Any? = UnitValue
        val captured = sixth
        val suspended: Any? = SuspendMarker.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            0 -> {
                val context = second as Context
                val saved: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    saved = result
                } else {
                    Results.throwOnFailure(result)
                    val task = SaveTask(context, fifth as String, captured as String, null, 0)
                    // Set before the call so that a resume enters the other branch instead of
                    // starting the save again.
                    started = true
                    saved = Coroutines.withContext(IoDispatcher, task, this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                val succeeded = saved as Boolean
                val screen = first as ReportScreen
                // third is the success message and fourth the failure message.
                val message = (if (succeeded) third else fourth) as String?
                screen.exporting = false
                screen.progressView?.visibility = View.GONE
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                done
            }
            1 -> {
                val context = second as Context
                val saved: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    saved = result
                } else {
                    Results.throwOnFailure(result)
                    val target = captured as Uri
                    // Same as kind 0, but the target is a Uri and SaveTask gets 1 instead of 0.
                    val task = SaveTask(context, fifth as String, target, null, 1)
                    started = true
                    saved = Coroutines.withContext(IoDispatcher, task, this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                val succeeded = saved as Boolean
                val screen = first as ReportScreen
                val message = (if (succeeded) third else fourth) as String?
                screen.exporting = false
                screen.progressView?.visibility = View.GONE
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                done
            }
            2 -> {
                val host: HostContext
                val target: JSONObject
                val key: String
                val system: Any?
                val root: JSONObject
                val report: JSONObject
                if (started) {
                    // Restore the values spilled before suspending.
                    root = fifth as JSONObject
                    key = third as String
                    target = fourth as JSONObject
                    host = second as HostContext
                    report = first as JSONObject
                    Results.throwOnFailure(result)
                    system = result
                } else {
                    Results.throwOnFailure(result)
                    root = JSONObject()
                    host = captured as HostContext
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
                    // Locals do not survive suspension, so root, host and key are stored in slots.
                    // first, fourth and fifth all hold the same root object.
                    first = root
                    second = host
                    fourth = root
                    key = "system"
                    third = "system"
                    fifth = root
                    started = true
                    system = DeviceInfoCollector.collectSystem(host, this)
                    if (system === suspended) {
                        return suspended
                    }
                    report = root
                    target = root
                }
                // After a resume, the collected system info goes under "system" in the same root
                // that is finally returned.
                root.put(key, system)

                val cpu = JSONObject()
                if (Build.VERSION.SDK_INT >= 31) {
                    // SOC fields exist from API 31 on. A blank value or "unknown" in any case is
                    // left out.
                    val soc = Texts.trim(Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL).toString()
                    if (!Texts.isBlank(soc) && !Texts.equalsText(soc, "unknown", true)) {
                        cpu.put("soc_code", soc)
                    }
                }
                val abis = Build.SUPPORTED_ABIS
                val abiList = ArrayUtils.toList(abis) as Collection<*>
                cpu.put("abis", JSONArray(abiList))
                cpu.put("cores", Runtime.getRuntime().availableProcessors())
                val cpuDirs = File("/sys/devices/system/cpu/").listFiles(CpuDirFilter())
                val clusters: JSONArray?
                if (cpuDirs != null) {
                    // Number of cores per (min, max) frequency pair.
                    val counts = LinkedHashMap<Any, Int>()
                    for (dir in cpuDirs) {
                        try {
                            // sysfs reports kHz, and integer division gives MHz, e.g. 1804800
                            // becomes 1804.
                            val maxMhz = Integer.parseInt(
                                Texts.trim(FileUtils.readText(File(dir, "cpufreq/cpuinfo_max_freq"))).toString()
                            ) / 1000
                            val minMhz = Integer.parseInt(
                                Texts.trim(FileUtils.readText(File(dir, "cpufreq/cpuinfo_min_freq"))).toString()
                            ) / 1000
                            val pair = ValuePair(minMhz, maxMhz)
                            // The lookup uses a new pair, so grouping depends on ValuePair
                            // equality. Cores with the same min and max add to one count.
                            val previous = counts[ValuePair(minMhz, maxMhz)]
                            counts[pair] = (previous ?: 0) + 1
                        } catch (e: Throwable) {
                            // Cores without readable frequencies are skipped.
                        }
                    }
                    // clusters is left out when the directory cannot be listed or no core had
                    // readable frequencies.
                    if (counts.isNotEmpty()) {
                        clusters = JSONArray()
                        val entries = counts.entries
                        @Suppress("UNCHECKED_CAST")
                        val sorted = CollectionUtils.sortedWith(entries, Comparators(19)) as List<Map.Entry<*, *>>
                        for (entry in sorted) {
                            val pair = entry.key as ValuePair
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
                val renderer = DeviceSpecs.gpuRenderer
                // putOpt skips a null value, so a blank GPU string leaves its key absent. gpu is
                // added under cpu only if at least one key was set.
                val withRenderer = gpu.putOpt("renderer", if (Texts.isBlank(renderer)) null else renderer)
                val vendor = DeviceSpecs.gpuVendor
                val withVendor = withRenderer.putOpt("vendor", if (Texts.isBlank(vendor)) null else vendor)
                val glVersion = DeviceSpecs.glVersion
                val gpuInfo = withVendor.putOpt("gl_version", if (Texts.isBlank(glVersion)) null else glVersion)
                if (gpuInfo.length() > 0) {
                    cpu.put("gpu", gpuInfo)
                }
                target.put("cpu", cpu)

                val memory = JSONObject()
                val ramMb = DeviceSpecs.ramTotalMb
                // A zero or negative total counts as unknown and is omitted. memory is still
                // added, even when empty.
                if (ramMb > 0.0) {
                    memory.put("ram_total_mb", MathUtils.roundToInt(ramMb))
                }
                val storageGb = DeviceSpecs.storageTotalGb
                if (storageGb > 0.0) {
                    // Rounds to one decimal, e.g. 117.46 becomes 1174.6, then 1175, then 117.5.
                    memory.put("storage_total_gb", MathUtils.roundToInt(storageGb * 10.0) / 10.0)
                }
                target.put("memory", memory)

                // A failing collector only drops its own section. The exception becomes null,
                // which putOpt skips.
                val display: Any? = try {
                    DeviceInfoCollector.collectDisplay(host)
                } catch (e: Throwable) {
                    FailureResult(e)
                }
                target.putOpt("display", if (display is FailureResult) null else display)

                // With a null receiver this returns the sticky battery intent and registers
                // nothing.
                val batteryStatus = host.registerReceiver(
                    null,
                    IntentFilter("android.intent.action.BATTERY_CHANGED")
                )
                val battery = JSONObject()
                if (batteryStatus != null) {
                    var technology = batteryStatus.getStringExtra("technology")
                    if (technology != null) {
                        if (Texts.isBlank(technology)) {
                            technology = null
                        }
                        if (technology != null) {
                            battery.put("technology", technology)
                        }
                    }
                }
                val capacity = Numbers.parseDoubleOrNull(DeviceSpecs.batteryCapacity)
                if (capacity != null) {
                    val mah = MathUtils.roundToInt(capacity)
                    var plausible: Number? = mah
                    // Only 500 to 30000 mAh after rounding is kept, e.g. 4999.6 becomes 5000 and
                    // is kept, while 120 is dropped.
                    if (500 > mah || mah >= 30001) {
                        plausible = null
                    }
                    if (plausible != null) {
                        battery.put("capacity_mah", plausible.toInt())
                    }
                }
                // battery is omitted when neither technology nor capacity was found.
                target.putOpt("battery", if (battery.length() <= 0) null else battery)

                val cameras: Any? = try {
                    DeviceInfoCollector.collectCameras(host)
                } catch (e: Throwable) {
                    FailureResult(e)
                }
                target.putOpt("cameras", if (cameras is FailureResult) null else cameras)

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
                val standard = DeviceSpecs.wifiStandard
                // Kept only when it starts with "Wi-Fi" (case-sensitive) or is exactly "WiGig".
                val wifiStandard =
                    if (!TextMatch.startsWith(standard, "Wi-Fi", false) && standard != "WiGig") null else standard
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
                val p2p: Any = try {
                    wifiManager != null && wifiManager.isP2pSupported()
                } catch (e: Throwable) {
                    FailureResult(e)
                }
                connectivity.put("wifi_direct", (if (p2p is FailureResult) false else p2p) as Boolean)
                connectivity.put("bluetooth", packageManager.hasSystemFeature("android.hardware.bluetooth"))
                connectivity.put("ble", packageManager.hasSystemFeature("android.hardware.bluetooth_le"))
                if (bluetoothAdapter != null) {
                    // One try covers all three queries. A throw keeps the keys already put and
                    // skips the rest.
                    try {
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
                    DeviceInfoCollector.collectSensors(host)
                } catch (e: Throwable) {
                    FailureResult(e)
                }
                target.putOpt("sensors", if (sensors !is FailureResult) sensors else null)
                // Returns the root object with every section added.
                report
            }
            3 -> {
                val outcome: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    outcome = result
                } else {
                    Results.throwOnFailure(result)
                    val loader = first as ee3
                    val adapterName = third as String?
                    val formatName = fourth as String
                    val extras = second as Bundle
                    val serverParameters = fifth as Bundle
                    val sizeInfo = captured as AdSizeInfo?
                    started = true
                    // started was set just before, so a resume of this block takes the other
                    // branch and does not load the adapter again.
                    val handle = AdapterLoader.load(loader.e, adapterName, true, null, 12)
                    val waiter = CancellableWaiter(1, ContinuationTools.intercepted(this))
                    waiter.initCancellability()
                    // Elapsed realtime is monotonic, so this start mark is unaffected by
                    // wall-clock changes.
                    val startedAt = Durations.ofLong(SystemClock.elapsedRealtime(), millis)
                    // A null or differently typed handle resumes the waiter at once with the
                    // failure value, and no signals are collected.
                    if (handle != null && handle is xd3) {
                        val info = p24.a().a.c
                        info.e = handle.a.versionInfo.toString()
                        val clock = loader.b
                        val callbacks = je3(adapterName, handle, startedAt, clock, waiter)
                        val context = loader.d.g() ?: loader.a
                        val adapter: RtbAdapter = handle.b
                        // Format names not listed map to 6. Both app open spellings map to 7.
                        val adFormat = when (formatName) {
                            "banner" -> 1
                            "native" -> 5
                            "rewarded" -> 3
                            "interstitial" -> 2
                            "app_open" -> 7
                            "app_open_ad" -> 7
                            "rewarded_interstitial" -> 4
                            else -> 6
                        }
                        val config = FormatConfig(adFormat, serverParameters)
                        var size: BannerSize? = null
                        // A banner size is passed only when size info was given.
                        if (sizeInfo != null) {
                            val width = sizeInfo.width
                            val height = sizeInfo.height
                            val label = sizeInfo.label
                            val fluid = sizeInfo.fluid
                            val fullWidth = sizeInfo.fullWidth
                            size = BannerSize(width, height, label, fluid, fullWidth)
                        }
                        val configs = ListUtils.listOf(config)
                        adapter.collectSignals(SignalRequest(context, configs, extras, size), callbacks)
                    } else {
                        waiter.resumeWith(
                            pd3(78, 1, adapterName, null, null, "Adapter failed to instantiate.")
                        )
                    }
                    // Either the waiter's result or the suspend marker, which is returned
                    // unchanged so the block parks.
                    outcome = waiter.getResult()
                }
                outcome
            }
            4 -> {
                val handler = first as UriActionHandler
                if (started) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val uri = second as Uri
                    val config = (third as l2).x0
                    val settings = config.a
                    val delay = Durations.ofInt(0, millis)
                    val source = (fourth as p00).h
                    val target = second as Uri
                    val params = (handler.uriParser as zw).a(target)
                    val options = fifth as y3
                    val request = third as l2
                    val flag = captured as Boolean?
                    started = true
                    // The suspend marker parks the block. On resume the handler's value is dropped
                    // and Unit is returned.
                    if (handler.handle(uri, settings, 1, delay, source, params, options, request, flag, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            else -> {
                if (started) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val loader = first as ee3
                    val entry = second as Map.Entry<*, *>?
                    val source = third as SignalSource?
                    val extras = fourth as Map<*, *>?
                    val group = fifth as ma3?
                    val sizeInfo = captured as AdSizeInfo?
                    started = true
                    // As in kind 4, only the suspend marker is passed on. The loader's value is
                    // otherwise dropped.
                    if (loader.a(entry, source, extras, group, sizeInfo, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
        }
    }
}
