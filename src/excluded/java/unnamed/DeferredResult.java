/*
 * Carries a string result with an optional exception, plus a listener queue that is guarded by
 * lock. addListener creates the queue on first use and appends to it. notifyListeners hands one
 * response to every queued listener, removing each as it goes. The running flag lets only one
 * caller drain the queue at a time; a concurrent caller returns at once, and the active loop picks
 * up its listeners.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;

public class DeferredResult {
    public boolean running;
    public final Object lock;
    public Serializable pending;
    public Exception error;
    private String result;
    /**
     * Built with running true, so notifyListeners on this shared instance returns without calling
     * any listener.
     */
    public static final DeferredResult SUCCESS = new DeferredResult(null, true, null);

    public DeferredResult() {
        this.lock = new Object();
    }

    public DeferredResult(String result, boolean running, Exception error) {
        this.running = running;
        this.lock = new Object();
        this.result = result;
        this.error = error;
    }

    public static DeferredResult success(String result) {
        return new DeferredResult(result, false, null);
    }

    /**
     * The error text is stored in the same field that getResult returns.
     */
    public static DeferredResult failure(String error, Exception exception) {
        return new DeferredResult(error, false, exception);
    }

    public String getResult() {
        return this.result;
    }

    public final void addListener(Listener listener) {
        synchronized (this.lock) {
            ArrayDeque list = (ArrayDeque) this.pending;
            if (list == null) {
                list = new ArrayDeque();
                this.pending = list;
            }
            list.add(listener);
        }
    }

    public final void notifyListeners(ApiResponse result) {
        synchronized (this.lock) {
            // Nothing to do if no listener was ever added, or if another call is already draining.
            if (((ArrayDeque) this.pending) == null || this.running) {
                return;
            }
            this.running = true;
        }
        while (true) {
            Listener listener;
            // Only the poll is locked; the callback runs outside it, so a listener may call
            // addListener without blocking on this lock.
            synchronized (this.lock) {
                listener = (Listener) ((ArrayDeque) this.pending).poll();
                if (listener == null) {
                    this.running = false;
                    return;
                }
            }
            try {
                listener.onComplete(result);
            } catch (Throwable t) {
                // Clearing running before rethrowing lets a later call resume with the listeners
                // still queued.
                synchronized (this.lock) {
                    this.running = false;
                }
                throw t;
            }
        }
    }
}
