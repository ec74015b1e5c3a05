package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the device data into [DeviceInfo]'s static holder on the IO dispatcher; poll reads it
 * again.
 */
class DataRepository {
    suspend fun load() = withContext(Dispatchers.IO) {
        DeviceInfo.load(CommonUtils.appContext)
    }

    suspend fun poll() = load()
}
