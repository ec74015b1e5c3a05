/*
 * Contract for posting an action after a delay, plus a flush operation.
 */
package unnamed;

public interface Scheduler {
    void postDelayed(Runnable action, long delayMillis);

    void flush();
}
