/*
 * Invoking with a flag returns either a pair of the repository's sync outcome and that flag, or a
 * ValueSnapshot built from the latest stored value, chosen by the timeout byte fixed at
 * construction.
 */
package unnamed

// Variant 0 wraps the sync result together with the flag; any other variant reads the latest stored value.
class BooleanResultLambda(predicate: SyncRepository, supervisor: Int, timeout: Byte) {

    private val timeout: Byte = timeout

    private val predicate: SyncRepository = predicate

    private val supervisor: Int = supervisor

    suspend operator fun invoke(flag: Boolean): Any {
        when (timeout.toInt()) {
            0 -> {
                var exchange: Int = supervisor
                // The counter is read only when sync throws while the flag is set; otherwise the
                // failure carries the supervisor value.
                val countResultSync = try {
                    predicate.sync(flag) as SyncResult
                } catch (th: Throwable) {
                    if (flag) {
                        exchange = (predicate.counter().count() as Number).toInt()
                    }
                    ThrowableFailure(th, exchange)
                }
                return Pair(countResultSync, flag)
            }
            else -> {
                val latest = (predicate.latestStore.value as ValueStore).read(StoreQuery(3, null))
                // A null read gives hash 0.
                val hashCode = latest?.hashCode() ?: 0
                var exchange: Int = supervisor
                if (flag) {
                    exchange = (predicate.counter().count() as Number).toInt()
                }
                return ValueSnapshot(hashCode, exchange, latest)
            }
        }
    }
}
