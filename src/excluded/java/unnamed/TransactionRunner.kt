/*
 * Runs a block either directly on the raw connection or inside a transaction, deferred for reads
 * and immediate for writes. For writes, the change tracker syncs before the transaction and
 * refreshes after it whenever awaitOpen returns false.
 */
package unnamed

suspend fun RoomDatabaseWrapper.runTransaction(
    block: (DatabaseHolder) -> Any?,
    database: SyncedDatabase,
    withTransaction: Boolean,
    readOnly: Boolean,
): Any? {
    if (!withTransaction) {
        return block(rawConnection())
    }

    val mode = if (readOnly) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
    if (!readOnly && !awaitOpen()) {
        database.changeTracker.sync()
    }

    val result = performTransaction(mode, TransactionBody(block))
    if (readOnly) {
        return result
    }

    if (!awaitOpen()) {
        val tracker = database.changeTracker
        tracker.refresher.refresh(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
    }
    return result
}
