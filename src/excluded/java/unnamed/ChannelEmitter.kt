/*
 * Tags each emitted value with index, sends it to sink, then yields.
 */
package unnamed

class ChannelEmitter<T>(
    val sink: OutputChannel,
    val index: Int
) : Emitter<T> {
    override suspend fun emit(value: T) {
        sink.send(IndexedPair(index, value))
        CoroutineYield.yieldNow()
    }
}
