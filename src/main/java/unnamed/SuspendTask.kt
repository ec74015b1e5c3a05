package unnamed

import android.content.Intent
import android.os.Build
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.tests.BluetoothTestActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Runs one of several suspend tasks, selected by kind, against the given target.
class SuspendTask(
    private val kind: Byte,
    private val target: Any,
) : suspend (CoroutineScope) -> Any? {
    /** The form Java callers use: target, an unused completion slot, then the kind. */
    constructor(target: Any, completion: Continuation<*>?, kind: Byte) : this(kind, target)

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    /**
     * Only the kind the app starts is here; any other kind throws. A target of the wrong type throws
     * ClassCastException here rather than running anything.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0.toByte() -> runBluetoothTest(target as BluetoothTestActivity)
            else -> throw IllegalArgumentException("SuspendTask kind $kind")
        }
    }

    private suspend fun runBluetoothTest(activity: BluetoothTestActivity) {
        val stati = activity.stepStates
        try {
            activity.phase = 0

            stati[0] = 1 // STEP_RUNNING
            activity.progress = 10
            activity.updateUi(true)

            // Step 0 stays shown as running for 700 ms before the adapter check.
            delay(700L.toDuration(DurationUnit.MILLISECONDS))

            // Check whether the device has a Bluetooth adapter
            if (activity.bluetoothAdapter == null) {
                activity.failStep(0, R.string.not_found, R.string.bluetooth_not_available)
                return
            }
            stati[0] = 2 // STEP_DONE
            activity.stepSubIds[0] = R.string.bluetooth_step_found_desc
            activity.progress = 33

            // With Bluetooth already on, the enable step is marked done. Step 2 runs for 700 ms
            // and then the test passes.
            if (activity.isBluetoothOn()) {
                stati[1] = 2 // STEP_DONE (already on)
                activity.stepSubIds[1] = R.string.already_on
                stati[2] = 1
                activity.progress = 66
                activity.updateUi(true)

                delay(700L.toDuration(DurationUnit.MILLISECONDS))
                activity.markPassed()
                return
            }

            stati[1] = 1
            activity.stepSubIds[1] = R.string.bluetooth_step_allow
            activity.progress = 50
            activity.updateUi(true)

            // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older devices skip
            // the request.
            if (Build.VERSION.SDK_INT >= 31) {
                // The permission request has to run on the main thread
                val result = withContext(Dispatchers.Main) {
                    activity.requestPermission("android.permission.BLUETOOTH_CONNECT")
                }
                if (result is PermissionDenied) {
                    activity.failStep(1, R.string.permission_denied, R.string.bluetooth_sub_failed)
                    return
                }
            }

            val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
            // A null result means nothing handles the enable request. Launching it would throw
            // ActivityNotFoundException, so the step fails instead.
            if (intent.resolveActivity(activity.packageManager) != null) {
                // Phase moves to 1 only when the enable screen is actually launched. Every failure
                // path leaves it at 0.
                activity.phase = 1
                activity.bluetoothEnableLauncher.launch(intent, null)
            } else {
                activity.failStep(1, R.string.not_allowed, R.string.bluetooth_sub_failed)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still ends the coroutine. CancellationException is an
            // Exception, so the handler below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()

            // Report the failure on the step that was running, step 1 if none was
            var failingStep = 1
            // Only steps 0 to 2 are checked, and the first one still at 1 (running) is blamed. If
            // none is running, step 1 gets the failure.
            for (i in 0 until 3) {
                if (activity.stepStates[i] == 1) {
                    failingStep = i
                    break
                }
            }

            activity.failStep(failingStep, R.string.something_went_wrong, R.string.bluetooth_sub_failed)
        }
    }

}
