/*
 * Keeps an atomic count of active requests that release lowers by one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActiveRequestTracker extends ReleasableTracker {
    public static final LockProvider DEFAULT_LOCK = new LockProvider((byte) 1);
    public static final CallbackProvider DEFAULT_CALLBACK = new CallbackProvider((byte) 8);
    public final AtomicInteger activeCount = new AtomicInteger();

    @Override // unnamed.ReleasableTracker
    public final void release() {
        // Nothing stops the count going below zero on an unmatched release.
        this.activeCount.decrementAndGet();
    }
}
