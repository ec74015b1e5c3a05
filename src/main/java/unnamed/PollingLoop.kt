package unnamed

/**
 * Every variant awaits poll, so each run triggers exactly one poll.
 */
internal class PollingLoop(
    private val owner: DataRepository,
    private val caseIndex: Int,
) {
    // Variant 0 hands back the poll result; every other variant discards it.
    suspend fun run(): Any? = when (caseIndex) {
        0 -> {
            owner.poll()
        }
        else -> {
            owner.poll()
            Unit
        }
    }
}
