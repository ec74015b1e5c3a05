/*
 * Holds one concurrent hash map that callers read and write directly.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SynchronizedCache {

    public final ConcurrentHashMap map = new ConcurrentHashMap();
}
