/*
 * Singleton job that is always active and cannot be cancelled: cancel does nothing, every returned
 * handle is NoOpHandle.INSTANCE, and calls that would wait on or inspect completion throw.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends ContextElementBase implements CoroutineJob {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(ShapeCorner.KEY);

    @Override // unnamed.CoroutineJob
    public final ChildHandle attachChild(DataLoader childJob) {
        // The child is not stored or tracked.
        return NoOpHandle.INSTANCE;
    }

    @Override // unnamed.CoroutineJob
    public final void cancel(CancellationException cancellationException) {
    }

    @Override // unnamed.CoroutineJob
    public final boolean isCancelled() {
        return false;
    }

    @Override // unnamed.CoroutineJob
    public final CancellationException getCancellationException() {
        // No cancellation cause ever exists, so asking for one throws IllegalStateException.
        throw new IllegalStateException("This job is always active");
    }

    @Override // unnamed.CoroutineJob
    public final CancelTarget invokeOnCompletion(PackageInfoFunction handler) {
        // The handler is not kept, so it is never called.
        return NoOpHandle.INSTANCE;
    }

    @Override // unnamed.CoroutineJob
    public final boolean isActive() {
        return true;
    }

    @Override // unnamed.CoroutineJob
    public final Object join(Continuation continuation) {
        // The job never completes, so join throws at once instead of waiting.
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override // unnamed.CoroutineJob
    public final CancelTarget invokeOnCompletion(boolean z, boolean z2, CompletionNode completionNode) {
        return NoOpHandle.INSTANCE;
    }

    @Override // unnamed.CoroutineJob
    public final boolean start() {
        // False because isActive is already true and start changes nothing.
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    public NonCancellableJob(ContextKey contextKey) {
        super(contextKey);
    }
}
