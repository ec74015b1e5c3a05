/*
 * Handler that, on message 1, gets a status from availability for the application context. When
 * the status is one of four codes, it builds an error-resolution intent, wraps it in a
 * PendingIntent and passes it to availability's f. Any other message is logged and dropped.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class AvailabilityHandler extends am3 {
    public final zv0 availability;
    public final Context appContext;

    public AvailabilityHandler(zv0 availability, Context context) {
        // Uses the calling thread's looper, or the main looper when that thread has none, so the
        // handler can be built on a thread that has no message loop.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), (byte) 0);
        this.availability = availability;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }
        int versionCode = aw0.a;
        // The status computed here decides by itself whether the branch below runs; every other
        // value ends the call silently.
        int checkAvailability = this.availability.b(this.appContext, versionCode);
        int utilVersionCode = gw0.e;
        // only statuses the user can resolve get a notification
        if (checkAvailability == 1 || checkAvailability == 2 || checkAvailability == 3 || checkAvailability == 9) {
            zv0 apiAvailability = this.availability;
            Context context = this.appContext;
            // When a returns null, f is still called, with a null PendingIntent.
            Intent errorResolutionIntent = apiAvailability.a(context, "n", checkAvailability);
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            android.app.PendingIntent activity = errorResolutionIntent == null ? null : android.app.PendingIntent.getActivity(context, 0, errorResolutionIntent, 201326592);
            apiAvailability.f(context, checkAvailability, activity);
        }
    }
}
