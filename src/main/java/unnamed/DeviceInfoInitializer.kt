/*
 * Starts a one-time background load of the data repository on an IO scope. preload lets callers
 * wait on a load themselves and reports the outcome as a boolean.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object DeviceInfoInitializer {
    private val started = AtomicBoolean(false)
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dataRepository = DataRepository()

    fun start(context: Context) {
        // compareAndSet lets only the first caller, even across threads, launch the background
        // load; later calls return at once.
        if (!started.compareAndSet(false, true)) return
        val appContext = context.applicationContext
        appScope.launch {
            try {
                dataRepository.load()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not swallowed as an ordinary failure.
                throw e
            } catch (e: Exception) {
                // Background load is best effort; preload reports its own result.
            }
        }
    }

    suspend fun preload(context: Context): Boolean {
        start(context)
        return try {
            dataRepository.load()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
