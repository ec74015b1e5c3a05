/*
 * Sets up session tracking during construction: it logs the start, checks that the app reference
 * is active and reads its application context. If that context is an Application, lifecycle
 * callbacks are registered on it and a background job is launched on the given dispatcher with
 * this object and the callbacks. Otherwise only an error naming the context's class is logged, and
 * no job starts.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class SessionInitializer
{
    public final FirebaseAppRef firebaseApp;
    public final SessionsConfig settings;
    
    public SessionInitializer(final FirebaseAppRef firebaseApp, final SessionsConfig settings, final DispatcherContext backgroundDispatcher, final SessionLifecycleCallbacks lifecycleCallbacks) {
        super();
        this.firebaseApp = firebaseApp;
        this.settings = settings;
        Log.d("FirebaseSessions", "Initializing Firebase Sessions 4.0.2.");
        firebaseApp.ensureActive();
        final Context applicationContext = firebaseApp.context.getApplicationContext();
        // Activity lifecycle callbacks can only be registered on an Application, so the background
        // launch happens only when that registration does.
        if (applicationContext instanceof Application) {
            ((Application)applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            BuildGroupsAsync.launch(CoroutineUtil.createScope(backgroundDispatcher), null, null, new MultiStateSuspendLambda(this, lifecycleCallbacks, null, (byte)1), 3);
            return;
        }
        Log.e("FirebaseSessions", "Failed to register lifecycle callbacks, unexpected context " + applicationContext.getClass() + '.');
    }
}
