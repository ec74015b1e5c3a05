package unnamed

import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
