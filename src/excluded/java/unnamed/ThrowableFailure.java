package unnamed;

public final class ThrowableFailure extends SyncResult {
    public final Throwable cause;

    public ThrowableFailure(Throwable cause, int priority) {
        // Null check. A null cause throws NullPointerException before the superclass constructor
        // runs.
        cause.getClass();
        super(priority);
        this.cause = cause;
    }
}
