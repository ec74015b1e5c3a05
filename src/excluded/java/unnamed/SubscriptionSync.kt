/*
 * Runs one of two database sync steps chosen by kind. Kind 0 reads the owner's subscriptions
 * inside an immediate transaction. Any other kind turns the shared per-slot counts into add or
 * remove operations and applies them in another immediate transaction. Both steps skip their work
 * when awaitOpen returns true. The counts, flags, active switch and lock all belong to the owner's
 * sync state, and the flags are only read and written while that lock is held.
 */
package unnamed

import android.database.SQLException
import java.util.concurrent.locks.ReentrantLock

internal class SubscriptionSync(
    private val owner: WorkerHandler,
    private val kind: Byte,
) {
    suspend fun run(database: RoomDatabaseWrapper): Any? = when (kind.toInt()) {
        0 -> {
            if (database.awaitOpen()) {
                emptySet<Any?>()
            } else {
                try {
                    database.executeTransaction(TransactionMode.IMMEDIATE) {
                        owner.collectSubscriptions()
                    } as Set<*>
                } catch (e: SQLException) {
                    // An SQLException while collecting gives an empty set instead of propagating.
                    emptySet<Any?>()
                }
            }
        }
        else -> {
            if (!database.awaitOpen()) {
                val syncState = owner.sync
                val onCounts = syncState.counts as LongArray
                val lock = syncState.lock as ReentrantLock
                lock.lock()
                var changes: Array<ObserverOp?>? = null
                try {
                    // Clearing active makes the diff one-shot: a second call finds nothing to do
                    // until something sets active again.
                    if (syncState.active) {
                        syncState.active = false
                        val results = arrayOfNulls<ObserverOp>(onCounts.size)
                        var anyChanged = false
                        for (i in onCounts.indices) {
                            // A slot is wanted when its count is positive. For example, count 2
                            // with flag false gives ADD and sets the flag, while count 0 with flag
                            // true gives REMOVE.
                            val newState = onCounts[i] > 0L
                            val flags = syncState.flags as BooleanArray
                            if (newState != flags[i]) {
                                flags[i] = newState
                                results[i] = if (newState) ObserverOp.ADD else ObserverOp.REMOVE
                                anyChanged = true
                            } else {
                                results[i] = ObserverOp.NO_OP
                            }
                        }
                        // When no slot changed, changes stays null and no transaction is opened.
                        changes = if (anyChanged) results else null
                    }
                } finally {
                    lock.unlock()
                }
                // The transaction runs after unlock, so the lock is never held during the database
                // work.
                changes
                    ?.let {
                        database.executeTransaction(
                            TransactionMode.IMMEDIATE,
                        ) {
                            owner.applyChanges(it, database)
                        }
                    }
            }
            Unit
        }
    }
}
