/*
 * Scion task that, when run, reports one activity lifecycle step for a stored ActivityInfo. The
 * report goes to the listener of the owner's ScionService, together with the task's timestamp.
 */
package unnamed;

public final class ScionActivityLifecycleTask extends ScionTask {
    public final ActivityInfo activityInfo;
    public final byte eventKind;
    public final ScionHolder owner;

    public ScionActivityLifecycleTask(ScionHolder scionHolder, ActivityInfo activityInfo, byte b) {
        super((ScionService) scionHolder.service, true);
        // eventKind selects the callback: 0 is started, 1 resumed, 2 paused, 3 stopped, and any
        // other value destroyed.
        this.eventKind = b;
        this.activityInfo = activityInfo;
        this.owner = scionHolder;
    }

    @Override
    public final void a() {
        switch (this.eventKind) {
            case 0:
                // The listener is fetched from the service at run time, not at construction. In
                // every branch it passes through PackageUtils.checkNotNull before use.
                ScionListener scionListener = ((ScionService) this.owner.service).listener;
                PackageUtils.checkNotNull(scionListener);
                scionListener.onActivityStartedByScionActivityInfo(this.activityInfo, this.timestamp);
                return;
            case 1:
                ScionListener scionListener2 = ((ScionService) this.owner.service).listener;
                PackageUtils.checkNotNull(scionListener2);
                scionListener2.onActivityResumedByScionActivityInfo(this.activityInfo, this.timestamp);
                return;
            case 2:
                ScionListener scionListener3 = ((ScionService) this.owner.service).listener;
                PackageUtils.checkNotNull(scionListener3);
                scionListener3.onActivityPausedByScionActivityInfo(this.activityInfo, this.timestamp);
                return;
            case 3:
                ScionListener scionListener4 = ((ScionService) this.owner.service).listener;
                PackageUtils.checkNotNull(scionListener4);
                scionListener4.onActivityStoppedByScionActivityInfo(this.activityInfo, this.timestamp);
                return;
            // The default covers 4 and every unexpected value, so an out-of-range kind reports a
            // destroy event.
            default:
                ScionListener scionListener5 = ((ScionService) this.owner.service).listener;
                PackageUtils.checkNotNull(scionListener5);
                scionListener5.onActivityDestroyedByScionActivityInfo(this.activityInfo, this.timestamp);
                return;
        }
    }
}
