package unnamed

/**
 * Coroutine body run for a [DataStoreHolder]: variant 0 copies every stored value into
 * [DataStoreHolder.latestValue], any other variant returns the first stored value.
 */
class CollectFlowLambda(
    @JvmField val owner: DataStoreHolder,
    @JvmField val variant: Byte
) : suspend (LaunchScope) -> Any? {

    override suspend fun invoke(scope: LaunchScope): Any? {
        when (variant) {
            0.toByte() -> {
                val data = owner.dataStore.data
                val handler = FallbackLambda(3, null, 0.toByte())
                val safeData = CatchingFlow(data, handler, 1.toByte())
                val sink = ReferenceCollector(owner.latestValue)
                safeData.collect(sink)
                return Unit
            }
            else -> {
                val data = owner.dataStore.data
                val handler = FallbackLambda(3, null, 1.toByte())
                val safeData = CatchingFlow(data, handler, 1.toByte())
                return FlowTerminals.firstValue(safeData)
            }
        }
    }
}
