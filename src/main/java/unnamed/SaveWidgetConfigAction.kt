/*
 * Finishes the widget configuration screen. saveWidgetConfigAction writes the chosen settings on
 * the IO dispatcher through writeWidgetConfig, then returns RESULT_OK with the widget id and
 * closes the activity. writeWidgetConfig stores every value under a key ending in the widget id
 * and asks PackageUtils to update that widget with "122" and the interval.
 */
package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import com.obdevia.deviceinfo.widget.Widget122ConfigurationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Widget122ConfigurationActivity.saveWidgetConfigAction(
    backgroundAlpha: Float,
    backgroundColor: Byte,
    selectedTextColor: String,
    prefs: SharedPreferences,
    showDate: Boolean,
    showSeconds: Boolean,
    showBattery: Boolean,
    showNetwork: Boolean
) {
    withContext(Dispatchers.IO) {
        // Arguments map by position: backgroundAlpha is stored as "font", backgroundColor as the
        // interval, selectedTextColor as "type", and the four switches as ram, storage,
        // temperature and battery.
        writeWidgetConfig(
            backgroundAlpha,
            backgroundColor,
            prefs,
            this@saveWidgetConfigAction,
            selectedTextColor,
            showDate,
            showSeconds,
            showBattery,
            showNetwork
        )
    }

    // The result carries the widget id and is set before finish, so the host receives it.
    setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
    finish()
}

/**
 * Stores the 1x2x2 widget's settings under keys ending in its id (the four row switches, the type
 * and the text size as "font") and schedules its updates.
 */
fun writeWidgetConfig(
    textSize: Float,
    interval: Byte,
    prefs: SharedPreferences,
    activity: Widget122ConfigurationActivity,
    type: String,
    showRam: Boolean,
    showStorage: Boolean,
    showTemperature: Boolean,
    showBattery: Boolean
) {
    val id = activity.appWidgetId
    // Keys carry the id so several widgets keep separate settings; id 42 writes "interval42".
    prefs.edit {
        putBoolean("configured$id", true)
        putInt("interval$id", interval.toInt())
        putString("type$id", type)
        putBoolean("ram$id", showRam)
        putBoolean("storage$id", showStorage)
        putBoolean("temperature$id", showTemperature)
        putBoolean("battery$id", showBattery)
        putFloat("font$id", textSize)
    }
    PackageUtils.updateWidget(activity.applicationContext, id, "122", interval.toInt())
}
