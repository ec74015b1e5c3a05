/*
 * Builds one activity-scoped helper each time invoke() is called, chosen by kind. Kind 0 reports
 * the activity as fully drawn. Kind 1 puts that same action in a DrawnReporter on the activity's
 * report executor, and kind 2 registers configuration callbacks. Kind 3 builds a view-model
 * factory, and any other kind builds a back dispatcher. Each call returns a new object, so callers
 * must keep the result themselves.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class ActivityInitializer implements Supplier0 {
    public final byte kind;
    public final HostActivity activity;

    public ActivityInitializer(HostActivity hostActivity, byte kind) {
        this.kind = kind;
        this.activity = hostActivity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        HostActivity hostActivity = this.activity;
        switch (kind) {
            case 0:
                hostActivity.reportFullyDrawn();
                return UnitValue.INSTANCE;
            case 1:
                // The nested kind-0 initializer is what the reporter runs, so it calls
                // reportFullyDrawn on this same activity.
                return new DrawnReporter(hostActivity.reportExecutor, new ActivityInitializer(hostActivity, (byte) 0));
            case 2:
                ConfigurationCallbacks callbacks = new ConfigurationCallbacks();
                hostActivity.getComponents().getRegistry().listeners.add(callbacks);
                return callbacks;
            case 3:
                Application application = hostActivity.getApplication();
                Intent intent = hostActivity.getIntent();
                // With no launch intent, the factory gets null extras instead of failing.
                return new ActivityViewModelFactory(application, hostActivity, intent != null ? intent.getExtras() : null);
            default:
                BackDispatcher dispatcher = new BackDispatcher(new ActivityRefresher(hostActivity, (byte) 0));
                // Below API 33 the dispatcher is returned without being bound.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The dispatcher has to be bound on the main thread
                    if (!Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(hostActivity, dispatcher, (byte) 5));
                    } else {
                        hostActivity.readyCallbacks.add(new BackDispatcherBinder(dispatcher, hostActivity));
                    }
                }
                return dispatcher;
        }
    }
}
