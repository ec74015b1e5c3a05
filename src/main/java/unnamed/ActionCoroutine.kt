/*
 * Runs one of several short screen tasks as a hand-built coroutine: the index byte chosen at
 * construction selects the branch, and target supplies the screen it acts on. A caller gets a
 * fresh instance through create or invoke, and invokeSuspend then drives the body. On the first
 * pass it starts one suspending call with this object as continuation, returning
 * COROUTINE_SUSPENDED if that call suspends. When the call completes, invokeSuspend runs again
 * with the call's value, and the suspended flag steers it past the call to the follow-up step.
 * Most branches request a runtime permission on the main dispatcher and act on whether it was
 * granted or denied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "MISSING_DEPENDENCY_SUPERCLASS", "EXPOSED_SUPER_CLASS")

package unnamed

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.obdevia.deviceinfo.MainActivity
import com.obdevia.deviceinfo.SplashActivity
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.tests.BluetoothTestActivity
import com.obdevia.deviceinfo.tests.ChargingTestActivity
import com.obdevia.deviceinfo.tests.MicrophoneTestActivity
import com.obdevia.deviceinfo.tools.NetworkMapperActivity
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity
import com.obdevia.deviceinfo.monitor.MonitorActivity
import com.obdevia.deviceinfo.widget.LargeWidgetConfigurationActivity
import com.obdevia.deviceinfo.widget.MediumWidgetConfigurationActivity
import com.obdevia.deviceinfo.widget.SmallWidgetConfigurationActivity
import com.obdevia.deviceinfo.widget.Widget122ConfigurationActivity
import com.obdevia.deviceinfo.widget.Widget41ConfigurationActivity
import com.obdevia.deviceinfo.widget.WidgetActivity
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Coroutine body shared by several screens: [index] picks the task and [target] is the object it works on.
 */
class ActionCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in create, invoke and invokeSuspend; it is fixed for the life of an
     * instance and copied into every new instance made from it.
     */
    val index: Byte
    /**
     * Untyped receiver of the task; each branch casts it to the one screen class it expects, so
     * pairing an index with the wrong kind of target fails with a ClassCastException at that cast.
     */
    val target: Any?

    constructor(target: Any?, completion: Continuation<Any?>?, index: Byte) : super(2, completion) {
        // The arity of 2 passed to the super constructor matches Function2, the two-argument form
        // through which callers start this body.
        this.index = index
        this.target = target
    }

    /**
     * Builds a new instance for each run, because an instance keeps the suspended flag between
     * passes and cannot start over; value is ignored except for index 22, and any index outside 0
     * to 28 becomes 29. For example, create(false, c) on an index-13 instance returns a fresh
     * index-13 instance with the same target, whose completion is c.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        when (index) {
            0.toByte() -> return ActionCoroutine(target, next, 0)
            1.toByte() -> return ActionCoroutine(target, next, 1)
            2.toByte() -> return ActionCoroutine(target, next, 2)
            3.toByte() -> return ActionCoroutine(target, next, 3)
            4.toByte() -> return ActionCoroutine(target, next, 4)
            5.toByte() -> return ActionCoroutine(target, next, 5)
            6.toByte() -> return ActionCoroutine(target, next, 6)
            7.toByte() -> return ActionCoroutine(target, next, 7)
            8.toByte() -> return ActionCoroutine(target, next, 8)
            9.toByte() -> return ActionCoroutine(target, next, 9)
            10.toByte() -> return ActionCoroutine(target, next, 10)
            11.toByte() -> return ActionCoroutine(target, next, 11)
            12.toByte() -> return ActionCoroutine(target, next, 12)
            13.toByte() -> return ActionCoroutine(target, next, 13)
            14.toByte() -> return ActionCoroutine(target, next, 14)
            15.toByte() -> return ActionCoroutine(target, next, 15)
            16.toByte() -> return ActionCoroutine(target, next, 16)
            17.toByte() -> return ActionCoroutine(target, next, 17)
            18.toByte() -> return ActionCoroutine(target, next, 18)
            19.toByte() -> return ActionCoroutine(target, next, 19)
            20.toByte() -> return ActionCoroutine(target, next, 20)
            21.toByte() -> return ActionCoroutine(target, next, 21)
            // For index 22 the value must be a Boolean and is stored in the suspended flag, so
            // create(true, c) yields an instance that starts with suspended already true; a
            // non-Boolean value throws at the cast.
            22.toByte() -> return ActionCoroutine(target, next, 22).also {
                it.suspended = value as Boolean
            }
            23.toByte() -> return ActionCoroutine(target, next, 23)
            24.toByte() -> return ActionCoroutine(target, next, 24)
            25.toByte() -> return ActionCoroutine(target, next, 25)
            26.toByte() -> return ActionCoroutine(target, next, 26)
            27.toByte() -> return ActionCoroutine(target, next, 27)
            28.toByte() -> return ActionCoroutine(target, next, 28)
            else -> return ActionCoroutine(target, next, 29)
        }
    }

    /**
     * p1 is the argument for the body and p2 the continuation to resume when it ends; every branch
     * builds a fresh instance and runs its first pass at once.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (index) {
            // The value returned by the first pass is dropped, so for index 19 the caller is
            // always told that the call suspended, even when the body ran to its end in that pass.
            19.toByte() -> {
                (create(p1, p2 as Continuation<*>) as ActionCoroutine).invokeSuspend(Result.success(unit))
                return COROUTINE_SUSPENDED
            }
            // Matches the create path for 22: p1 must be a Boolean and becomes the starting value
            // of the suspended flag.
            22.toByte() -> return ActionCoroutine(target, p2 as Continuation<Any?>, 22).also {
                it.suspended = p1 as Boolean
            }.invokeSuspend(Result.success(unit))
            else -> return (create(p1, p2 as Continuation<*>) as ActionCoroutine).invokeSuspend(Result.success(unit))
        }
    }

    /** Set once the suspending call has been started; task 22 uses it for the enabled flag instead. */
    var suspended: Boolean = false

    /** Runs a suspending call with this coroutine as its continuation; returns COROUTINE_SUSPENDED when it suspends. */
    private fun <T> callSuspend(block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Called once to start the body and again whenever the suspending call started through
     * callSuspend completes, with p1 carrying that call's outcome; by then suspended is true, so
     * the branch skips to handling the result. Returning COROUTINE_SUSPENDED pauses the run, and
     * returning Unit ends it.
     */
    public override fun invokeSuspend(p1: Result<Any?>): Any? {
        // Rethrows the failure of the awaited call, such as a cancellation, so the follow-up code
        // runs only after success; on the first pass p1 holds Unit.
        var result: Any? = p1.getOrThrow()
        // Final result that each branch returns once its work is done.
        val ss: Any = Unit
        val coroutine_suspended: Any = COROUTINE_SUSPENDED
        when (index) {
            0.toByte() -> {
                val activity = target as BluetoothTestActivity
                if (!suspended) {
                    // Set before the call so that the resumed pass goes straight to the phase
                    // check instead of starting the wait again.
                    suspended = true
                    if (callSuspend {
                            // Waits 15000 ms, that is 15 seconds; if the wait is cancelled,
                            // getOrThrow on the resumed pass rethrows and no check is made.
                            delay(15000L.toDuration(DurationUnit.MILLISECONDS))
                        } === coroutine_suspended
                    ) return coroutine_suspended
                }
                // The check only happens while the screen is still in phase 1; if the phase moved
                // on during the wait, the branch ends without passing or failing the step.
                if (activity.phase == 1) {
                    // Bluetooth being on after the wait counts as a pass; otherwise step 1 fails
                    // with the generic error title and the Bluetooth-specific message.
                    if (activity.isBluetoothOn()) activity.markPassed()
                    else activity.failStep(
                        1, R.string.something_went_wrong,
                        R.string.bluetooth_sub_failed
                    )
                }
                return ss
            }
            // Index 2 has no follow-up step: once the lifecycle wait returns, the body just ends.
            2.toByte() -> {
                if (!suspended) {
                    val activity = target as ChargingTestActivity
                    suspended = true
                    if (callSuspend {
                            // repeatOnLifecycle starts the MultiStateSuspendLambda block each time
                            // the screen reaches STARTED and cancels it when the screen drops
                            // below STARTED. It returns only once the lifecycle is destroyed, so
                            // this coroutine stays suspended for the screen's whole life.
                            activity.repeatOnLifecycle(
                                Lifecycle.State.STARTED,
                                MultiStateSuspendLambda(activity, 0)
                            )
                        } === coroutine_suspended
                    ) return coroutine_suspended
                }
                return ss
            }
            11.toByte() -> {
                val activity = target as MicrophoneTestActivity
                if (!suspended) {
                    suspended = true
                    // The permission request runs on the main dispatcher; if it completes without
                    // suspending, result already holds its PermissionResult and the branch goes on
                    // in the same pass.
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.RECORD_AUDIO) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // result is either the value returned directly above or the one delivered through
                // p1 on resumption, and any other type fails the cast; denial closes the screen.
                when (result as PermissionResult) {
                    is PermissionGranted -> {
                        // The wish to start is recorded first; listening begins now only if the
                        // screen is at least RESUMED, and otherwise only the flag is set.
                        activity.pendingStart = true
                        if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) activity.startListening()
                    }
                    is PermissionDenied -> activity.finish()
                }
                return ss
            }
            17.toByte() -> {
                // Index 17 drives the splash screen: the loading work is the suspending call, and
                // the flags and launch below are the follow-up.
                val activity = target as SplashActivity
                if (!suspended) {
                    suspended = true
                    // withContext runs SplashLoadCoroutine on the IO dispatcher and switches back
                    // to the caller's context before the code below runs, so the flags and the
                    // activity launch happen there.
                    if (callSuspend {
                            withContext(
                                Dispatchers.IO,
                                SplashLoadCoroutine(activity, null)
                            )
                        } === coroutine_suspended
                    ) return coroutine_suspended
                }
                // Loading is marked complete in the static flag and in the activity's atomic flag
                // before readyToLaunch is read.
                SplashActivity.isLoaded = true
                activity.loadFinished.set(true)
                // The main screen opens here only if readyToLaunch is already true; otherwise the
                // branch ends with just the flags set and nothing launched.
                if (activity.readyToLaunch.get()) {
                    activity.startActivity(
                        Intent(activity, MainActivity::class.java)
                    )
                    // Finishing after starting MainActivity takes the splash screen off the back
                    // stack.
                    activity.finish()
                }
                return ss
            }
            13.toByte() -> {
                val activity = target as NetworkMapperActivity
                if (!suspended) {
                    suspended = true
                    // Asks for the local-network permission by its string name on the main
                    // dispatcher.
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission("android.permission.ACCESS_LOCAL_NETWORK") }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // Granting starts the scan through the view model; denial shows a long toast and
                // starts nothing.
                when (result as PermissionResult) {
                    is PermissionGranted -> activity.getViewModel().startScan()
                    is PermissionDenied -> Toast.makeText(
                        activity,
                        R.string.permission_needed, Toast.LENGTH_LONG
                    ).show()
                }
                return ss
            }
            9.toByte() -> {
                // Index 9 sets the pattern shared by branches 10, 16, 24, 25, 27 and 28: once
                // storage read access is granted, the current wallpaper is shown in the
                // imgBackground view.
                val activity = target as LargeWidgetConfigurationActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                when (result as PermissionResult) {
                    is PermissionGranted -> try {
                        // Any exception while reading the wallpaper or finding the view is printed
                        // and swallowed, so the background keeps its earlier image; denial also
                        // leaves it unchanged.
                        WallpaperManager.getInstance(activity).let { wallpaperManager ->
                            val iv: ImageView = activity.findViewById(R.id.imgBackground)
                            val fastDrawable = wallpaperManager.fastDrawable
                            iv.setImageDrawable(fastDrawable)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            10.toByte() -> {
                // Same wallpaper preview as index 9, for the medium widget screen.
                val activity = target as MediumWidgetConfigurationActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // Denial does nothing here, so the preview keeps whatever background it had.
                when (result as PermissionResult) {
                    is PermissionGranted -> try {
                        WallpaperManager.getInstance(activity).let { w ->
                            val iv: ImageView = activity.findViewById(R.id.imgBackground)
                            val fastDrawable = w.fastDrawable
                            iv.setImageDrawable(fastDrawable)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            12.toByte() -> {
                // Index 12 ties two permissions together: notification access must be granted
                // before the overlay permission is asked for.
                val activity = target as MonitorActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.POST_NOTIFICATIONS) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // Granting leads on to the overlay permission request; denial closes the monitor
                // screen, so the overlay step is never reached.
                when (result as PermissionResult) {
                    is PermissionGranted -> activity.requestOverlayPermission()
                    is PermissionDenied -> activity.finish()
                }
                return ss
            }
            16.toByte() -> {
                // Same wallpaper preview as index 9, for the small widget screen.
                val activity = target as SmallWidgetConfigurationActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                when (result as PermissionResult) {
                    is PermissionGranted -> try {
                        WallpaperManager.getInstance(activity).let { w ->
                            val iv: ImageView = activity.findViewById(R.id.imgBackground)
                            val fastDrawable = w.fastDrawable
                            iv.setImageDrawable(fastDrawable)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            24.toByte() -> {
                // Same wallpaper preview as index 9, for this widget's configuration screen.
                val activity = target as Widget122ConfigurationActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                when (result as PermissionResult) {
                    is PermissionGranted -> try {
                        WallpaperManager.getInstance(activity).let { w ->
                            val iv: ImageView = activity.findViewById(R.id.imgBackground)
                            val fastDrawable = w.fastDrawable
                            iv.setImageDrawable(fastDrawable)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            25.toByte() -> {
                // Same wallpaper preview as index 9, for this widget's configuration screen.
                val activity = target as Widget41ConfigurationActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                when (result as PermissionResult) {
                    is PermissionGranted -> try {
                        WallpaperManager.getInstance(activity).let { w ->
                            val iv: ImageView = activity.findViewById(R.id.imgBackground)
                            val fastDrawable = w.fastDrawable
                            iv.setImageDrawable(fastDrawable)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            26.toByte() -> {
                // Index 26 asks for the same storage access but refreshes the widget instead of
                // showing a wallpaper.
                val activity = target as WidgetActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                when (result as PermissionResult) {
                    is PermissionGranted -> {
                        // The handler ignores every exception, so a failure inside the refresh job
                        // is dropped instead of reaching the default handler.
                        val inflate = CoroutineExceptionHandler { _, _ -> }
                        // launch returns at once, so this coroutine does not wait for the refresh;
                        // the refresh runs on the Default dispatcher and is cancelled with the
                        // activity's lifecycleScope when the activity is destroyed.
                        activity.lifecycleScope.launch(
                            Dispatchers.Default + inflate,
                            block = WidgetRefreshCoroutine(activity, null, 1)
                        )
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            27.toByte() -> {
                // Same wallpaper preview as index 9, for the circular widget screen.
                val activity = target as WidgetCircular1ConfigurationActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                when (result as PermissionResult) {
                    is PermissionGranted -> try {
                        WallpaperManager.getInstance(activity).let { w ->
                            val iv: ImageView = activity.findViewById(R.id.imgBackground)
                            val fastDrawable = w.fastDrawable
                            iv.setImageDrawable(fastDrawable)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            28.toByte() -> {
                // Same wallpaper preview as index 9, for the single-bar widget screen.
                val activity = target as WidgetSingleBarConfigurationActivity
                if (!suspended) {
                    suspended = true
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                when (result as PermissionResult) {
                    is PermissionGranted -> try {
                        WallpaperManager.getInstance(activity).let { w ->
                            val iv: ImageView = activity.findViewById(R.id.imgBackground)
                            val fastDrawable = w.fastDrawable
                            iv.setImageDrawable(fastDrawable)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
            else -> {
                // Every index without its own branch lands here and expects a WifiAnalyzerActivity
                // target: 1, 3 to 8, 14, 15, 18 to 23 and 29.
                val activity = target as WifiAnalyzerActivity
                if (!suspended) {
                    suspended = true
                    // Fine location access is requested on the main dispatcher before any scan.
                    result = callSuspend {
                        withContext(
                            Dispatchers.Main,
                            { activity.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION) }
                        )
                    }
                    if (result === coroutine_suspended) return coroutine_suspended
                }
                // Granting starts the Wi-Fi scan; denial ends the task with no scan and no
                // message.
                when (result as PermissionResult) {
                    is PermissionGranted -> activity.startWifiScan()
                    is PermissionDenied -> {
                    }
                }
                return ss
            }
        }
    }

}
