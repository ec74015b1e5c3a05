package unnamed;

import android.util.Log;
import android.view.View;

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
                UpdateDialog dialog = activity.updateDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default: {
                int primaryColor = MainActivity.primaryColor;
                InAppUpdater manager = activity.getAppUpdateManager();
                UpdateCore core = manager.core;
                String packageName = manager.context.getPackageName();
                UpdateService service = core.service;
                if (service == null) {
                    UpdateLogger logger = UpdateCore.logger;
                    Object[] args = {-9};
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", UpdateLogger.format(logger.tag, "onError(%d)", args));
                    }
                    UpdateException err = new UpdateException(-9);
                    TaskFuture future = new TaskFuture();
                    future.setException(err);
                } else {
                    UpdateCore.logger.logInfo("completeUpdate(%s)", packageName);
                    UpdateTaskSource task = new UpdateTaskSource();
                    UpdateServiceTask innerTask = new UpdateServiceTask(core, task, task, packageName, (byte) 1);
                    UpdateServiceTask callbackTask = new UpdateServiceTask(service, task, task, innerTask, (byte) 2);
                    service.getHandler().post(callbackTask);
                }
                UpdateDialog dialog2 = activity.updateDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
    }
}
