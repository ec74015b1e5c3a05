package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Runs the block and flags the value it returns before handing it back.
suspend fun pm1.runTracked(
    block: suspend pm1.() -> pm1
): pm1 {
    val result = block()
    result.b.a.set(true)
    return result
}

suspend fun runScoped(
    block: suspend CoroutineScope.() -> Unit
) {
    // Returns only after every coroutine launched in the block completes; one failure cancels the
    // rest.
    coroutineScope {
        block()
    }
}
