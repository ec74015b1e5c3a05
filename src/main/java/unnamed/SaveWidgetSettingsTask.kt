package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Save step of the circular and single bar configuration screens, run on the IO dispatcher by
 * StorageRefreshCoroutine and ConfigSaveCoroutine: stores the per-id settings and schedules the
 * widget's updates.
 */
class SaveWidgetSettingsTask private constructor(
    private val interval: Int,
    private val prefs: SharedPreferences,
    private val activity: ThemedActivity,
    private val type: String?,
    private val slot: String?
) : suspend (CoroutineScope) -> Unit {

    constructor(
        interval: Int,
        completion: Continuation<Any?>?,
        prefs: SharedPreferences,
        activity: WidgetCircular1ConfigurationActivity
    ) : this(interval, prefs, activity, null, null)

    constructor(
        interval: Int,
        completion: Continuation<Any?>?,
        prefs: SharedPreferences,
        activity: WidgetSingleBarConfigurationActivity,
        type: String,
        slot: String
    ) : this(interval, prefs, activity, type, slot)

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity is WidgetSingleBarConfigurationActivity) {
            WidgetSuspendCoroutine().saveWidgetSettings(prefs, activity, interval.toByte(), type, slot)
            return
        }
        val config = activity as WidgetCircular1ConfigurationActivity
        // Keys carry the widget id, so each widget keeps its own entries.
        prefs.edit {
            putBoolean("configured" + config.widgetId, true)
            putInt("interval" + config.widgetId, interval)
        }
        PackageUtils.updateWidget(config.applicationContext, config.widgetId, "circular1", interval)
    }
}
