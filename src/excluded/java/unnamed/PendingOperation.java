/*
 * Base class for a request tied to a client: it stores the request code and extras, and starts
 * pending and not cancelled. Subclasses decide readiness and how a result is delivered.
 */
package unnamed;

import android.os.Bundle;

public abstract class PendingOperation {
    public final Bundle extras;
    public boolean cancelled;
    public final fm owner;
    public final fm parentScope;
    public Boolean pending;
    public final int requestCode;

    public PendingOperation(fm client, int requestCode, Bundle extras) {
        this.pending = Boolean.TRUE;
        // owner and parentScope both refer to the same client object.
        this.parentScope = client;
        this.owner = client;
        this.cancelled = false;
        this.requestCode = requestCode;
        this.extras = extras;
    }

    public abstract void dispatchEvent(p00 result);

    public abstract boolean isReady();
}
