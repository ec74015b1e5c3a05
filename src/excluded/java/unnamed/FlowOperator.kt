/*
 * Collects in one of five ways chosen by kind, with first and second holding that way's arguments;
 * they are cast only when collect runs. Kind 0 runs a start action and then the upstream flow.
 * Kind 1 collects the upstream again after each failure the predicate accepts. Kind 2 wraps the
 * collector with a fresh value holder. Kind 3 can stop early through an abort exception. Any other
 * kind passes upstream values through a transform.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowOperator(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            // Runs the start action on a checked collector, then collects the upstream flow
            0 -> {
                // The start action emits through this wrapper, while the upstream flow below goes
                // straight to the original collector.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (first as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Runs in finally, so the wrapper is released even when the start action
                    // throws; in that case the upstream flow is never collected.
                    safeCollector.releaseIntercepted()
                }
                (second as Flow<Any?>).collect(collector)
            }

            // Collects the upstream flow again after each failure the retry predicate accepts
            1 -> {
                val upstream = first as Flow<Any?>
                // Counts accepted retries, so the predicate sees 0 on the first failure, 1 on the
                // second, and so on.
                var attempt = 0L
                while (true) {
                    // A null result means the upstream flow completed normally, which ends
                    // collect; otherwise the failure is handed back.
                    val cause = upstream.catchImpl(collector) ?: return
                    // A failure the predicate rejects is rethrown to the caller; a new
                    // RetryPredicate is built on each pass.
                    if (!RetryPredicate().invoke(collector, cause, attempt)) {
                        throw cause
                    }
                    attempt++
                }
            }

            // Each call to collect builds a new ValueHolder, so no state is shared between
            // collectors.
            2 -> (first as FlowOperator).collect(
                StateCollector(ValueHolder(), collector, second as ValueOperation, 0),
            )

            // Collects until this operator's own collector aborts the flow
            3 -> {
                // The collector instance itself is the owner checked in the catch below.
                val whileCollector = ForwardingCollector(second as WhileCondition, collector, 0)
                try {
                    (first as FlowOperator).collect(whileCollector)
                } catch (e: AbortFlowException) {
                    // An abort thrown by another nested operator belongs to that operator and must
                    // keep propagating.
                    if (e.owner !== whileCollector) {
                        throw e
                    }
                    // The early stop is swallowed only while the coroutine is still active; a
                    // cancelled coroutine throws here instead of completing normally.
                    coroutineContext.ensureActive()
                }
            }

            else -> (second as Flow<Any?>).collect(
                ForwardingCollector(collector, first as suspend (Any?) -> Any?),
            )
        }
    }

    /**
     * Builds the transform operator: kind 4 reaches the else branch, with first holding the
     * transform and second the upstream flow.
     */
    constructor(
        upstream: Flow<Any?>,
        transform: suspend (Any?) -> Any?,
    ) : this(transform, upstream, 4)
}
