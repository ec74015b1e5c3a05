/*
 * Saves the settings from three widget configuration screens and then closes each screen. Each
 * function runs the save on the IO dispatcher, using SaveWidgetConfig for the small and 41 screens
 * and SaveMediumWidgetSettings for the medium one. Once that returns, it hands RESULT_OK with the
 * widget id back to the caller and finishes the activity.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.content.Intent
import android.content.SharedPreferences
import com.obdevia.deviceinfo.widget.MediumWidgetConfigurationActivity
import com.obdevia.deviceinfo.widget.SmallWidgetConfigurationActivity
import com.obdevia.deviceinfo.widget.Widget41ConfigurationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveSmallWidgetConfig(
    activity: SmallWidgetConfigurationActivity,
    widgetIndex: Int,
    appWidgetId: Int,
    appPrefs: SharedPreferences,
    widgetFont: String,
    mainFontSize: String,
    widgetBackground: Boolean
) {
    // withContext suspends until the save block returns, so setResult and finish run only after
    // SaveWidgetConfig is done.
    withContext(Dispatchers.IO) {
        // The leading byte is the only argument that differs from saveWidget41Config, which passes
        // 1 where this passes 0.
        SaveWidgetConfig(
            0.toByte(),
            widgetIndex,
            appWidgetId,
            activity,
            null,
            appPrefs,
            widgetFont,
            mainFontSize,
            widgetBackground
        ).invoke(this, null)
    }
    // The id sent back comes from activity.widgetId, not from the appWidgetId parameter.
    activity.setResult(RESULT_OK, Intent().putExtra(EXTRA_APPWIDGET_ID, activity.widgetId))
    activity.finish()
}

suspend fun saveWidget41Config(
    activity: Widget41ConfigurationActivity,
    widgetIndex: Int,
    appWidgetId: Int,
    appPrefs: SharedPreferences,
    widgetFont: String,
    mainFontSize: String,
    widgetBackground: Boolean
) {
    withContext(Dispatchers.IO) {
        SaveWidgetConfig(
            1.toByte(),
            widgetIndex,
            appWidgetId,
            activity,
            null,
            appPrefs,
            widgetFont,
            mainFontSize,
            widgetBackground
        ).invoke(this, null)
    }
    activity.setResult(RESULT_OK, Intent().putExtra(EXTRA_APPWIDGET_ID, activity.widgetId))
    activity.finish()
}

suspend fun saveMediumWidgetConfig(
    activity: MediumWidgetConfigurationActivity,
    interval: Int,
    alpha: Int,
    prefs: SharedPreferences,
    slot1: String,
    slot2: String,
    font: String,
    isMaterial: Boolean
) {
    withContext(Dispatchers.IO) {
        SaveMediumWidgetSettings(interval, alpha, null, prefs, activity, slot1, slot2, font, isMaterial).invoke(this, null)
    }
    // This screen reads the returned id from activity.appWidgetId rather than widgetId.
    activity.setResult(RESULT_OK, Intent().putExtra(EXTRA_APPWIDGET_ID, activity.appWidgetId))
    activity.finish()
}
