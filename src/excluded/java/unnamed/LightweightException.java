/*
 * Checked exception that records an empty stack trace in place of capturing the calling stack, so
 * building one costs no stack walk.
 */
package unnamed;

public final class LightweightException extends Exception {
    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
