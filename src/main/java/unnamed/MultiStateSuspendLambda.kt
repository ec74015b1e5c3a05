package unnamed

import com.obdevia.deviceinfo.monitor.MonitorService
import com.obdevia.deviceinfo.tests.ChargingTestActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Suspend block shared by several screens, services and ad components; [kind] selects the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class MultiStateSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * Leaves first null, so only bodies that read nothing but second may be built this way.
     */
    constructor(second: Any?, kind: Byte) : this(null, second, kind)

    /**
     * Each body casts first and second to its own types, so a wrong pairing fails with
     * ClassCastException when invoked. Only the kind the app starts is here; any other kind throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> runChargingTest()
            2 -> runMonitorStats(scope)
            else -> throw IllegalArgumentException("MultiStateSuspendLambda kind $kind")
        }
    }

    /**
     * Never returns normally; it ends only when the coroutine is cancelled, with delay as the
     * cancellation point.
     */
    private suspend fun runChargingTest(): Nothing {
        val view = second as ChargingTestActivity
        while (true) {
            view.mValue = withContext(Dispatchers.IO) { view.collectCoroutine() }
            view.running = true
            view.updateUi(true)
            delay(1000.milliseconds)
        }
    }

    private suspend fun runMonitorStats(scope: CoroutineScope) {
        // MonitorService passes itself first: new MultiStateSuspendLambda(this, null, (byte) 2).
        val service = first as MonitorService
        while (scope.isActive) {
            val collector = service.statsCollector
            // Copied into a new set before leaving this thread, so the collector works on a
            // snapshot of the panel keys.
            val panels = service.overlayViews.keys.toSet()
            val stats = withContext(Dispatchers.IO) {
                collector.collect(panels)
            }
            // Stats are gathered on IO, but the service is only touched on the main thread.
            withContext(Dispatchers.Main) {
                service.probeWifi(stats)
            }
            delay(1000.milliseconds)
        }
    }

}
