/*
 * A future that is cancelled when built; CANCELLED is null under CAUSE_TRACKING.
 */
package unnamed;

public final class CancelledFuture extends AbstractFutureTask {
    public static final CancelledFuture CANCELLED = FutureSettings.CAUSE_TRACKING ? null : new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
