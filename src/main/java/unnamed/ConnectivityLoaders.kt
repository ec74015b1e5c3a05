package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothStatusCodes
import android.net.wifi.WifiManager
import android.os.Build
import android.widget.TextView
import com.obdevia.deviceinfo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Connectivity tab loaders, launched by ConnectivityTabFragment on its view's lifecycle scope.

/** Fills the Wi-Fi Direct, 5 GHz and 6 GHz rows from the Wi-Fi manager (probed on IO). */
suspend fun loadWifiFeatures(direct: TextView, fragment: ConnectivityTabFragment, fiveGhz: TextView, sixGhz: TextView, wifiManager: WifiManager?) {
    val bands = withContext(Dispatchers.IO) { DeviceProbeTask(wifiManager, null, 15.toByte()).invokeSuspend(Unit) } as Triple<*, *, *>
    direct.text = if (bands.first == true) fragment.supported else fragment.notSupported
    fiveGhz.text = if (bands.second == true) fragment.supported else fragment.notSupported
    sixGhz.text = if (bands.third == true) fragment.supported else fragment.notSupported
}

/** Fills each feature row with supported / not supported (checked on IO), and the LE audio row. */
suspend fun loadBluetoothFeatures(rows: List<Pair<TextView, () -> Boolean>>, leAudio: TextView?, fragment: ConnectivityTabFragment, unknown: String, adapter: BluetoothAdapter?) {
    for ((view, check) in rows) {
        val supported = withContext(Dispatchers.IO) { runCatching { check() }.getOrNull() }
        view.text = when (supported) {
            true -> fragment.supported
            false -> fragment.notSupported
            null -> unknown
        }
    }
    if (leAudio != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val state = withContext(Dispatchers.IO) { runCatching { adapter?.isLeAudioSupported }.getOrNull() }
        leAudio.text = when (state) {
            BluetoothStatusCodes.FEATURE_SUPPORTED -> fragment.supported
            BluetoothStatusCodes.FEATURE_NOT_SUPPORTED -> fragment.notSupported
            else -> unknown
        }
    }
}
