package unnamed

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.UUID

/**
 * Asks for runtime permissions from a fragment at any time (through the activity's result
 * registry). onFirstDenied runs when a permission is refused but may be asked again, onDenied
 * when it is refused for good; onResult always gets every permission's grant.
 */
object MaterialPermissionRequestHelper {
    fun requestAll(
        fragment: Fragment,
        permissions: List<String>,
        onDenied: () -> Unit,
        onFirstDenied: () -> Unit,
        onResult: (Map<String, Boolean>) -> Unit,
    ) {
        val activity = fragment.requireActivity()
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onResult(permissions.associateWith { true })
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions-" + UUID.randomUUID(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val refused = result.filterValues { !it }.keys
            if (refused.isNotEmpty()) {
                if (refused.any { activity.shouldShowRequestPermissionRationale(it) }) onFirstDenied() else onDenied()
            }
            onResult(result)
        }
        launcher.launch(permissions.toTypedArray())
    }
}
