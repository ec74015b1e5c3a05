package unnamed

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Network tab, mobile data: fills the network type row once READ_PHONE_STATE is granted (NetworkInfoLoader). */
suspend fun loadNetworkType(fragment: NetworkInfoFragment, view: TextView?) {
    val tm = fragment.context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return
    val name = try {
        when (tm.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_NR -> "5G NR"
            TelephonyManager.NETWORK_TYPE_LTE -> "LTE"
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA -> "HSPA"
            TelephonyManager.NETWORK_TYPE_UMTS -> "UMTS"
            TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE"
            TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS"
            else -> fragment.getString(com.obdevia.deviceinfo.R.string.unknown)
        }
    } catch (e: SecurityException) {
        return
    }
    withContext(Dispatchers.Main) { view?.text = name }
}

/** A tap on the network type row asks for READ_PHONE_STATE; the tab reloads when it resumes. */
fun requestPhoneState(fragment: NetworkInfoFragment, view: TextView?) {
    @Suppress("DEPRECATION")
    fragment.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 15)
}
