/*
 * Creates a FastDispatchQueue seeded with the current wall-clock time in milliseconds on each
 * call.
 */
package unnamed;

public final class TimeSourceFactory {
    public static final TimeSourceFactory INSTANCE = new TimeSourceFactory();

    public static FastDispatchQueue now() {
        return new FastDispatchQueue(System.currentTimeMillis());
    }
}
