/*
 * Keeps one sync result in a StateFlowImpl that collect streams to a dispatcher; offer merges each
 * new result into it with a compare-and-set retry loop.
 */
package unnamed

class StateStore {
    @JvmField
    val state: StateFlowImpl

    constructor(size: Int) {
        state = StateFlowImpl(IntArray(size))
    }

    constructor() {
        state = StateFlowImpl(SyncIdle.INSTANCE)
    }

    suspend fun collect(st: StateChangeDispatcher) {
        state.collect(st)
    }

    fun getValue(): SyncResult? = state.value as SyncResult?

    fun offer(result: SyncResult) {
        // retry until the compare-and-set of the new state succeeds
        while (true) {
            val stateFlow = state
            val expected = stateFlow.value
            val current = expected as SyncResult?
            val next: SyncResult = when {
                current is ThrowableFailure || current == SyncIdle.INSTANCE -> result
                // Progress never moves back: with current progress 40, an offered 30 keeps 40,
                // while an offered 60 replaces it.
                current is SyncProgress -> if (result.progress > current.progress) result else current
                current is FailureResult2 -> current
                else -> throw NoWhenBranchMatchedException()
            }
            // A null value is stored as FlowSymbols.NULL, and a null expected state would make
            // updateState skip the compare.
            if (stateFlow.updateState(expected ?: FlowSymbols.NULL, next)) return
        }
    }

}
