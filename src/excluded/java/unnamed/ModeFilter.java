/*
 * A WorkFilter whose byte mode picks one worker constraint: 0 for charging, 1 for battery not low,
 * any other value for storage not low. appliesTo reads that flag from the worker's constraints,
 * getIndex returns the number paired with the mode (6, 5 or 9) and isFalse negates a Boolean
 * value. observe wraps a CoroutineTaskRunner built from this filter in a new FlowSource.
 */
package unnamed;

public final class ModeFilter implements WorkFilter {

    public final byte mode;

    public final StateTracker tracker;

    public ModeFilter(StateTracker stateTracker, byte b) {
        this.mode = b;
        this.tracker = stateTracker;
    }

    @Override // unnamed.WorkFilter
    public final FlowSource observe(TrackingConfig trackingConfig) {
        // getClass() only forces a null check, so a null config throws NullPointerException.
        trackingConfig.getClass();
        return new FlowSource(new CoroutineTaskRunner(this, null, (byte) 1), gj0.a, -2, wq.SUSPEND);
    }

    @Override // unnamed.WorkFilter
    public final boolean appliesTo(WorkerParams workerParams) {
        switch (this.mode) {
            case 0:
                return workerParams.constraints.requiresCharging;
            case 1:
                return workerParams.constraints.requiresBatteryNotLow;
            // Every mode other than 0 or 1, such as 2 or 7, falls to the storage check.
            default:
                return workerParams.constraints.requiresStorageNotLow;
        }
    }

    public final int getIndex() {
        switch (this.mode) {
            case 0:
                return 6;
            case 1:
                return 5;
            default:
                // Same fallback as appliesTo, so mode 7 gives 9.
                return 9;
        }
    }

    /**
     * Each branch unboxes the same way, so the result is just the negated Boolean; a non-Boolean
     * throws ClassCastException and null throws NullPointerException.
     */
    public final boolean isFalse(Object obj) {
        boolean z;
        switch (this.mode) {
            case 0:
                z = ((Boolean) obj).booleanValue();
                break;
            case 1:
                z = ((Boolean) obj).booleanValue();
                break;
            default:
                z = ((Boolean) obj).booleanValue();
                break;
        }
        return !z;
    }
}
