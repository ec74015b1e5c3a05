package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Concurrent wrapper for config values that are kept in a store.
 * May fetch initial value lazily (on first access of [getConfig] method)
 */
class ConfigCache(
  context: CoroutineContext,
  private val timeSource: TimeSourceFactory,
  private val fetcher: ConfigStore,
) {

  private val cachedConfig = AtomicReference<ConfigValues>()

  init {
    // This background read races with getConfig and may overwrite a value already stored there.
    CoroutineScope(context).launch { cachedConfig.set(fetcher.read()) }
  }

  /**
   * Returns the current config values.
   * Blocks to fetch them the first time if they are not cached yet.
   */
  fun getConfig(): ConfigValues {
    if (cachedConfig.get() == null) {
      val config = runBlocking { fetcher.read() }
      // compareAndSet keeps any value stored meanwhile, so the non-null assertion below holds.
      cachedConfig.compareAndSet(null, config)
    }
    return cachedConfig.get()!!
  }

  fun isStale(): Boolean {
    val cacheUpdateTime = getConfig().cacheUpdateTime
    val cacheDuration = getConfig().cacheDuration
    return when {
      cacheUpdateTime == null -> true
      cacheDuration == null -> true
      // For example, an update at 1000 with a duration of 3600 stays fresh until 4600 seconds.
      timeSource.now().seconds - cacheUpdateTime < cacheDuration -> false
      else -> true
    }
  }

  suspend fun updateConfig(config: ConfigValues) {
    try {
      // A failed write is only logged and leaves the cached copy as it was.
      fetcher.update { config }
      cachedConfig.set(config)
    } catch (e: IOException) {
      Log.w("FirebaseSessions", "Failed to update config values: $e")
    }
  }
}
