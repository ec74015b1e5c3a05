/*
 * One listener class serves two update-dialog buttons, chosen by mode: 0 only closes the
 * activity's update dialog, and any other value calls completeUpdate first and then closes it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obdevia.deviceinfo.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final byte mode;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AlertDialog dialog = activity.updateDialog;
                // updateDialog can be null here, so dismiss runs only when it is set.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default: {
                // Asks the Play update library to install the downloaded update and restart.
                activity.getAppUpdateManager().completeUpdate();
                AlertDialog updateDialog = activity.updateDialog;
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
            }
        }
    }
}
