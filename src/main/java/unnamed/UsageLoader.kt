package unnamed

import com.obdevia.deviceinfo.tools.AppDataUsageActivity
import com.obdevia.deviceinfo.tools.ScreenTimeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The usage screens' loads, as a coroutine body the Java screens launch: kind 7 = screen time of
 * the chosen range (refreshScreenTime), 0 = one app's data usage in [start, end] (loadAppDataUsage).
 */
class UsageLoader private constructor(
    private val target: Any,
    private val start: Long,
    private val end: Long,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: ScreenTimeActivity, continuation: Continuation<*>?, kind: Byte) : this(activity, 0L, 0L, kind)

    constructor(activity: AppDataUsageActivity, start: Long, end: Long, continuation: Continuation<*>?, kind: Byte) :
        this(activity, start, end, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            7 -> refreshScreenTime(target as ScreenTimeActivity)
            else -> loadAppDataUsage(target as AppDataUsageActivity, start, end)
        }
    }
}
