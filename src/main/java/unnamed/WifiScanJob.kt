package unnamed

import android.content.Context
import android.net.Uri
import androidx.preference.PreferenceManager
import com.android.volley.toolbox.StringRequest
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Asks the MAC-vendor service about each BSSID prefix ("AA:BB:CC") of the Wi-Fi analyzer's list
 * that has no vendor yet, and keeps each vendor found in the "MacVendors" preferences under its
 * prefix, where MacVendorLookup reads it. When one was found the analyzer refreshes its list.
 * An unknown prefix or a failed request stores nothing.
 */
class WifiScanJob(private val activity: WifiAnalyzerActivity, private val prefixes: List<String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = activity.applicationContext
        val url = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(URL_PREF, "https://reports.example/web-services/mac_vendor.php")
        val vendors = context.getSharedPreferences("MacVendors", Context.MODE_PRIVATE)
        var found = false
        for (prefix in prefixes) {
            val query = Uri.parse(url).buildUpon().appendQueryParameter("prefix", prefix).build().toString()
            val vendor = suspendCancellableCoroutine<String?> { continuation ->
                val request = StringRequest(query, { continuation.resume(it) }, { continuation.resume(null) })
                continuation.invokeOnCancellation { request.cancel() }
                RequestQueueHolder.getRequestQueue(context).add(request)
            }
            if (!vendor.isNullOrBlank()) {
                vendors.edit().putString(prefix, vendor.trim()).apply()
                found = true
            }
        }
        if (found) activity.updateStatus()
    }

    companion object {
        /** Setting that points the vendor lookup at another server; the default is the service the app uses. */
        const val URL_PREF = "mac_vendor_url"
    }
}
