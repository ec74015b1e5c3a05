/*
 * Logging backend that discards messages: a and b return this same instance and c ignores its
 * message and arguments.
 */
package unnamed;

public final class NoOpResultHandler implements LoggingBackend, rn3 {
    @Override
    public final rn3 a() {
        return this;
    }

    @Override
    public final rn3 b(Exception exc) {
        return this;
    }

    @Override
    public final void c(String message, Object[] args) {
    }
}
