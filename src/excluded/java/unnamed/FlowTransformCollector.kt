/*
 * Forwards each emitted value to a target collector in one of three ways, chosen by a mode byte.
 * Mode 0 passes values only while a predicate holds. Mode 1 runs an action before forwarding. Any
 * other mode hands the value to an update handler.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowTransformCollector(private val handler: Any?, private val target: Any?, private val mode: Byte) : FlowCollector<Any?> {
    /**
     * The argument order is swapped here: the transform becomes the handler and the downstream
     * collector becomes the target, with mode fixed at 1.
     */
    constructor(collector: FlowCollector<Any?>, transform: ActionCoroutine) : this(transform, collector, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(status: Any?) {
        when (mode.toInt()) {
            0 -> {
                // Aborts the upstream flow as soon as the predicate fails
                if (!(handler as PredicateCoroutine).invoke(status)) throw a(this)
                (target as FlowCollector<Any?>).emit(status)
            }
            1 -> { val collector = target as FlowCollector<Any?>; (handler as ActionCoroutine).invoke(status); collector.emit(status) }
            else -> (handler as UpdateHandler).handle(target as UpdateTarget, status as Update)
        }
    }
}
