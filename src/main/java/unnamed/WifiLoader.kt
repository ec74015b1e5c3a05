package unnamed

import android.net.wifi.WifiManager
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Wi-Fi analyzer's scan load (kind 8 of the merged MultiStateSuspendLambda, whose other kinds
 * stay out of the build): the last scan's results with cached vendors, filtered by the chips.
 */
class WifiLoader(private val activity: WifiAnalyzerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val wifiManager = activity.applicationContext.getSystemService("wifi") as WifiManager
            // Reads the results of the most recent scan; nothing here starts a new one.
            val scanResults = wifiManager.scanResults
            val entries = withContext(Dispatchers.Default) { activity.toScanEntries(scanResults) }
            val context = activity.applicationContext
            val bssids = entries.map { it.bssid }
            val vendorPrefs = context.applicationContext.getSharedPreferences("MacVendors", 0)
            // Vendor names cached per MAC prefix
            val vendors = HashMap<String, String>()
            // A BSSID gets a vendor only when both a prefix and a cached vendor exist; the rest
            // look up null below.
            for (bssid in bssids) {
                val prefix = MacVendorLookup.macPrefix(bssid, true)
                if (prefix != null) {
                    val vendor = MacVendorLookup.findVendor(vendorPrefs, prefix)
                    if (vendor != null) {
                        vendors[bssid] = MacVendorLookup.formatVendor(vendor)
                    }
                }
            }
            val withVendors = entries.map { it.withVendor(vendors[it.bssid]) }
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
                // Receives both the filtered list and the full list with vendors.
                activity.showResults(filteredCopy, ArrayList(withVendors))
            }
        } finally {
            // Hides the progress indicator even when the scan or filtering throws.
            withContext(Dispatchers.Main) {
                activity.hideProgress()
            }
        }
    }
}

/**
 * On every resume (kind 29 of the merged ActionCoroutine): asks for the location permission Wi-Fi
 * scan results need, then checks Wi-Fi and location and scans. A denial leaves the screen as it is.
 */
class WifiScanner(private val activity: WifiAnalyzerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.Main) {
            activity.requestPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
        when (result) {
            is PermissionGranted -> activity.startWifiScan()
            is PermissionDenied -> {
            }
        }
    }
}
