// Kinds of the merged suspend block unnamed.BackgroundJob that nothing in the app starts: the report save to a file or a
// Uri (kinds 0 and 1, through SaveTask and ReportScreen, which exist nowhere; DeviceReportWriter kind 2 writes the export),
// the ads SDK's RTB signal collection (kind 3), click-URI handling (kind 4) and mediation loading (else), written against
// ads SDK internals. Their imports, constructors, create/invokeSuspend branches and locals, moved here unchanged from
// unnamed/BackgroundJob.kt, where kind 2 (the report JSON the share sheet posts) stays. Not compiled.
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import ads_mobile_sdk.ee3
import ads_mobile_sdk.je3
import ads_mobile_sdk.l2
import ads_mobile_sdk.ma3
import ads_mobile_sdk.p00
import ads_mobile_sdk.p24
import ads_mobile_sdk.pd3
import ads_mobile_sdk.xd3
import ads_mobile_sdk.y3
import ads_mobile_sdk.zw
import com.google.android.gms.ads.mediation.rtb.RtbAdapter
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        completion: Resumable?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * The slot order differs from the argument order. Both create and invokeSuspend read these
     * same slots back.
     */
    constructor(
        extras: Bundle?,
        serverParameters: Bundle?,
        sizeInfo: AdSizeInfo?,
        loader: ee3?,
        adapterName: String?,
        formatName: String?,
        completion: Resumable?
    ) : super(2, completion) {
        kind = 3
        first = loader
        third = adapterName
        fourth = formatName
        second = extras
        fifth = serverParameters
        sixth = sizeInfo
    }

            0 -> BackgroundJob(first, second, third, fourth, fifth, captured, completion, 0)
            1 -> BackgroundJob(first, second, third, fourth, fifth, captured, completion, 1)
            3 -> {
                val loader = first as ee3?
                val adapterName = third as String?
                val formatName = fourth as String?
                BackgroundJob(
                    second as Bundle?,
                    fifth as Bundle?,
                    captured as AdSizeInfo?,
                    loader,
                    adapterName,
                    formatName,
                    completion
                )
            }
            4 -> BackgroundJob(first, second, third, fourth, fifth, captured, completion, 4)
            else -> BackgroundJob(first, second, third, fourth, fifth, captured, completion, 5)
        val millis = TimeScale.MILLISECONDS
        var done: Any? = UnitValue
            0 -> {
                val context = second as Context
                val saved: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    saved = result
                } else {
                    Results.throwOnFailure(result)
                    val task = SaveTask(context, fifth as String, captured as String, null, 0)
                    // Set before the call so that a resume enters the other branch instead of
                    // starting the save again.
                    started = true
                    saved = Coroutines.withContext(IoDispatcher, task, this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                val succeeded = saved as Boolean
                val screen = first as ReportScreen
                // third is the success message and fourth the failure message.
                val message = (if (succeeded) third else fourth) as String?
                screen.exporting = false
                screen.progressView?.visibility = View.GONE
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                done
            }
            1 -> {
                val context = second as Context
                val saved: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    saved = result
                } else {
                    Results.throwOnFailure(result)
                    val target = captured as Uri
                    // Same as kind 0, but the target is a Uri and SaveTask gets 1 instead of 0.
                    val task = SaveTask(context, fifth as String, target, null, 1)
                    started = true
                    saved = Coroutines.withContext(IoDispatcher, task, this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                val succeeded = saved as Boolean
                val screen = first as ReportScreen
                val message = (if (succeeded) third else fourth) as String?
                screen.exporting = false
                screen.progressView?.visibility = View.GONE
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                done
            }
            3 -> {
                val outcome: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    outcome = result
                } else {
                    Results.throwOnFailure(result)
                    val loader = first as ee3
                    val adapterName = third as String?
                    val formatName = fourth as String
                    val extras = second as Bundle
                    val serverParameters = fifth as Bundle
                    val sizeInfo = captured as AdSizeInfo?
                    started = true
                    // started was set just before, so a resume of this block takes the other
                    // branch and does not load the adapter again.
                    val handle = AdapterLoader.load(loader.e, adapterName, true, null, 12)
                    val waiter = CancellableWaiter(1, ContinuationTools.intercepted(this))
                    waiter.initCancellability()
                    // Elapsed realtime is monotonic, so this start mark is unaffected by
                    // wall-clock changes.
                    val startedAt = Durations.ofLong(SystemClock.elapsedRealtime(), millis)
                    // A null or differently typed handle resumes the waiter at once with the
                    // failure value, and no signals are collected.
                    if (handle != null && handle is xd3) {
                        val info = p24.a().a.c
                        info.e = handle.a.versionInfo.toString()
                        val clock = loader.b
                        val callbacks = je3(adapterName, handle, startedAt, clock, waiter)
                        val context = loader.d.g() ?: loader.a
                        val adapter: RtbAdapter = handle.b
                        // Format names not listed map to 6. Both app open spellings map to 7.
                        val adFormat = when (formatName) {
                            "banner" -> 1
                            "native" -> 5
                            "rewarded" -> 3
                            "interstitial" -> 2
                            "app_open" -> 7
                            "app_open_ad" -> 7
                            "rewarded_interstitial" -> 4
                            else -> 6
                        }
                        val config = FormatConfig(adFormat, serverParameters)
                        var size: BannerSize? = null
                        // A banner size is passed only when size info was given.
                        if (sizeInfo != null) {
                            val width = sizeInfo.width
                            val height = sizeInfo.height
                            val label = sizeInfo.label
                            val fluid = sizeInfo.fluid
                            val fullWidth = sizeInfo.fullWidth
                            size = BannerSize(width, height, label, fluid, fullWidth)
                        }
                        val configs = ListUtils.listOf(config)
                        adapter.collectSignals(SignalRequest(context, configs, extras, size), callbacks)
                    } else {
                        waiter.resumeWith(
                            pd3(78, 1, adapterName, null, null, "Adapter failed to instantiate.")
                        )
                    }
                    // Either the waiter's result or the suspend marker, which is returned
                    // unchanged so the block parks.
                    outcome = waiter.getResult()
                }
                outcome
            }
            4 -> {
                val handler = first as UriActionHandler
                if (started) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val uri = second as Uri
                    val config = (third as l2).x0
                    val settings = config.a
                    val delay = Durations.ofInt(0, millis)
                    val source = (fourth as p00).h
                    val target = second as Uri
                    val params = (handler.uriParser as zw).a(target)
                    val options = fifth as y3
                    val request = third as l2
                    val flag = captured as Boolean?
                    started = true
                    // The suspend marker parks the block. On resume the handler's value is dropped
                    // and Unit is returned.
                    if (handler.handle(uri, settings, 1, delay, source, params, options, request, flag, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
            else -> {
                if (started) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val loader = first as ee3
                    val entry = second as Map.Entry<*, *>?
                    val source = third as SignalSource?
                    val extras = fourth as Map<*, *>?
                    val group = fifth as ma3?
                    val sizeInfo = captured as AdSizeInfo?
                    started = true
                    // As in kind 4, only the suspend marker is passed on. The loader's value is
                    // otherwise dropped.
                    if (loader.a(entry, source, extras, group, sizeInfo, this) === suspended) {
                        done = suspended
                    }
                }
                done
            }
