package unnamed

import ads_mobile_sdk.d61
import ads_mobile_sdk.eg
import ads_mobile_sdk.fo1
import ads_mobile_sdk.lr
import ads_mobile_sdk.m21
import ads_mobile_sdk.t61
import ads_mobile_sdk.y21
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.obdevia.deviceinfo.CodecDetailActivity
import com.obdevia.deviceinfo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Runs one of several tasks picked by taskType. Each branch casts the four arguments to the types
 * that branch expects, so a mismatched argument throws ClassCastException.
 */
internal class MultiActionCoroutine(
    private val taskType: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // Any taskType outside 0 to 10 falls through to the failure-logging branch.
        return when (taskType) {
            0 -> showCodecDetails(firstArg as CodecDetailActivity, secondArg as String?, thirdArg as String?)

            1 -> runOnMainImmediate(
                firstArg as Lifecycle,
                secondArg as Lifecycle.State,
                scope,
                thirdArg as suspend CoroutineScope.() -> Unit
            )

            2 -> applyDrawableBackground(
                firstArg as DrawableFragment,
                secondArg as GradientDrawable?,
                thirdArg as String?,
                fourthArg as String?
            )

            3 -> collectCameraInfo(firstArg as StringSource, secondArg as DeviceId)

            4 -> launchIntentIfPermitted(
                firstArg as ConnectivityTabFragment,
                secondArg as PackageManager?,
                thirdArg as Intent
            )

            5 -> applyText(
                firstArg as TextView,
                secondArg as ConnectivityTabFragment,
                thirdArg as TextView,
                fourthArg as Context?
            )

            6 -> readPhoneState(scope, firstArg as NetworkInfoFragment, secondArg as TelephonyInfo?, thirdArg as TextView?)

            7 -> loadAdThenPause(firstArg as lr, secondArg as t61, thirdArg as AdSession, fourthArg as d61)

            8 -> preloadAdComponents(firstArg as AdsListener?, secondArg as eg, thirdArg as Set<*>?)

            9 -> logEvent(
                firstArg as String?,
                secondArg as AppEventListenerAdapter,
                thirdArg as String?,
                fourthArg as String?
            )

            10 -> requestAdResult(firstArg as fo1, secondArg as String?, thirdArg as String?, fourthArg as UUID?)

            else -> logError(
                firstArg as String?,
                secondArg as AdFailureListenerAdapter,
                thirdArg as m21?,
                fourthArg as AdLoadInfo?
            )
        }
    }

    private suspend fun showCodecDetails(
        codecDetailActivity: CodecDetailActivity,
        codecName: String?,
        mediaType: String?
    ) {
        // The details are built off the main thread. The activity may have finished or been
        // destroyed by the time they return.
        val detail = withContext(
            Dispatchers.Default,
            SuspendBlock(codecDetailActivity, codecName, mediaType)
        ) as CodecDetail?
        if (detail != null && !codecDetailActivity.isFinishing && !codecDetailActivity.isDestroyed) {
            // A failure while showing the details closes the screen instead of leaving it
            // half-filled.
            runCatching { codecDetailActivity.showCodecDetails(detail) }
                .exceptionOrNull()
                ?.let {
                    it.printStackTrace()
                    codecDetailActivity.finish()
                }
        } else {
            // A null result, or an activity that is already finishing or destroyed, also closes
            // the screen.
            codecDetailActivity.finish()
        }
    }

    private suspend fun runOnMainImmediate(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Main.immediate runs the block without redispatching when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate, RepeatOnLifecycleBlock(lifecycle, state, scope, block))
    }

    private suspend fun applyDrawableBackground(
        fragment: DrawableFragment,
        gradientDrawable: GradientDrawable?,
        firstText: String?,
        secondText: String?
    ) {
        // This suspends until the view lifecycle is destroyed. The block is restarted each time
        // the view reaches RESUMED again.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            DrawableUpdateBlock(fragment, gradientDrawable, firstText, secondText)
        )
    }

    private suspend fun collectCameraInfo(stringSource: StringSource, from: DeviceId) {
        try {
            val cameraIdArray = stringSource.cameraManager?.cameraIdList?.toList()
            // A null id list stores the text "null" here. An empty list throws, and the catch at
            // the end of this method handles it.
            from.value = cameraIdArray?.get(0).toString()
            val firstRow = BooleanHolder()
            firstRow.value = true
            if (cameraIdArray == null) {
                return
            }
            // Each camera gets one row, even when its characteristics cannot be read.
            for (i in cameraIdArray) {
                // A camera that fails to report characteristics still gets a row, shown as unknown
                // with the 1 x 1 defaults below.
                val characteristics = try {
                    stringSource.cameraManager?.getCameraCharacteristics(i)
                } catch (ex: AssertionError) {
                    null
                } catch (ex: Exception) {
                    null
                }
                val facing = characteristics?.get(CameraCharacteristics.LENS_FACING)

                val lensLens = when (facing) {
                    CameraCharacteristics.LENS_FACING_BACK -> stringSource.context()?.getString(R.string.back)
                    CameraCharacteristics.LENS_FACING_FRONT -> stringSource.context()?.getString(R.string.front)
                    CameraCharacteristics.LENS_FACING_EXTERNAL -> stringSource.context()?.getString(R.string.external)
                    else -> stringSource.context()?.getString(R.string.unknown)
                }

                val focalLength = characteristics?.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)

                val cameraRow = stringSource.context()?.let { CameraRowView(it) }

                // These stay at 1 when the pixel array size is unavailable.
                var width = 1f
                var height = 1f
                characteristics?.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)
                    ?.also {
                        width = it.width.toFloat()
                    }
                characteristics?.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)
                    ?.also {
                        height = it.height.toFloat()
                    }

                // SENSOR_INFO_BINNING_FACTOR exists only from Android 12 (S). Multiplying by it
                // gives the full-resolution size, for example 4000 x 3000 with 2 x 2 binning
                // becomes 8000 x 6000.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val xBinningFactor = characteristics?.get(CameraCharacteristics.SENSOR_INFO_BINNING_FACTOR)?.width ?: 1
                    val yBinningFactor =  characteristics?.get(CameraCharacteristics.SENSOR_INFO_BINNING_FACTOR)?.height ?: 1
                    width *= xBinningFactor
                    height *= yBinningFactor
                }

                cameraRow?.apply {
                    this.setMp("${CameraUtils.megapixels(width, height)} - $lensLens")
                    this.setResolution("${width.toInt()} x ${height.toInt()}")
                    this.setFLength("${focalLength?.get(0)}mm")
                }

                cameraRow?.setTag(i)

                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Margins are in pixels: 10 on the left and right.
                layoutParams.setMargins(10, 0, 10, 0)
                cameraRow?.apply {
                    this.setLayoutParams(layoutParams)
                    setOnClickListener(ViewClickListener(stringSource, this, 7))
                }

                // The row is handed to the main thread so it can be added to the view hierarchy.
                withContext(Dispatchers.Main, SuspendBlock(stringSource, cameraRow, firstRow, 5))
            }
        } catch (ex: AssertionError) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private suspend fun launchIntentIfPermitted(
        connectivityTabFragment: ConnectivityTabFragment,
        packageManager: PackageManager?,
        intent: Intent
    ) {
        // The permission request has to run on the main thread. The intent is launched only when
        // the result is Granted.
        val result = withContext(
            Dispatchers.Main,
            PermissionRequest(connectivityTabFragment, "android.permission.BLUETOOTH_CONNECT", 15)
        ) as PermissionResult
        when (result) {
            is PermissionResult.Granted -> {
                // Launching only when an activity resolves the intent. Any exception from the
                // launch itself is discarded.
                if (packageManager?.let { intent.resolveActivity(it) } != null) {
                    runCatching { connectivityTabFragment.activityLauncher.launch(intent, null) }
                }
            }
            is PermissionResult.Denied -> Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun applyText(
        tv: TextView,
        connectivityTabFragment: ConnectivityTabFragment,
        c: TextView,
        context: Context?
    ) {
        // The pair holds enabled first and supported second.
        val state = withContext(Dispatchers.IO, BluetoothStateReader(context, 17)) as Pair<Boolean, Boolean>
        val enabled = state.first
        val supported = state.second
        tv.text = connectivityTabFragment.text(if (enabled) R.string.on else R.string.off)
        c.text = if (supported) {
            connectivityTabFragment.supportedText
        } else {
            connectivityTabFragment.notSupportedText
        }
    }

    private suspend fun readPhoneState(
        scope: CoroutineScope,
        networkinfoFragment: NetworkInfoFragment,
        telephonyInfo: TelephonyInfo?,
        c: TextView?
    ) {
        // The check runs again after the permission request, because the answer can change while
        // the request is pending.
        if (!networkinfoFragment.canReadPhoneState()) {
            return
        }
        val result = withContext(
            Dispatchers.Main,
            PermissionRequest(networkinfoFragment, "android.permission.READ_PHONE_STATE", 15)
        ) as PermissionResult
        when (result) {
            is PermissionResult.Granted -> {
                if (networkinfoFragment.canReadPhoneState()) {
                    // This is launched rather than awaited, so this call returns before the phone
                    // state has been read.
                    scope.launch(Dispatchers.IO, block = PhoneStateBlock(networkinfoFragment, telephonyInfo, c, 1))
                }
            }
            is PermissionResult.Denied -> Unit
        }
    }

    private suspend fun loadAdThenPause(
        request: lr,
        target: t61,
        session: AdSession,
        pausable: d61
    ) {
        AdLoading.load(request, target, request.f, session.options())
        // The pause happens only after the load call has returned.
        pausable.onPause()
    }

    private suspend fun preloadAdComponents(adsListener: AdsListener?, loader: eg, set: Set<*>?) {
        eg.a(loader, set)
        // This throws NullPointerException for a null listener, but only after the loader call has
        // already run.
        adsListener!!
    }

    private suspend fun logEvent(
        listener: String?,
        adapter: AppEventListenerAdapter,
        name: String?,
        data: String?
    ) {
        Logger.log("Invoking function [onAppEvent] asynchronously on listener [", listener, "]", null)
        adapter.onAppEvent(name, data)
    }

    private suspend fun requestAdResult(
            o: fo1,
            first: String?,
            second: String?,
            id: UUID?
    ): Any? {
        // y21.c is returned both when there is no loader and when the loader produces no result.
        val loader = o.a ?: return y21.c
        return loader.b(first, second, id) as AdResult? ?: y21.c
    }

    private suspend fun logError(
        listener: String?,
        adapter: AdFailureListenerAdapter,
        error: m21?,
        info: AdLoadInfo?
    ) {
        // The log entry is written before the adapter call, so it is still recorded if the
        // callback throws.
        Logger.log("Invoking function [onAdFailedToLoad] asynchronously on listener [", listener, "]", null)
        adapter.onAdFailedToLoad(error, info)
    }
}
