/*
 * Future base whose get methods and isCancelled are final: the two get calls forward to the
 * parent's timed and blocking waits, and cancellation is read from the inherited state field.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AbstractFutureTask extends FutureBase {
    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return getWithTimeout(j, timeUnit);
    }

    @Override
    public final Object get() throws InterruptedException {
        return getBlocking();
    }

    /**
     * The task counts as cancelled only while state holds a CancelledState, so any other state,
     * including a finished result, gives false.
     */
    @Override
    public final boolean isCancelled() {
        return this.state instanceof CancelledState;
    }
}
