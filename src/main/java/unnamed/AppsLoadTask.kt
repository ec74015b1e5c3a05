package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Apps tab's load: the installed apps of the chosen type and order (DeviceReportWriter kind 4)
 * on IO, then the list, its count on the count chip, and the spinner off.
 */
class AppsLoadTask(
    private val fragment: AppsTabFragment,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.swipeRefreshLayout.isRefreshing = true
        val apps = withContext(Dispatchers.IO) { runLoader<List<AppInfoItem>>(DeviceReportWriter(context, fragment, null, 4)) }
        fragment.adapter?.let {
            it.items = apps
            it.submitList(ArrayList(apps))
        }
        fragment.countChip.text = apps.size.toString()
        fragment.swipeRefreshLayout.isRefreshing = false
    }
}
