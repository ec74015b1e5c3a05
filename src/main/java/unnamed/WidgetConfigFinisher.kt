/*
 * Finishes large-widget configuration. It saves the chosen settings and refreshes the widget on
 * the IO dispatcher. Then, back on the caller's context, it returns RESULT_OK with the widget id
 * and closes the activity.
 */
package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import com.obdevia.deviceinfo.widget.LargeWidgetConfigurationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WidgetConfigFinisher(
    private val widgetName: String,
    private val widgetId: Int,
    private val prefs: SharedPreferences,
    private val activity: LargeWidgetConfigurationActivity,
    private val skipCPU: Byte,
    private val skipRAM: Boolean
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Arguments map by position: widgetName is stored as font, skipCPU as interval and
            // skipRAM as isMaterial. For widgetId 7 and skipCPU 5, the keys become configured7 =
            // true and interval7 = 5.
            saveWidgetPrefs(prefs, widgetId, widgetName, skipCPU, skipRAM)
            PackageUtils.updateWidget(activity.applicationContext, widgetId, "large", skipCPU.toInt())
        }
        val resultValue = Intent().putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            activity.appWidgetId
        )
        activity.setResult(Activity.RESULT_OK, resultValue)
        activity.finish()
    }
}

/** Stores the large widget's settings under keys ending in its id. */
fun saveWidgetPrefs(prefs: SharedPreferences, widgetId: Int, font: String, interval: Byte, isMaterial: Boolean) {
    prefs.edit {
        putBoolean("configured$widgetId", true)
        putInt("interval$widgetId", interval.toInt())
        putString("font$widgetId", font)
        putBoolean("isMaterial$widgetId", isMaterial)
    }
}
