/*
 * Bundles an atomic initialized flag and an atomic counter, keyed by a static StateKey built from
 * byte 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CounterState {
    public static final StateKey KEY = new StateKey((byte) 0);
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final AtomicInteger counter = new AtomicInteger();
}
