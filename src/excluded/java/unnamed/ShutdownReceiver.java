/*
 * A one-shot broadcast receiver. On its first broadcast it calls handleBroadcast on every
 * registered AppInstance and then unregisters itself from the context it was given.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public final Context appContext;

    public static final AtomicReference cachedSession = new AtomicReference(null);

    public ShutdownReceiver(Context context) {
        this.appContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Holding the shared AppInstance lock keeps the instance map from changing during the
        // loop.
        synchronized (AppInstance.lock) {
            for (AppInstance instance : (Iterable<AppInstance>) AppInstance.instances.values()) {
                instance.handleBroadcast();
            }
        }
        // Unregisters through the stored context, so this must be the context the receiver was
        // registered on. Any later broadcast is not delivered.
        this.appContext.unregisterReceiver(this);
    }
}
