package unnamed

import ads_mobile_sdk.`is`
import ads_mobile_sdk.bi1
import ads_mobile_sdk.c11
import ads_mobile_sdk.c20
import ads_mobile_sdk.en
import ads_mobile_sdk.et2
import ads_mobile_sdk.hj1
import ads_mobile_sdk.i24
import ads_mobile_sdk.j21
import ads_mobile_sdk.ko
import ads_mobile_sdk.nz3
import ads_mobile_sdk.pc4
import ads_mobile_sdk.vs2
import ads_mobile_sdk.yj3
import android.content.Intent
import android.os.Build
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.tests.BluetoothTestActivity
import kotlinx.coroutines.CancellationException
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
) {
    /**
     * Unknown kinds fall through to the serial queue. A target of the wrong type throws
     * ClassCastException here rather than running anything.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0.toByte() -> runBluetoothTest(target as BluetoothTestActivity)
            1.toByte() -> runPrefetch(target as pc4)
            2.toByte() -> runAppSettings(target as ko)
            3.toByte() -> runExpiry(target as et2)
            4.toByte() -> runNz(target as nz3)
            5.toByte() -> runI24(target as i24)
            6.toByte() -> runShowTimeout(target as c11)
            7.toByte() -> runBi(target as bi1)
            8.toByte() -> runPrewarm(target as vs2)
            9.toByte() -> runCldFetch(target as c20)
            else -> runSerialQueue(target as yj3)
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
                activity.markFailed(0, R.string.not_found, R.string.bluetooth_not_available)
                return
            }
            stati[0] = 2 // STEP_DONE
            activity.stepTextIds[0] = R.string.bluetooth_step_found_desc
            activity.progress = 33

            // With Bluetooth already on, the enable step is marked done. Step 2 runs for 700 ms
            // and then the test passes.
            if (activity.isBluetoothEnabled()) {
                stati[1] = 2 // STEP_DONE (already on)
                activity.stepTextIds[1] = R.string.already_on
                stati[2] = 1
                activity.progress = 66
                activity.updateUi(true)

                delay(700L.toDuration(DurationUnit.MILLISECONDS))
                activity.markPassed()
                return
            }

            stati[1] = 1
            activity.stepTextIds[1] = R.string.bluetooth_step_allow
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
                    activity.markFailed(1, R.string.permission_denied, R.string.bluetooth_sub_failed)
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
                activity.enableLauncher.launch(intent, null)
            } else {
                activity.markFailed(1, R.string.not_allowed, R.string.bluetooth_sub_failed)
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

            activity.markFailed(failingStep, R.string.something_went_wrong, R.string.bluetooth_sub_failed)
        }
    }

    private suspend fun runPrefetch(pc: pc4) {
        pc4.c(pc)
        val c = pc.c
        val defaults = listOf(
            "https://pagead2.googlesyndication.com/omsdk/releases/live/omsdk-v1.js",
            "https://pagead2.googlesyndication.com/omsdk/releases/live/omid_session_bin.js",
            "https://www.googletagservices.com/activeview/js/current/lidar.js?cache=r20110914",
        )
        // The defaults apply when the flag has no value.
        val urls = c.read("gads:webview_prefetch_resources_url_list", defaults, `is`.`a$15`) as List<String>
        pc4.a(pc, urls)
    }

    private suspend fun runAppSettings(ko: ko) {
        val responseInfo = (ko.b.a.get() as SettingsStore<*>).data
        val en = responseInfo.firstOrNull() as en? ?: return
        val body = en.B()
        // Nothing is decoded when the body is empty or C() is below 2.
        if (body.isEmpty() || en.C() < 2) return

        val d = ko.d
        val killSwitchOn = d.read("gads:app_settings_expiry_check_on_init:enabled", false, `is`.a) as Boolean
        // With the flag on, ko.a(en) must also return true before settings are applied. With it
        // off, that check is skipped.
        if (killSwitchOn && !ko.a(en)) return

        // A decode failure is logged and treated as no settings. The class name is logged when the
        // exception has no message.
        val appSettings: AppSettings? = try {
            val codec = JsonCodec()
            val typeRef = TypeRef<AppSettings>(AppSettings::class.java)
            codec.decode(en.B(), typeRef) as AppSettings
        } catch (x: Exception) {
            val l = ErrorLog.forThrowable(x)
            val errMsg = x.message
            l.messages.add(if (errMsg != null) errMsg else x.javaClass.name)
            null
        }

        if (appSettings == null) return
        ko.a(en, appSettings)
    }

    private suspend fun runExpiry(et: et2) {
        delay(et.a.C0)
        et2.a(et)
    }

    private suspend fun runNz(nz: nz3) {
        delay(nz.b.W)
        nz.c.t()
    }

    private suspend fun runI24(i24: i24) {
        i24.e.a()
        i24.d.a()
    }

    private suspend fun runShowTimeout(c: c11) {
        val timeout = c.e.read(
            "gads:timeout_for_show_call_succeed:ms",
            3000.toDuration(DurationUnit.MILLISECONDS),
            `is`.`a$18`,
        ) as Duration
        // The default wait is 3000 ms, or 3 s.
        delay(timeout)
        if (!c.m.get()) {
            j21.c("Full screen Activity took too long to start.", null)
            c.e()
        }
        // c.m is read again after c.e(), so c.c() runs only if it is still false.
        if (c.m.get()) return
        c.c()
    }

    private suspend fun runBi(bi: bi1) {
        val config = bi1.b(bi) as hj1
        if (!config.A()) return
        bi1.a(bi, config.v(), null)
    }

    private suspend fun runPrewarm(vs: vs2) {
        val timeout = vs.c.read(
            "gads:play_prewarm_manager_connection_duration",
            180.toDuration(DurationUnit.SECONDS),
            `is`.`a$22`,
        ) as Duration
        // The default wait is 180 s, or 3 minutes.
        delay(timeout)
        vs2.a(vs)
    }

    private suspend fun runCldFetch(c: c20) {
        val delayMs = c.m.read(
            "gads:cld_fetch_delay_on_cache_hit",
            60.toDuration(DurationUnit.SECONDS),
            `is`.`a$22`,
        ) as Duration
        // The default delay is 60 s before the fetch runs on c.c.
        delay(delayMs)
        withContext(c.c, CldFetchTask(c, true, null, null))
    }

    private suspend fun runSerialQueue(yj: yj3) {
        // Runs queued tasks one after another forever; a failing task is logged and skipped
        while (true) {
            val wt = yj.b.receive() as suspend () -> Unit
            try {
                wt.invoke()
            } catch (e: Throwable) {
                yj.a.a("Exception caught executing serial event queue task", e)
            }
        }
    }
}
