/*
 * Looks up a back-facing camera that has a flash on the IO dispatcher, stores it on the activity,
 * and sets up torch control from it. loadCamera returns null when the lookup times out, there is
 * no camera service, or no camera matches, and initTorch then closes the activity. Otherwise
 * initTorch registers the torch callback at most once, enables the toggle button, refreshes the UI
 * and turns the torch on only if the activity is already resumed.
 */
package unnamed

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.lifecycle.Lifecycle
import com.obdevia.deviceinfo.tests.FlashlightTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

private suspend fun FlashlightTestActivity.loadCamera(): Pair<CameraManager?, String?>? {
    return withContext(Dispatchers.IO) {
        // If the lookup takes longer than 3000 ms, the result is null, the same as finding no
        // suitable camera.
        withTimeoutOrNull(3000.milliseconds) {
            val manager = applicationContext.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            val cameraId = manager?.let { service ->
                service.cameraIdList.firstOrNull { id ->
                    val ch = service.getCameraCharacteristics(id)
                    // A camera with no FLASH_INFO_AVAILABLE entry counts as having no flash.
                    val hasFlash = ch[CameraCharacteristics.FLASH_INFO_AVAILABLE] ?: false
                    val isBackFacing = ch[CameraCharacteristics.LENS_FACING] == CameraCharacteristics.LENS_FACING_BACK
                    hasFlash && isBackFacing
                }
            }
            if (manager == null || cameraId == null) null else manager to cameraId
        }
    }
}

suspend fun FlashlightTestActivity.initTorch() {
    val result = loadCamera()

    // Null means timeout, no camera service or no matching camera, so there is no torch to
    // control.
    if (result == null) {
        finish(); return
    }
    val (manager, id) = result
    cameraManager = manager
    torchCameraId = id
    // callbackRegistered stops a second registration if initTorch runs again, and a failed
    // registration leaves it false so a later call tries again.
    if (manager != null && !callbackRegistered) {
        try {
            manager.registerTorchCallback(torchCallback, mainHandler)
            callbackRegistered = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    torchToggleButton?.isEnabled = true
    refreshUi(false)
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        setTorch(true)
    }
}
