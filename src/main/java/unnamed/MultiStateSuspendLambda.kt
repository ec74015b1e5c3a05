/*
 * Runs one of four suspend bodies picked by the kind byte, treating the first and second
 * constructor values as the objects that body needs. Two bodies poll every second: one refreshes a
 * charging-test screen and one collects monitor statistics. The other two run once: one saves a
 * circular widget's settings and one turns Wi-Fi scan results into filtered lists for display.
 * Heavy work runs on IO or Default dispatchers, and screen or service updates return to Main.
 */
package unnamed

import android.content.SharedPreferences
import android.net.wifi.WifiManager
import androidx.core.content.edit
import com.obdevia.deviceinfo.monitor.MonitorService
import com.obdevia.deviceinfo.tests.ChargingTestActivity
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Suspend block shared by several screens, services and ad components; [kind] selects the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class MultiStateSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * Stays 0 except when the widget constructor sets it, and only the widget-saving body reads
     * it.
     */
    private var interval: Byte = 0

    /**
     * Leaves first null, so only bodies that read second alone, such as the charging test and
     * Wi-Fi scan, can run from it.
     */
    constructor(second: Any?, kind: Byte) : this(null, second, kind)

    /**
     * Fixes kind at 7, so this constructor always leads to the widget-saving body.
     */
    constructor(
        interval: Int,
        preferences: SharedPreferences,
        activity: WidgetCircular1ConfigurationActivity
    ) : this(preferences, activity, 7) {
        // Values outside -128..127 wrap, for example 300 is stored as 44.
        this.interval = interval.toByte()
    }

    /**
     * Each body casts first and second to its own types, so a wrong pairing fails with
     * ClassCastException when invoked. Only the kind the app starts is here; any other kind throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> runChargingTest()
            2 -> runMonitorStats(scope)
            7 -> saveWidgetConfig()
            8 -> runWifiScan()
            else -> throw IllegalArgumentException("MultiStateSuspendLambda kind $kind")
        }
    }

    /**
     * Returns Nothing because the loop has no exit: it stops only when delay or withContext throws
     * on cancellation.
     */
    private suspend fun runChargingTest(): Nothing {
        val view = second as ChargingTestActivity
        while (true) {
            // The collection runs on IO, but its result is assigned back on the caller's
            // dispatcher before the UI update.
            view.mValue = withContext(Dispatchers.IO) { view.collectCoroutine() }
            view.running = true
            view.updateUi(true)
            delay(1000.milliseconds)
        }
    }

    private suspend fun runMonitorStats(scope: CoroutineScope) {
        // MonitorService passes itself first: new MultiStateSuspendLambda(this, null, (byte) 2).
        val service = first as MonitorService
        while (scope.isActive) {
            val collector = service.statsCollector
            // Copies the overlay keys into a new set before leaving this thread, so the IO
            // collection works on a fixed snapshot.
            val panels = service.overlayViews.keys.toSet()
            val stats = withContext(Dispatchers.IO) {
                collector.collect(panels)
            }
            withContext(Dispatchers.Main) {
                // Passes the stats back to the service on Main, once per one-second cycle.
                service.probeWifi(stats)
            }
            delay(1000.milliseconds)
        }
    }

    private fun saveWidgetConfig() {
        val prefs = first as SharedPreferences
        val config = second as WidgetCircular1ConfigurationActivity
        val interval = interval.toInt()
        // The edit block applies both keys together.
        prefs.edit {
            // Keys are per widget, for example widget 5 gets configured5 and interval5.
            putBoolean("configured" + config.widgetId, true)
            putInt("interval" + config.widgetId, interval)
        }
        val context = config.applicationContext
        // Runs after the preferences edit, passing the same interval value that was just stored.
        PackageUtils.updateWidget(context, config.widgetId, "circular1", interval)
    }

    private suspend fun runWifiScan() {
        val activity = second as WifiAnalyzerActivity
        try {
            val wifiManager = activity.applicationContext.getSystemService("wifi") as WifiManager
            val scanResults = wifiManager.scanResults
            // The result is cast to a list of network entries, and a different return type fails
            // with ClassCastException.
            val entries = withContext(Dispatchers.Default) { DeviceProbeTask(scanResults, activity, null, 28.toByte()).invokeSuspend(Unit) } as ArrayList<WifiNetworkInfo>
            val context = activity.applicationContext
            val bssids = entries.map { it.bssid }
            // Mode 0 opens the MacVendors file as private to the app.
            val vendorPrefs = context.applicationContext.getSharedPreferences("MacVendors", 0)
            // Vendor names cached per MAC prefix
            val vendors = HashMap<String, String>()
            // A BSSID that appears more than once writes the same map key again, so the last
            // lookup wins.
            for (bssid in bssids) {
                val prefix = MacVendorLookup.macPrefix(bssid, true)
                if (prefix != null) {
                    val vendor = MacVendorLookup.findVendor(vendorPrefs, prefix)
                    if (vendor != null) {
                        vendors[bssid] = MacVendorLookup.formatVendor(vendor)
                    }
                }
            }
            // Entries whose prefix or vendor lookup returned null get a null vendor here.
            val withVendors = entries.map { it.withVendor(vendors[it.bssid]) }
            // A filter value of 0 or any unlisted number places no limit, so only entries matching
            // every active filter remain.
            val filtered = withVendors.filter { entry ->
                val bandMatches = when (activity.bandFilter.toInt()) {
                    1 -> WifiInfoUtils.getBand(entry.frequency) == "2.4GHz"
                    2 -> WifiInfoUtils.getBand(entry.frequency) == "5GHz"
                    3 -> WifiInfoUtils.getBand(entry.frequency) == "6GHz"
                    else -> true
                }
                val standardMatches = when (activity.standardFilter.toInt()) {
                    1 -> WifiInfoUtils.getWifiStandard(entry.wifiStandard, entry.frequency) == "Wi-Fi 1/2/3"
                    2 -> WifiInfoUtils.getWifiStandard(entry.wifiStandard, entry.frequency) == "Wi-Fi 4"
                    3 -> WifiInfoUtils.getWifiStandard(entry.wifiStandard, entry.frequency) == "Wi-Fi 5"
                    4 -> WifiInfoUtils.getWifiStandard(entry.wifiStandard, entry.frequency) == "Wi-Fi 6"
                    5 -> WifiInfoUtils.getWifiStandard(entry.wifiStandard, entry.frequency) == "Wi-Fi 6E"
                    6 -> WifiInfoUtils.getWifiStandard(entry.wifiStandard, entry.frequency) == "Wi-Fi 7"
                    else -> true
                }
                val signalMatches = when (activity.signalFilter.toInt()) {
                    1 -> WifiAnalyzerActivity.signalLabel(entry.level) == "best"
                    2 -> WifiAnalyzerActivity.signalLabel(entry.level) == "good"
                    3 -> WifiAnalyzerActivity.signalLabel(entry.level) == "fair"
                    4 -> WifiAnalyzerActivity.signalLabel(entry.level) == "weak"
                    else -> true
                }
                bandMatches && standardMatches && signalMatches
            }
            val filteredCopy = ArrayList(filtered)
            withContext(Dispatchers.Main) {
                // The screen receives both the filtered list and the full list with vendors, each
                // as a new ArrayList.
                activity.showResults(filteredCopy, ArrayList(withVendors))
            }
        } finally {
            // Being in finally, the progress indicator is hidden even when the scan or a cast
            // throws.
            withContext(Dispatchers.Main) {
                activity.hideProgress()
            }
        }
    }

}
