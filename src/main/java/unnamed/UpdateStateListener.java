/*
 * Listens for Play install-state changes on the main screen. Only a finished download triggers the
 * restart dialog, and every other install status is ignored.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.obdevia.deviceinfo.MainActivity;

/** The main screen's Play install-state listener: a finished download shows the restart dialog. */
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateDialog();
        }
    }
}
