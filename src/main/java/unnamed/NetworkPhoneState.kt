package unnamed

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Network tab, mobile data: fills the network type row once READ_PHONE_STATE is granted (NetworkInfoLoader). */
suspend fun loadNetworkType(fragment: NetworkInfoFragment, view: TextView?) {
    val context = fragment.context ?: return
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return
    // The Device tab's lookup: no name when the type can't be read.
    var name: String? = null
    AppConstants.CheckSIMAllowed({ name = it }, context, tm)
    val text = name ?: return
    withContext(Dispatchers.Main) { view?.text = text }
}

/** A tap on the network type row asks for READ_PHONE_STATE; the tab reloads when it resumes. */
fun requestPhoneState(fragment: NetworkInfoFragment, view: TextView?) {
    @Suppress("DEPRECATION")
    fragment.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 15)
}
