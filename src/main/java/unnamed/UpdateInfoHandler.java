package unnamed;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.obdevia.deviceinfo.MainActivity;

/**
 * Answers of the Play update check on the main screen. Kind 1 (onCreate): an available update
 * that may be installed flexibly starts the update flow. Kind 0 (onResume): an update already
 * downloaded shows the restart dialog.
 */
public final class UpdateInfoHandler implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final byte kind;

    public UpdateInfoHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (kind == 1) {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                activity.getAppUpdateManager().startUpdateFlowForResult(info, activity.updateResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
            }
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateDialog();
        }
    }
}
