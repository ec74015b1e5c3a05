/*
 * Runnable that acts on a weakly held object and does nothing once that object has been collected.
 * The kind byte picks the action: 0 runs the database handle's scheduled work, 1 clears a dialog's
 * primaryPending flag, and any other value clears its secondaryPending flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTask implements Runnable {
    public final WeakReference target;
    public final byte kind;

    /**
     * Always sets kind 0, so run takes the database branch.
     */
    public WeakTask(DatabaseHandle roomDatabase) {
        this.kind = 0;
        this.target = new WeakReference(roomDatabase);
    }

    public WeakTask(ConfirmDialog confirmDialog, byte i) {
        this.kind = i;
        // Both branches store the same reference; only kind differs between dialog tasks.
        switch (i) {
            case 2:
                this.target = new WeakReference(confirmDialog);
                break;
            default:
                this.target = new WeakReference(confirmDialog);
                break;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.target.get() != null) {
                    ((DatabaseHandle) this.target.get()).runScheduled();
                    break;
                }
                break;
            case 1:
                if (this.target.get() != null) {
                    ((ConfirmDialog) this.target.get()).primaryPending = false;
                    break;
                }
                break;
            default:
                if (this.target.get() != null) {
                    ((ConfirmDialog) this.target.get()).secondaryPending = false;
                    break;
                }
                break;
        }
    }
}
