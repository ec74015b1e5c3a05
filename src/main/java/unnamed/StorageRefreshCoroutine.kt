package unnamed

import ads_mobile_sdk.ea3
import ads_mobile_sdk.ek3
import ads_mobile_sdk.ke2
import ads_mobile_sdk.yt0
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.os.StatFs
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity
import java.io.File

/**
 * Suspend block shared by three callers; [kind] selects the work:
 * 0 reads external storage statistics, 1 saves widget settings, 2 runs the ads SDK checks.
 */
public class StorageRefreshCoroutine : SuspendBlock, TwoArgFunction {
    /**
     * Set by the constructor that was used: 0 for storage statistics, 1 for widget settings, 2 for
     * the ads SDK checks. Every other field is read according to this value.
     */
    public val kind: Byte
    public var extra: Any? = null
    public val target: Any?
    public var state: Byte = 0
    /**
     * Kind 0 stores the mounted result here, kind 1 marks that the save step has already run, and
     * kind 2 keeps checkWaterfall.
     */
    public var flag: Boolean = false

    public constructor(collector: MemoryInfoCollector, continuation: ContinuationRef?) : super(2, continuation) {
        kind = 0
        target = collector
    }

    public constructor(
        owner: ek3,
        loader: ke2,
        checkWaterfall: Boolean,
        continuation: ContinuationRef?,
    ) : super(2, continuation) {
        kind = 2
        extra = owner
        target = loader
        flag = checkWaterfall
    }

    public constructor(
        widgetId: Int,
        continuation: ContinuationRef?,
        preferences: SharedPreferences,
        activity: WidgetCircular1ConfigurationActivity,
    ) : super(2, continuation) {
        kind = 1
        extra = activity
        target = preferences
        state = widgetId.toByte()
    }

    /**
     * Returns a fresh instance of the same kind, so every invoke starts at label 0 with none of
     * this instance's progress.
     */
    override fun create(continuation: ContinuationRef?, value: Any?): ContinuationRef {
        val target = this.target
        when (kind.toInt()) {
            0 -> return StorageRefreshCoroutine(target as MemoryInfoCollector, continuation)
            1 -> {
                val activity = extra as WidgetCircular1ConfigurationActivity
                val preferences = target as SharedPreferences
                return StorageRefreshCoroutine(state.toInt(), continuation, preferences, activity)
            }
            else -> return StorageRefreshCoroutine(extra as ek3, target as ke2, flag, continuation)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val coroutineScope = scope as ScopeRef
                return (create(completion as ContinuationRef?, coroutineScope) as StorageRefreshCoroutine)
                    .invokeSuspend(unit)
            }
            1 -> {
                val coroutineScope = scope as ScopeRef
                return (create(completion as ContinuationRef?, coroutineScope) as StorageRefreshCoroutine)
                    .invokeSuspend(unit)
            }
            else -> {
                val coroutineScope = scope as ScopeRef
                return (create(completion as ContinuationRef?, coroutineScope) as StorageRefreshCoroutine)
                    .invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val target = this.target
        var current = result
        when (kind.toInt()) {
            0 -> {
                val collector = target as MemoryInfoCollector
                val label = state.toInt()
                var dirs: Array<File?>? = null
                // Label 0 is a fresh start. Label 1 resumes after the directory lookup, and label
                // 2 resumes after path resolution with dirs restored from extra.
                if (label == 0) {
                    ResultChecks.throwOnFailure(current)
                } else if (label == 2) {
                    dirs = extra as Array<File?>?
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 2) {
                        try {
                            ResultChecks.throwOnFailure(current)
                        } catch (e: Exception) {
                            DeviceInfo.hasExternalStorage = false
                            return Unit
                        }
                    } else {
                        val mounted: Boolean
                        if (label == 1) {
                            mounted = flag
                            try {
                                ResultChecks.throwOnFailure(current)
                            } catch (e: TimeoutCancelledException) {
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
                            // When storage is not mounted, no lookup runs and the device is
                            // reported as having no external storage.
                            mounted = Environment.getExternalStorageState() == "mounted"
                            if (!mounted) {
                                DeviceInfo.hasExternalStorage = false
                                return Unit
                            }
                            try {
                                val dispatcher = DispatcherRegistry.background
                                // The directory lookup is limited to 2000 ms. A timeout throws
                                // TimeoutCancelledException, which is caught below and reported as
                                // no external storage.
                                val timeout = NumberParser.toDuration(2000L, TimeUnit2.MILLISECONDS)
                                val lookup = ExternalDirsTask(collector, null, 0)
                                // flag and state must be saved before the call, because a
                                // suspended call re-enters invokeSuspend with label 1 and reads
                                // them back.
                                flag = mounted
                                state = 1
                                current = TimeoutRunner.runWithTimeout(timeout, lookup, this)
                                if (current === SuspendMarker.COROUTINE_SUSPENDED) {
                                    return SuspendMarker.COROUTINE_SUSPENDED
                                }
                            } catch (e: TimeoutCancelledException) {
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
                            dirs = current as Array<File?>?
                        } catch (e: TimeoutCancelledException) {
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
                        // This is set to true before the path is resolved. Any later failure
                        // resets it to false.
                        DeviceInfo.hasExternalStorage = found
                        if (!found) {
                            return Unit
                        }
                        try {
                            val resolver = PathResolvers.resolver
                            // dirs is kept in extra so that label 2 can still use it for the
                            // fallback path after resuming.
                            extra = dirs
                            flag = mounted
                            state = 2
                            val resolved = resolver.resolvePath(dirs, this)
                            if (resolved === SuspendMarker.COROUTINE_SUSPENDED) {
                                return SuspendMarker.COROUTINE_SUSPENDED
                            }
                            current = resolved
                        } catch (e: Exception) {
                            DeviceInfo.hasExternalStorage = false
                            return Unit
                        }
                    }
                    try {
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
                                    // For example, "/storage/sdcard1/Android/data/app/files" gives
                                    // "/storage/sdcard1".
                                    val prefix = path.split("/Android").getOrNull(0)
                                    if (prefix != null) {
                                        sequence = prefix
                                    }
                                }
                            }
                        }
                        // If the resolver returns a CharSequence that is not a String, this cast
                        // fails and the catch below reports no external storage.
                        val rootPath = sequence as String
                        if (rootPath.length > 0) {
                            val fs = StatFs(rootPath)
                            val blockSize = fs.blockSizeLong.toDouble()
                            // Values are in GiB. For example, 262144 available blocks of 4096
                            // bytes gives 1.0 GiB free.
                            collector.storageFree = fs.availableBlocksLong * blockSize / 1024.0 / 1024.0 / 1024.0
                            val total = blockSize * fs.blockCountLong / 1024.0 / 1024.0 / 1024.0
                            collector.storageTotal = total
                            val used = total - collector.storageFree
                            collector.storageUsed = used
                            // A zero total would otherwise divide by zero, so it reports 0
                            // percent.
                            collector.storageUsedPercent = if (total > 0.0) used * 100.0 / total else 0.0
                            collector.rootPath = rootPath
                            return Unit
                        }
                        DeviceInfo.hasExternalStorage = false
                        return Unit
                    } catch (e: Exception) {
                        DeviceInfo.hasExternalStorage = false
                        return Unit
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return Unit
                }
            }
            1 -> {
                val activity = extra as WidgetCircular1ConfigurationActivity
                // flag is true only when resuming after SaveWidgetSettingsTask suspended, so the
                // save never runs twice.
                val resumed = flag
                if (resumed) {
                    ResultChecks.throwOnFailure(current)
                } else {
                    ResultChecks.throwOnFailure(current)
                    val dispatcher = DispatcherDefaults.primary
                    val context = BackgroundDispatcher.INSTANCE
                    val preferences = target as SharedPreferences
                    val widgetId = state
                    val save = SaveWidgetSettingsTask(widgetId.toInt(), null, preferences, activity)
                    // Set before the switch so that a resume skips straight to finishing the
                    // activity.
                    flag = true
                    if (ContextSwitcher.runIn(context, save, this) === SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                // -1 is Activity.RESULT_OK. Returning the appWidgetId extra tells the widget host
                // that configuration completed.
                activity.setResult(-1, Intent().putExtra("appWidgetId", activity.appWidgetId))
                activity.finish()
                return Unit
            }
            else -> {
                val loader = target as ke2
                val requestInfo = loader.e
                val keyProvider = loader.d
                val handler = loader.j
                val label = state.toInt()
                run fetch@{
                    // Label 1 resumes after the config call and continues to the second ea3.a.
                    // Label 2 resumes after it. Labels 3 and 4 resume after ea3.d or ea3.c, and
                    // nothing is left to do.
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3 && label != 4) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                ResultChecks.throwOnFailure(current)
                                return Unit
                            }
                            ResultChecks.throwOnFailure(current)
                            return@fetch
                        }
                        ResultChecks.throwOnFailure(current)
                    } else {
                        ResultChecks.throwOnFailure(current)
                        // The config step runs only when (extra as ek3).b.t is non-null. Otherwise
                        // execution goes straight to the second ea3.a call.
                        val config = (extra as ek3).b.t
                        if (config != null) {
                            val key = keyProvider.identifier()
                            state = 1
                            if (ea3.a(handler, config, key, requestInfo, this) === SuspendMarker.COROUTINE_SUSPENDED) {
                                return SuspendMarker.COROUTINE_SUSPENDED
                            }
                        }
                    }
                    val key = keyProvider.identifier()
                    state = 2
                    current = ea3.a(handler, key, requestInfo, this)
                    if (current === SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                val status = current as yt0
                // Without checkWaterfall, ea3.d runs for any status except INVALID. With it, ea3.c
                // runs only for HAS_WATERFALL.
                if (!flag) {
                    if (status === yt0.INVALID) {
                        return Unit
                    }
                    val key = keyProvider.identifier()
                    state = 3
                    if (ea3.d(handler, key, requestInfo, this) !== SuspendMarker.COROUTINE_SUSPENDED) {
                        return Unit
                    }
                } else {
                    if (status !== yt0.HAS_WATERFALL) {
                        return Unit
                    }
                    val key = keyProvider.identifier()
                    state = 4
                    if (ea3.c(handler, key, requestInfo, this) !== SuspendMarker.COROUTINE_SUSPENDED) {
                        return Unit
                    }
                }
                // This is reached only when ea3.d or ea3.c suspended.
                return SuspendMarker.COROUTINE_SUSPENDED
            }
        }
    }
}
