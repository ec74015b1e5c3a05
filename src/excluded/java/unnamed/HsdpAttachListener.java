/*
 * Restores a suspended HSDP session the first time the watched view is attached to a window. On
 * attach the listener unregisters itself, clears the session's suspended flag, reads both metrics
 * afresh from the activity into the session, and hands the session and those values to the restore
 * callback; detaching does nothing.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public final class HsdpAttachListener implements View.OnAttachStateChangeListener {
    public final HsdpSession sessionState;
    public final SessionRestoreCallback manager;
    public final Activity activity;

    public HsdpAttachListener(HsdpLifecycleManager lifecycleManager, Activity activity, HsdpSession session, SessionRestoreCallback callback) {
        this.activity = activity;
        this.sessionState = session;
        this.manager = callback;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Removing the listener before the restore means later re-attachments of the same view do
        // not restore the session again.
        view.removeOnAttachStateChangeListener(this);
        HsdpLifecycleManager lifecycleManager = HsdpLifecycleManager.instance;
        // Priority 4 is Log.INFO, so the activity's class name is logged only when info logging is
        // enabled for this tag.
        if (Log.isLoggable("HsdpLifecycleManager", 4)) {
            Log.i("HsdpLifecycleManager", "Restoring HSDP session for activity: ".concat(this.activity.getClass().getName()));
        }
        HsdpSession session = this.sessionState;
        session.suspended = false;
        Activity activity = this.activity;
        // Metrics are re-read at attach time so the callback sees the activity's current values
        // rather than those captured before suspension.
        session.firstMetric = ActivityMetrics.firstMetric(activity);
        session.secondMetric = ActivityMetrics.secondMetric(activity);
        this.manager.onRestore(session, session.firstMetric, session.secondMetric);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
