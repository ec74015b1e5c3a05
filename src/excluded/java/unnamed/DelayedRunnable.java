/*
 * Holds a delay in milliseconds and a repeat flag for a runnable body that subclasses supply.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable
{
    public boolean repeating;
    public long delayMillis;
    
    public DelayedRunnable(final long millis, final boolean repeating) {
        super();
        this.delayMillis = millis;
        this.repeating = repeating;
    }
}
