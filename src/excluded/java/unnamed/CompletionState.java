/*
 * Pairs a throwable cause with a handled flag kept as a volatile int, and looks up that field's
 * offset once when the class loads so code using UnsafeHolder.UNSAFE can read or change the flag
 * directly by address.
 */
package unnamed;

public class CompletionState {
    public final Throwable cause;
    private volatile int _handled$volatile;
    public static final long HANDLED_OFFSET;

    static {
        try {
            HANDLED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(CompletionState.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable th) {
            // A failed lookup, for example a renamed field, is rethrown unchecked and fails class
            // initialization.
            throw sneakyThrow(th);
        }
    }

    public CompletionState(Throwable cause, boolean handled) {
        this.cause = cause;
        // Stored as 1 or 0 because the offset targets an int field.
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
