package unnamed;

public final class ThrowableFailure extends SyncResult {
    public final Throwable cause;

    public ThrowableFailure(Throwable cause, int priority) {
        super(priority);
        // Null check. A null cause throws NullPointerException.
        cause.getClass();
        this.cause = cause;
    }
}
