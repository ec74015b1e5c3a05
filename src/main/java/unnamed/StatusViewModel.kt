package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
 * details kept in the "Web" preferences (keys cached, market_name, soc, verified). The code has no
 * service that fills them, so without them a load ends as not found, or as an error while offline.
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
            val web = context.getSharedPreferences("Web", 0)
            val details = if (web.getString("cached", "false") == "true") {
                DeviceDetails(web.getString("market_name", null) ?: Build.MODEL, web.getString("soc", null) ?: Build.BOARD, null, null,
                    null, web.getString("verified", "false") == "true", null, null, LoadStatus.Success)
            } else {
                DeviceDetails.copy(_state.value, if (isOnline(context)) LoadStatus.NotFound else LoadStatus.Error)
            }
            details to (DeviceProbeTask(context, null, 19.toByte()).invokeSuspend(Unit) as Boolean)
        }
        _commonStatus.value = CommonStatus(details.deviceName)
        _deviceStatus.value = DeviceStatus(esim)
        _state.value = details
    }

    private fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
