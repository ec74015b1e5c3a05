/*
 * Stores a single-bar widget's configuration in SharedPreferences under keys ending in the widget
 * id, then asks PackageUtils.updateWidget to refresh that widget. Each widget keeps its own
 * settings because the key suffix differs, e.g. "interval7" for widget 7.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.concurrent.ExecutionException
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WidgetSuspendCoroutine {

    suspend fun saveWidgetSettings(
        preferences: SharedPreferences,
        activity: WidgetSingleBarConfigurationActivity,
        interval: Byte,
        type: String?,
        slot: String?
    ) {
        val editor = preferences.edit()
        // The configured flag is written unconditionally, marking this widget id as set up.
        editor.putBoolean("configured${activity.appWidgetId}", true)
        // The Byte interval widens to Int for storage and for the update call, so a negative byte
        // stays negative.
        editor.putInt("interval${activity.appWidgetId}", interval.toInt())
        // A null type or slot writes nothing, so any value stored earlier for this widget stays in
        // place.
        if (type != null) {
            editor.putString("type${activity.appWidgetId}", type)
        }
        if (slot != null) {
            editor.putString("slot${activity.appWidgetId}", slot)
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads through this SharedPreferences already see the new values.
        editor.apply()
        val context = activity.applicationContext
        PackageUtils.updateWidget(context, activity.appWidgetId, "single_bar", interval.toInt())
    }
}
