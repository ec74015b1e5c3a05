/*
 * Adapts a DatabaseHolder to ConnectionAccess and PreparedStatementRunner, and runs suspending
 * blocks inside a transaction whose mode the caller picks. executeTransaction opens the database
 * and begins in the requested mode. It marks success only if the block returns, and always ends
 * the transaction. performTransaction only delegates to executeTransaction.
 */
package unnamed

class RoomDatabaseWrapper(
    val controoler: DatabaseHolder,
) : ConnectionAccess, PreparedStatementRunner {
    /**
     * use closes the prepared statement after the block returns or throws.
     */
    override suspend fun <R> useConnection(sql: String, block: (SqlStatement) -> R): R =
        controoler.prepare(sql).use(block)

    override fun rawConnection(): DatabaseHolder = controoler

    suspend fun awaitOpen(): Boolean = controoler.database.open()

    suspend fun <R> executeTransaction(
        mode: TransactionMode,
        block: suspend RoomConnectionWrapper.() -> R,
    ): R {
        val database = controoler.database
        database.open()

        when (mode) {
            TransactionMode.DEFERRED -> {
                val db = database.db
                // If either reflected method is missing, the deferred path falls back to
                // database.begin.
                if (FrameworkDatabase.beginTransactionMethod != null &&
                    FrameworkDatabase.threadSessionMethod != null
                ) {
                    val beginTransaction = FrameworkDatabase.beginTransactionMethod!!
                    val threadSession = FrameworkDatabase.threadSessionMethod!!
                    // Starts the transaction directly on the thread's session via reflection
                    val session = checkNotNull(threadSession.invoke(db))
                    beginTransaction.invoke(session, 0, null, 0, null)
                } else {
                    database.begin()
                }
            }

            TransactionMode.IMMEDIATE -> database.immediate()
            TransactionMode.EXCLUSIVE -> database.begin()
        }

        try {
            // If the block throws, setSuccessful is skipped, so endTransaction ends a transaction
            // that was never marked successful.
            val result = RoomConnectionWrapper(this).block()
            database.setSuccessful()
            return result
        } finally {
            // Runs on both the success and failure paths, and open is then called again.
            database.endTransaction()
            database.open()
        }
    }

    suspend fun <R> performTransaction(
        mode: TransactionMode,
        block: suspend RoomConnectionWrapper.() -> R,
    ): R = executeTransaction(mode, block)
}
