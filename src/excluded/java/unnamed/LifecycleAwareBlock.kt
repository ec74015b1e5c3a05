/*
 * Suspends while a StateJobObserver runs the block in scope each time the lifecycle reaches the
 * target state, and returns at once if the lifecycle is already destroyed. The observer gets the
 * up and down events, the shared job holder, the continuation and a mutex. The Ref holders let the
 * finally block cancel the last launched job and detach the observer, however the suspension ends.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

suspend fun runWhenStateAtLeast(
    lifecycle: LifecycleRegistry,
    targetState: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }

    val launchedJob = Ref.ObjectRef<Job?>()
    val observer = Ref.ObjectRef<LifecycleObserver?>()
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            // Event that brings the lifecycle up to the target state
            val startEvent = when (targetState) {
                Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                else -> null
            }
            // This is the event that takes the lifecycle below the target state; for STARTED it is
            // ON_STOP.
            val cancelEvent = Lifecycle.Event.downFrom(targetState)
            val mutex = Mutex()
            val stateObserver = StateJobObserver(
                startEvent,
                launchedJob,
                scope,
                cancelEvent,
                continuation,
                mutex,
                block,
            )
            // The observer is stored before it is added, so finally can remove it even if
            // cancellation arrives during registration.
            observer.element = stateObserver
            lifecycle.addObserver(stateObserver)
        }
    } finally {
        // Runs both when the suspension resumes normally and when it is cancelled.
        launchedJob.element?.cancel(null)
        observer.element?.let { lifecycle.removeObserver(it) }
    }
}
