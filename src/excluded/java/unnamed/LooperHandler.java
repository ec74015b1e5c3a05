/*
 * Handler subclass whose constructors hand the looper, and the callback when one is given, to
 * Handler; the byte variant does not use its byte.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    // Every variant builds the same handler.
    public LooperHandler(Looper mainLooper, byte variant) {
        super(mainLooper);
        Looper.getMainLooper();
    }

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
