package unnamed

import com.obdevia.deviceinfo.tools.PermissionActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The permission screen's load (kind 13): the permissions of the user apps at the chosen
 * protection level (DeviceInfoLoader kind 6) on IO, then the list, then the spinner off.
 */
class PermissionLoader(
    private val activity: PermissionActivity,
    continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val groups = withContext(Dispatchers.IO) { runLoader<List<PermissionGroupItem>>(DeviceInfoLoader(activity, null, 6)) }
        activity.permissionAdapter.submit(groups)
        activity.swipePermissions.isRefreshing = false
    }
}
