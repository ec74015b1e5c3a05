/*
 * Returns the first value produced by a delegate on every later call. get() reads the volatile
 * flag without a lock, and only callers that find it false take the lock and check it again, so
 * the delegate runs once. The value is written before the flag is set, so a reader that sees true
 * also sees the value. toString shows the value once it is cached, and the delegate before that.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier
 implements Serializable, ObjectSupplier {
    public final ObjectSupplier delegate;
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;
    public final transient SyncLock lock = new SyncLock();

    public MemoizingSupplier(ObjectSupplier delegate) {
        this.delegate = delegate;
    }

    @Override public final Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override public final String toString() {
        return "Suppliers.memoize("
                + (initialized
                ? "<supplier that returned " + value + ">"
                : delegate).toString()
                + ")";
    }
}
