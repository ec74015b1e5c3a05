package unnamed

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Answer of a runtime permission request made with [requestPermission]. */
sealed interface PermissionResult

object PermissionGranted : PermissionResult

object PermissionDenied : PermissionResult

private val requestCounter = AtomicInteger()

/**
 * Asks for one runtime permission and suspends until the user answers; answers at once when it is
 * already granted. Call on the main thread (the callers wrap it in withContext(Dispatchers.Main)).
 */
suspend fun ComponentActivity.requestPermission(permission: String): PermissionResult {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
        return PermissionGranted
    }
    return suspendCancellableCoroutine { continuation ->
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activityResultRegistry.register(
            "permission#" + requestCounter.incrementAndGet(),
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            if (continuation.isActive) continuation.resume(if (granted) PermissionGranted else PermissionDenied)
        }
        continuation.invokeOnCancellation { launcher.unregister() }
        launcher.launch(permission)
    }
}
