package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.resume

/** Where a device-details load stands; the CPU tab's status card has one look per value, in this order. */
enum class LoadStatus { Loading, Success, NotFound, Error, Outdated, Unofficial }

/** Why a refresh was asked for. */
enum class RefreshReason { Start, Manual, Online }

/** What every tab shows about the device: its (market) name. */
data class CommonStatus(val deviceName: String = "")

/** The device's own capabilities the Device tab shows. */
data class DeviceStatus(val isEsimSupported: Boolean = false)

/**
 * The main screen's device status, shared by its tabs (activity scoped): the market name and SoC
 * details the device-details service gives, kept in the "Web" preferences (keys cached, market_name,
 * soc, verified, soc_architecture, soc_process, memory_type). Without a validated connection a load
 * ends as an error.
 */
class StatusViewModel : ViewModel() {
    private val _state = MutableStateFlow(DeviceDetails(null, 511))
    val state: StateFlow<DeviceDetails> = _state

    private val _commonStatus = MutableStateFlow(CommonStatus())
    val commonStatus: StateFlow<CommonStatus> = _commonStatus

    private val _deviceStatus = MutableStateFlow(DeviceStatus())
    val deviceStatus: StateFlow<DeviceStatus> = _deviceStatus

    private var loaded = false

    /** Loads once, or again when forced. */
    fun refresh(force: Boolean) {
        if (loaded && !force) return
        loaded = true
        viewModelScope.launch { load() }
    }

    fun requestRefresh(reason: RefreshReason) = refresh(true)

    /** Called when a validated connection is back: loads again. */
    fun setOnline(online: Boolean) {
        if (online) requestRefresh(RefreshReason.Online)
    }

    private suspend fun load() {
        _state.value = DeviceDetails.copy(_state.value, LoadStatus.Loading)
        val context: Context = CommonUtils.appContext
        val (details, esim) = withContext(Dispatchers.IO) {
            val details = if (isOnline(context)) lookup(context) else DeviceDetails.copy(_state.value, LoadStatus.Error)
            details to (DeviceProbeTask(context, null, 19.toByte()).invokeSuspend(Unit) as Boolean)
        }
        _commonStatus.value = CommonStatus(details.deviceName)
        _deviceStatus.value = DeviceStatus(esim)
        _state.value = details
    }

    /**
     * Asks the device-details service about this device (model, device, board, brand). A known device
     * gives Success and is kept in the "Web" preferences; an unknown one (HTTP 404) NotFound; a failed
     * request Error; the answer's status may also say Outdated or Unofficial.
     */
    private suspend fun lookup(context: Context): DeviceDetails {
        val url = serviceUrl(context).appendQueryParameter("model", Build.MODEL).appendQueryParameter("device", Build.DEVICE)
            .appendQueryParameter("board", Build.BOARD).appendQueryParameter("brand", Build.BRAND).build().toString()
        // Resumed with the answer or with the request's error.
        val answer = suspendCancellableCoroutine<Any> { continuation ->
            val request = JsonObjectRequest(url, null, { continuation.resume(it) }, { continuation.resume(it) })
            continuation.invokeOnCancellation { request.cancel() }
            RequestQueueHolder.getRequestQueue(context).add(request)
        }
        if (answer !is JSONObject) {
            val notFound = (answer as VolleyError).networkResponse?.statusCode == 404
            return DeviceDetails.copy(_state.value, if (notFound) LoadStatus.NotFound else LoadStatus.Error)
        }
        when (answer.optString("status")) {
            "outdated" -> return DeviceDetails.copy(_state.value, LoadStatus.Outdated)
            "unofficial" -> return DeviceDetails.copy(_state.value, LoadStatus.Unofficial)
        }
        fun text(key: String) = if (answer.isNull(key)) null else answer.optString(key).trim().ifEmpty { null }
        val verified = answer.optBoolean("verified")
        context.getSharedPreferences("Web", Context.MODE_PRIVATE).edit().putString("cached", "true").putString("market_name", text("market_name"))
            .putString("soc", text("soc")).putString("soc_architecture", text("soc_architecture"))
            .putString("soc_process", text("soc_process")).putString("memory_type", text("memory_type"))
            .putString("verified", verified.toString()).apply()
        return DeviceDetails(text("market_name") ?: Build.MODEL, text("soc") ?: Build.BOARD, text("soc_architecture"),
            text("soc_process"), text("memory_type"), verified, text("photo"), text("page"), LoadStatus.Success)
    }

    private fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    companion object {
        /** Setting that points the device lookup at another server; the default is the service the app uses. */
        const val URL_PREF = "device_details_url"

        /** The device-details service's URL as the setting gives it, ready for the query. */
        fun serviceUrl(context: Context): Uri.Builder = Uri.parse(PreferenceManager.getDefaultSharedPreferences(context)
            .getString(URL_PREF, "https://reports.example/web-services/device.php")).buildUpon()
    }
}
