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
 * Four coroutine bodies sharing one class; [kind] selects which one runs.
 */
class ConfigSaveCoroutine : suspend (Any?) -> Any? {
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
     * Kind 0 keeps the owner in primary and the transform in secondary; the completion argument is
     * not stored.
     */
    constructor(
        completion: Continuation<Any?>?,
        transform: ResultTransform,
        owner: StateOwner,
        flag: Boolean
    ) : this(0, flag, 0, null, null, owner, transform)

    constructor(
        initializer: ads_mobile_sdk.c20,
        flag: Boolean,
        argument: String,
        completion: Continuation<Any?>?
    ) : this(3, flag, 0, null, null, initializer, argument)

    constructor(
        sdkHost: ads_mobile_sdk.uh3,
        parameters: RequestParameters,
        flag: Boolean,
        completion: Continuation<Any?>?
    ) : this(2, flag, 0, null, null, sdkHost, parameters)

    /**
     * Kind 1; state is narrowed to a Byte, so values outside -128..127 wrap, e.g. 300 is kept as
     * 44.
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
            0 -> {
                val transform = secondary as ResultTransform
                return transform.invoke((receiver as ScopeHandle).currentValue())
            }

            1 -> {
                val host = activity as WidgetSingleBarConfigurationActivity
                val prefs = preferences as SharedPreferences
                // The result is set and the activity finished only after the settings save on the
                // IO dispatcher returns; if the save throws, neither happens.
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
                // -1 is Activity.RESULT_OK; the intent carries the widget id back to the host.
                host.setResult(-1, resultIntent)
                host.finish()
                return Unit
            }

            2 -> {
                val sdkHost = primary as ads_mobile_sdk.uh3
                sdkHost.A.D.awaitCompletion()
                val service = sdkHost.p.get() as ads_mobile_sdk.yy0
                val request = ads_mobile_sdk.vm(sdkHost, secondary as RequestParameters)
                val consent = ads_mobile_sdk.x40.d(sdkHost.A)
                ads_mobile_sdk.yy0.a(service, request, consent, flag)
                return Unit
            }

            else -> {
                val sdk = primary as ads_mobile_sdk.c20
                val lock = sdk.u
                // The lock covers only the check and the stamping of w and v; it is released, also
                // on the early false return, before the traced call runs.
                lock.lock()
                try {
                    if (!ads_mobile_sdk.c20.a(sdk)) {
                        return false
                    }
                    // elapsedRealtime is monotonic, so the stamp is unaffected by wall-clock
                    // changes.
                    sdk.w = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                    sdk.v = true
                } finally {
                    lock.unlock()
                }
                val tracer = sdk.n
                val cuiName = ads_mobile_sdk.w31.CUI_NAME_SDKINIT_CLD
                val attributes = EmptyAttributes.INSTANCE
                val options = ads_mobile_sdk.s24(
                    ads_mobile_sdk.a53(),
                    ads_mobile_sdk.uq1(),
                    ads_mobile_sdk.p83(0, 255, null, false),
                    ads_mobile_sdk.mc()
                )
                val argument = secondary as String
                // Without an active span a new one is opened on the tracer, otherwise a child span.
                if (ads_mobile_sdk.p24.b().a == null) {
                    // use closes the span whether the call returns or throws.
                    return ads_mobile_sdk.jd3.a(tracer, cuiName, attributes, options).use { span ->
                        try {
                            ads_mobile_sdk.c20.a(sdk, flag, argument)
                        } catch (e: Throwable) {
                            rethrowTraced(span, e)
                        }
                    }
                }
                return ads_mobile_sdk.p24.a(cuiName, attributes, true).use { span ->
                    try {
                        ads_mobile_sdk.c20.a(sdk, flag, argument)
                    } catch (e: Throwable) {
                        rethrowTraced(span, e)
                    }
                }
            }
        }
    }

    // Records the failure on the span and rethrows it in the SDK's wrapped form.
    private fun rethrowTraced(span: ads_mobile_sdk.z14, error: Throwable): Nothing {
        // Every error is recorded with b; a is skipped for timeouts and cancellations. Propagated
        // and a31 errors are rethrown as they are, timeouts become n41, cancellations a21, and
        // anything else is wrapped in f21.
        span.b(error)
        if (error is PropagatedException) {
            throw error
        }
        if (error !is OperationTimeoutException && error !is CancellationException) {
            span.a(error)
        }
        if (error is OperationTimeoutException) {
            throw ads_mobile_sdk.n41(error)
        }
        if (error is CancellationException) {
            throw ads_mobile_sdk.a21(error)
        }
        if (error is ads_mobile_sdk.a31) {
            throw error
        }
        throw ads_mobile_sdk.f21(error)
    }
}
