/*
 * Shares tracks, tracker, active flag and mode; subclasses implement both float-taking apply
 * methods.
 */
package unnamed;

public abstract class MotionState {
    public MotionTrack fromTrack;
    public MotionTrack toTrack;
    public MotionTracker tracker;
    public boolean isActive;
    public int mode;

    public abstract void applyFrom(float f);

    public abstract void applyTo(float f);
}
