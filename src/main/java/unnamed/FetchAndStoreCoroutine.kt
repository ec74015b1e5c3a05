/*
 * Holds resource while it asks store for data under three keys. It caches a non-null answer on the
 * device found under firstKey and releases resource in a finally block on every path.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Fetches the UPnP description an SSDP answer points to and stores it on the device (network mapper). */
class FetchAndStoreCoroutine : suspend (CoroutineScope) -> Unit {

    constructor(
        resource: JobHandle,
        store: NetworkDeviceScanner,
        firstKey: String,
        secondKey: String,
        thirdKey: String,
        completion: Continuation<Any?>?
    ) {
        this.resource = resource
        this.store = store
        this.firstKey = firstKey
        this.secondKey = secondKey
        this.thirdKey = thirdKey
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Acquired before the try, so the finally block releases only a handle that was actually
        // acquired.
        resource.acquire()
        try {
            // Lookup failures other than cancellation are ignored.
            val onlineState = try {
                store.fetchDeviceDescription(firstKey, secondKey, thirdKey)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops when cancelled instead of
                // the generic catch swallowing it.
                throw e
            } catch (e: Exception) {
                null
            }
            // A failed or empty lookup leaves the stored device unchanged.
            if (onlineState != null) {
                val entry = CacheEntry(onlineState, 11.toByte())
                store.updateDevice(firstKey, entry)
            }
        } finally {
            resource.release()
        }
    }

    val resource: JobHandle
    val store: NetworkDeviceScanner
    val firstKey: String
    val secondKey: String
    val thirdKey: String
}
