package unnamed

import com.obdevia.deviceinfo.tools.DataUsageActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The data usage screen's load of its range (kind 3 = refreshDataUsage), as a coroutine body the Java screen launches. */
class LoadTask(
    private val activity: DataUsageActivity,
    continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshDataUsage(activity)
}
