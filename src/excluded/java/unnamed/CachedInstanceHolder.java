/*
 * Static shared state: a lock object, an atomic counter and a volatile CachedInstance slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CachedInstanceHolder {
    public static final Object LOCK = new Object();
    public static final AtomicInteger COUNTER = new AtomicInteger();
    public static volatile CachedInstance instance;
}
