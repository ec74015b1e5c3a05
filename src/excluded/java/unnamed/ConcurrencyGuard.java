/*
 * Holds one process-wide AtomicInteger counter and a single shared instance. Closing any instance,
 * for example at the end of a try-with-resources block, sets the counter back to zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConcurrencyGuard
        implements AutoCloseable
{
    public static final ConcurrencyGuard INSTANCE;
    public static final AtomicInteger activeCount;
    
    @Override
    public final void close()
    {
        activeCount.set(0);
    }
    
    static
    {
        activeCount = new AtomicInteger(0);
        INSTANCE = new ConcurrencyGuard();
    }
}
