package unnamed

import com.obdevia.deviceinfo.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The splash's load step (run by ActionCoroutine kind 17 on the IO dispatcher): waits until the
 * device data is in DeviceInfo.
 */
class SplashLoadCoroutine(
    private val activity: SplashActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = DeviceInfoInitializer.preload(activity)
}
