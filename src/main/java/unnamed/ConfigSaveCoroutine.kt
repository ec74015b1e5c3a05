/*
 * Runs one of several coroutine bodies chosen by kind, with the other fields holding that body's
 * inputs as untyped values set once by the private constructor. For kind 1, the public constructor
 * packs a widget configuration activity, its SharedPreferences and two strings. invoke then casts
 * them back, runs SaveWidgetSettingsTask on the IO dispatcher and suspends until it completes.
 * After that it hands the widget id back to the caller as a successful result and closes the
 * activity.
 */
package unnamed

import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies sharing one class; [kind] selects which one runs. Kind 1 is the single bar widget
 * save.
 */
class ConfigSaveCoroutine : suspend (Any?) -> Any? {
    /**
     * Only 1 has a branch in invoke; any other value makes invoke throw IllegalArgumentException.
     */
    val kind: Byte
    val flag: Boolean
    val state: Byte
    val activity: Any?
    val preferences: Any?
    val primary: Any?
    val secondary: Any?

    private constructor(
        kind: Byte,
        flag: Boolean,
        state: Byte,
        activity: Any?,
        preferences: Any?,
        primary: Any?,
        secondary: Any?
    ) {
        this.kind = kind
        this.flag = flag
        this.state = state
        this.activity = activity
        this.preferences = preferences
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Fixes kind to 1 and flag to false, and narrows state to a Byte, so values outside -128..127
     * wrap (300 becomes 44). The completion argument is not stored.
     */
    constructor(
        state: Int,
        completion: Continuation<Any?>?,
        preferences: SharedPreferences,
        activity: WidgetSingleBarConfigurationActivity,
        primary: String,
        secondary: String
    ) : this(1, false, state.toByte(), activity, preferences, primary, secondary)

    override suspend fun invoke(receiver: Any?): Any? {
        when (kind.toInt()) {
            1 -> {
                val host = activity as WidgetSingleBarConfigurationActivity
                val prefs = preferences as SharedPreferences
                // SaveWidgetSettingsTask is the block run on the IO dispatcher, so the result
                // below is set only once saving has finished.
                withContext(
                    Dispatchers.IO,
                    SaveWidgetSettingsTask(
                        state.toInt(),
                        null,
                        prefs,
                        host,
                        primary as String,
                        secondary as String
                    )
                )
                val resultIntent =
                    Intent().putExtra("appWidgetId", host.appWidgetId)
                // -1 is Activity.RESULT_OK, and it must be set before finish so the caller
                // receives the widget id.
                host.setResult(-1, resultIntent)
                host.finish()
                return Unit
            }

            else -> throw IllegalArgumentException("ConfigSaveCoroutine kind $kind")
        }
    }
}
