/*
 * Value pair of a fixed latch and a replaceable, possibly null subscriber, with equality and
 * hashing over both.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchDependency {
    public final CountDownLatch latch;
    public DependencySubscriber subscriber;

    public LatchDependency(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LatchDependency) {
                LatchDependency latchDependency = (LatchDependency) obj;
                if (this.latch.equals(latchDependency.latch) && ResultUtils.areEqual(this.subscriber, latchDependency.subscriber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives 31 × the latch hash plus the subscriber hash, or 0 for a null subscriber; latch
        // must be non-null. Because subscriber can change, and with it the hash, it must stay
        // fixed while the object is in a hash-based set or map.
        int hashCode = this.latch.hashCode() * 31;
        DependencySubscriber subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(latch=" + this.latch + ", subscriber=" + this.subscriber + ")";
    }
}
