/*
 * Runs one of two suspend blocks chosen by kind. Kind 0 sizes a removable external storage volume,
 * writes free, total, used and percent figures into a MemoryInfoCollector, and sets
 * DeviceInfo.hasExternalStorage. Kind 1 runs a widget settings save on Dispatchers.IO, then
 * finishes the configuration activity with RESULT_OK. Progress across suspensions lives in fields:
 * state is the resume label for kind 0 and a byte passed to the save for kind 1, flag keeps the
 * mounted result or marks the save as started, and extra holds the directory array or the
 * activity. invoke builds a fresh copy through create and then calls invokeSuspend, which is
 * re-entered on each resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "MISSING_DEPENDENCY_SUPERCLASS", "EXPOSED_SUPER_CLASS")

package unnamed

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.os.StatFs
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Suspend block of MemoryInfoCollector.refreshStorageAsync ([kind] 0, external storage statistics) and
 * of the circular widget's Save button ([kind] 1).
 */
public class StorageRefreshCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * create, invoke and invokeSuspend all branch on this value, and any value other than 0 or 1
     * throws IllegalArgumentException.
     */
    public val kind: Byte
    /**
     * For kind 0 it holds the external files directories while the loader call at label 2 is
     * suspended. For kind 1 it holds the activity to finish.
     */
    public var extra: Any? = null
    /**
     * The collector for kind 0 and the SharedPreferences for kind 1.
     */
    public val target: Any?
    public var state: Byte = 0
    /**
     * Kind 0 saves the mounted check here before suspending. Kind 1 sets it to true just before
     * the save starts, so a resume skips straight to finishing the activity.
     */
    public var flag: Boolean = false

    public constructor(collector: MemoryInfoCollector, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = 0
        target = collector
    }

    /**
     * interval.toByte() keeps only the low 8 bits, so 300 becomes 44. invokeSuspend passes that
     * byte as the first argument to SaveWidgetSettingsTask.
     */
    public constructor(
        interval: Int,
        continuation: Continuation<Any?>?,
        preferences: SharedPreferences,
        activity: WidgetCircular1ConfigurationActivity,
    ) : super(2, continuation) {
        kind = 1
        extra = activity
        target = preferences
        state = interval.toByte()
    }

    /**
     * Copies the constructor arguments into a new instance bound to completion. For kind 0 this
     * resets state to label 0. For kind 1 state carries over and flag starts false.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val target = this.target
        val continuation = completion as Continuation<Any?>
        when (kind.toInt()) {
            0 -> return StorageRefreshCoroutine(target as MemoryInfoCollector, continuation)
            1 -> return StorageRefreshCoroutine(state.toInt(), continuation, target as SharedPreferences, extra as WidgetCircular1ConfigurationActivity)
            else -> throw IllegalArgumentException("StorageRefreshCoroutine kind $kind")
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                // A scope that is not a CoroutineScope throws ClassCastException here.
                val coroutineScope = scope as CoroutineScope
                return (create(coroutineScope, completion as Continuation<*>) as StorageRefreshCoroutine)
                    .invokeSuspend(Result.success(unit))
            }
            1 -> {
                return (create(scope, completion as Continuation<*>) as StorageRefreshCoroutine)
                    .invokeSuspend(Result.success(unit))
            }
            else -> throw IllegalArgumentException("StorageRefreshCoroutine kind $kind")
        }
    }

    /** Runs a suspending call with this coroutine as its continuation; returns COROUTINE_SUSPENDED when it suspends. */
    private fun <T> callSuspend(block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(this)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val target = this.target
        var current: Any? = result.getOrNull()
        when (kind.toInt()) {
            0 -> {
                val collector = target as MemoryInfoCollector
                // Label 0 is the first entry, label 1 is a resume after the directory lookup, and
                // label 2 is a resume after the loader call.
                val label = state.toInt()
                var dirs: Array<File?>? = null
                if (label == 0) {
                    // A failure handed in at start is rethrown outside the try, so it reaches the
                    // caller.
                    result.getOrThrow()
                } else if (label == 2) {
                    dirs = extra as Array<File?>?
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 2) {
                        try {
                            // Any failure delivered by the loader on resume counts as no external
                            // storage.
                            result.getOrThrow()
                        } catch (e: Exception) {
                            DeviceInfo.hasExternalStorage = false
                            return Unit
                        }
                    } else {
                        val mounted: Boolean
                        if (label == 1) {
                            // Restores the mounted result that was saved before the lookup
                            // suspended.
                            mounted = flag
                            try {
                                result.getOrThrow()
                            } catch (e: TimeoutCancellationException) {
                                DeviceInfo.hasExternalStorage = false
                                return Unit
                            } catch (e: SecurityException) {
                                DeviceInfo.hasExternalStorage = false
                                return Unit
                            } catch (e: Exception) {
                                DeviceInfo.hasExternalStorage = false
                                return Unit
                            }
                        } else {
                            // "mounted" is the value of Environment.MEDIA_MOUNTED.
                            mounted = Environment.getExternalStorageState() == "mounted"
                            if (!mounted) {
                                DeviceInfo.hasExternalStorage = false
                                return Unit
                            }
                            try {
                                // The directory lookup is limited to 2000 ms. A timeout throws
                                // TimeoutCancellationException, which is caught below and reported as
                                // no external storage.
                                val timeout = 2000L.toDuration(DurationUnit.MILLISECONDS)
                                // flag and state are set before the call, so a later resume enters
                                // at label 1 with mounted restored.
                                flag = mounted
                                state = 1
                                // callSuspend either returns the directory array directly or
                                // returns COROUTINE_SUSPENDED. In the second case the array comes
                                // back later as result at label 1.
                                current = callSuspend { withTimeout(timeout) { collector.context.getExternalFilesDirs(null) } }
                                if (current === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            } catch (e: TimeoutCancellationException) {
                                DeviceInfo.hasExternalStorage = false
                                return Unit
                            } catch (e: SecurityException) {
                                DeviceInfo.hasExternalStorage = false
                                return Unit
                            } catch (e: Exception) {
                                DeviceInfo.hasExternalStorage = false
                                return Unit
                            }
                        }
                        try {
                            // A result that is not an array throws ClassCastException, which the
                            // Exception handler turns into no external storage.
                            dirs = current as Array<File?>?
                        } catch (e: TimeoutCancellationException) {
                            DeviceInfo.hasExternalStorage = false
                            return Unit
                        } catch (e: SecurityException) {
                            DeviceInfo.hasExternalStorage = false
                            return Unit
                        } catch (e: Exception) {
                            DeviceInfo.hasExternalStorage = false
                            return Unit
                        }
                        // A removable volume shows up as a second external files directory
                        val found = dirs != null && dirs.size >= 2
                        DeviceInfo.hasExternalStorage = found
                        if (!found) {
                            return Unit
                        }
                        try {
                            extra = dirs
                            flag = mounted
                            state = 2
                            // dirs, flag and state are stored first so a resume at label 2 can
                            // reach dirs again. The loader's result is then read as a CharSequence
                            // holding the volume root.
                            val resolved = (DeviceInfoLoader(dirs, null, 12) as Function2<Any?, Any?, Any?>).invoke(null, null)
                            if (resolved === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            current = resolved
                        } catch (e: Exception) {
                            DeviceInfo.hasExternalStorage = false
                            return Unit
                        }
                    }
                    try {
                        // A null result or one that is not a CharSequence throws here and ends in
                        // the inner catch with hasExternalStorage set to false.
                        var sequence = current as CharSequence
                        if (sequence.length == 0) {
                            // Fall back to the volume root above the second files directory
                            val files = dirs!!
                            var file: File? = null
                            if (1 < files.size) {
                                file = files[1]
                            }
                            sequence = ""
                            if (file != null) {
                                val path = file.path
                                if (path != null) {
                                    // For example, "/storage/sd/Android/data/app/files" gives
                                    // "/storage/sd". A path without "/Android" is kept whole.
                                    val prefix = path.split("/Android").getOrNull(0)
                                    if (prefix != null) {
                                        sequence = prefix
                                    }
                                }
                            }
                        }
                        // A CharSequence that is not a String throws ClassCastException and is
                        // caught below.
                        val rootPath = sequence as String
                        if (rootPath.length > 0) {
                            val fs = StatFs(rootPath)
                            val blockSize = fs.blockSizeLong.toDouble()
                            // Sizes use 1024³ bytes per GB. For example, 1,000,000 available
                            // blocks of 4096 bytes give about 3.81 GB.
                            collector.externalFreeGb = fs.availableBlocksLong * blockSize / 1024.0 / 1024.0 / 1024.0
                            val total = blockSize * fs.blockCountLong / 1024.0 / 1024.0 / 1024.0
                            collector.externalTotalGb = total
                            val used = total - collector.externalFreeGb
                            collector.externalUsedGb = used
                            // The zero guard stops division by zero. For example, total 64 and
                            // free 16 give used 48, which is 75.0 percent.
                            collector.externalUsedPercent = if (total > 0.0) used * 100.0 / total else 0.0
                            collector.rootPath = rootPath
                            return Unit
                        }
                        // An empty root path, from both the loader and the fallback, reports no
                        // external storage.
                        DeviceInfo.hasExternalStorage = false
                        return Unit
                    } catch (e: Exception) {
                        DeviceInfo.hasExternalStorage = false
                        return Unit
                    }
                } catch (e: Exception) {
                    // Only prints the stack trace and leaves hasExternalStorage as it was.
                    e.printStackTrace()
                    return Unit
                }
            }
            1 -> {
                val activity = extra as WidgetCircular1ConfigurationActivity
                // flag is false on the first entry and true on a resume after the save suspended.
                val resumed = flag
                if (resumed) {
                    // Rethrows a failure from the save, so setResult and finish are skipped.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val preferences = target as SharedPreferences
                    val widgetId = state
                    val save = SaveWidgetSettingsTask(widgetId.toInt(), null, preferences, activity)
                    flag = true
                    // The SaveWidgetSettingsTask is the block of withContext, so it runs on
                    // Dispatchers.IO. flag is set before the call so a resume does not run it
                    // again.
                    if (callSuspend { withContext(Dispatchers.IO, save) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Returning the appWidgetId extra tells the widget host
                // that configuration completed.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("appWidgetId", activity.widgetId))
                // finish is called after setResult so the host receives RESULT_OK with the widget
                // id.
                activity.finish()
                return Unit
            }
            else -> throw IllegalArgumentException("StorageRefreshCoroutine kind $kind")
        }
    }
}
