/*
 * Runs one of four UI tasks chosen by an integer kind, casting four untyped arguments to the types
 * that kind needs. invoke picks the helper, and each helper does its slow work on another
 * dispatcher before applying the result to an activity, fragment or text view. Kind 0 shows codec
 * details or finishes the activity, 2 runs a battery chart loop while the fragment's view is
 * resumed, 4 launches an intent after a Bluetooth connect permission check, and 5 fills two text
 * views from a probe result.
 */
package unnamed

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

internal class MultiActionCoroutine(
    private val taskType: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?
) {
    /**
     * The casts are unchecked, so arguments of the wrong type for the chosen kind throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // Only the kinds the app starts are here; any other taskType throws.
        return when (taskType) {
            0 -> showCodecDetails(firstArg as CodecDetailActivity, secondArg as String?, thirdArg as String?)

            2 -> applyDrawableBackground(
                firstArg as BatteryFragment,
                secondArg as GradientDrawable?,
                thirdArg as String?,
                fourthArg as String?
            )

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

            else -> throw IllegalArgumentException("MultiActionCoroutine kind $taskType")
        }
    }

    private suspend fun showCodecDetails(
        codecDetailActivity: CodecDetailActivity,
        codecName: String?,
        mediaType: String?
    ) {
        // The codec lookup runs on Dispatchers.Default. A null result, or an activity already
        // finishing or destroyed, leads straight to finish().
        val detail = withContext(
            Dispatchers.Default,
        ) { CodecUtils.describeCodec(codecDetailActivity, codecName, mediaType) } as CodecDetail?
        if (detail != null && !codecDetailActivity.isFinishing && !codecDetailActivity.isDestroyed) {
            // If showing the details throws, the stack trace is printed and the activity is
            // finished.
            runCatching { codecDetailActivity.showCodecDetails(detail) }
                .exceptionOrNull()
                ?.let {
                    it.printStackTrace()
                    codecDetailActivity.finish()
                }
        } else {
            codecDetailActivity.finish()
        }
    }

    private suspend fun applyDrawableBackground(
        fragment: BatteryFragment,
        gradientDrawable: GradientDrawable?,
        firstText: String?,
        secondText: String?
    ) {
        // The block restarts each time the view lifecycle reaches RESUMED and is cancelled when
        // the lifecycle drops below it. The call suspends until that lifecycle is destroyed. A
        // null drawable throws, and null texts become empty strings.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
        ) { BatteryChartLoop().runBatteryLine(fragment, gradientDrawable!!, firstText.orEmpty(), secondText.orEmpty()) }
    }

    private suspend fun launchIntentIfPermitted(
        connectivityTabFragment: ConnectivityTabFragment,
        packageManager: PackageManager?,
        intent: Intent
    ) {
        // requireActivity throws if the fragment is not attached.
        val result = withContext(Dispatchers.Main) {
            connectivityTabFragment.requireActivity().requestPermission("android.permission.BLUETOOTH_CONNECT")
        }
        when (result) {
            is PermissionGranted -> {
                // The intent launches only when permission is granted and some activity resolves
                // it. A null packageManager skips the launch.
                if (packageManager?.let { intent.resolveActivity(it) } != null) {
                    // Any exception thrown by launch is swallowed.
                    runCatching { connectivityTabFragment.activityLauncher.launch(intent, null) }
                }
            }
            is PermissionDenied -> Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun applyText(
        tv: TextView,
        connectivityTabFragment: ConnectivityTabFragment,
        c: TextView,
        context: Context?
    ) {
        // The probe runs on Dispatchers.IO, and its result must be a Pair or the cast throws.
        val state = withContext(Dispatchers.IO) { DeviceProbeTask(context, null, 17.toByte()).invokeSuspend(Unit) } as Pair<*, *>
        // Only a Boolean true counts. Null or any other value reads as false, so Pair(true, null)
        // gives "on" and notSupported.
        val enabled = state.first == true
        val supported = state.second == true
        tv.text = connectivityTabFragment.getString(if (enabled) R.string.on else R.string.off)
        c.text = if (supported) {
            connectivityTabFragment.supported
        } else {
            connectivityTabFragment.notSupported
        }
    }

}
