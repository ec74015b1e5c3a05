package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

/** "Clear data" confirmed: clears all of the app's data (the system then stops the app). */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsFragment host;
    public final Context context;

    public ConfirmListener(SettingsFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.clearApplicationUserData();
    }
}
