/*
 * Pairs a value source with a volatile cache slot; LOCK is one object shared by all instances.
 */
package unnamed;

public final class OnceHolder {
    public static final Object LOCK = new Object();
    public volatile CachedValue cachedValue;
    public final ValueSource source;

    public OnceHolder(ValueSource valueSource) {
        this.source = valueSource;
    }
}
