/*
 * Runs offline-ping work on the SQLite database inside withLock blocks, so concurrent callers take
 * their turns.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.sync.withLock

class OfflinePingJobs {
    suspend fun withPingDatabase(helper: ads_mobile_sdk.jf2, block: suspend (SQLiteDatabase) -> Any?) {
        helper.e.withLock {
            try {
                block(helper.writableDatabase)
            } catch (e: Exception) {
                ads_mobile_sdk.j21.a("Error interacting with offline buffered ping database: " + e.message, null)
            }
        }
    }

    suspend fun handleBufferedPing(store: ads_mobile_sdk.l74, key: String) {
        store.c.a.get().a(ads_mobile_sdk.g7(key, null, 1.toByte()))
        // The key is handed on before the lock is taken; only store.a runs under store.h.
        store.h.withLock { store.a(key) }
    }
}
