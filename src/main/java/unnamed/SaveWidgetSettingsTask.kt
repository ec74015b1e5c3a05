package unnamed

import android.content.SharedPreferences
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
    private val save: suspend (CoroutineScope) -> Unit
) : suspend (CoroutineScope) -> Unit {

    constructor(
        interval: Int,
        completion: Continuation<Any?>?,
        prefs: SharedPreferences,
        activity: WidgetCircular1ConfigurationActivity
    ) : this(MultiStateSuspendLambda(interval, prefs, activity))

    constructor(
        interval: Int,
        completion: Continuation<Any?>?,
        prefs: SharedPreferences,
        activity: WidgetSingleBarConfigurationActivity,
        type: String,
        slot: String
    ) : this({ WidgetSuspendCoroutine().saveWidgetSettings(prefs, activity, interval.toByte(), type, slot) })

    override suspend fun invoke(scope: CoroutineScope) = save(scope)
}
