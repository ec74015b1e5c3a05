/*
 * Holds a four-thread pool built by PoolThreadFactory, a lock object, and a volatile Handler whose
 * writes are visible across threads.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder extends TaskRunner {
    public final Object lock = new Object();
    public final ExecutorService executor;
    public volatile Handler mainHandler;

    public ExecutorHolder() {
        this.executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }
}
