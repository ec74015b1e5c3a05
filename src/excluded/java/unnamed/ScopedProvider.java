/*
 * Wraps a Provider2 so that the delegate's get() result is computed once and cached. It uses
 * double-checked locking on the volatile value field, with UNINITIALIZED marking "not yet
 * computed".
 */
package unnamed;

public final class ScopedProvider implements Provider2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider2 delegate;
    public volatile Object value;

    public static Provider2 scoped(Provider2 provider2) {
        // An already scoped provider is returned unchanged, so wrapping twice adds no layer.
        if (provider2 instanceof ScopedProvider) {
            return provider2;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.value = UNINITIALIZED;
        scopedProvider.delegate = provider2;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object result;
        Object current = this.value;
        Object uninitialized = UNINITIALIZED;
        if (current != uninitialized) {
            return current;
        }
        synchronized (this) {
            result = this.value;
            if (result == uninitialized) {
                result = this.delegate.get();
                // A re-entrant get() from inside delegate.get() on the same thread may already
                // have stored a value; a different result means a dependency cycle.
                Object latest = this.value;
                if (latest != uninitialized && latest != result) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + latest + " & " + result + ". This is likely due to a circular dependency.");
                }
                this.value = result;
                // Clearing the delegate after its single use lets it be garbage collected.
                this.delegate = null;
            }
        }
        return result;
    }
}
