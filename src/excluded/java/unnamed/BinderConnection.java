/*
 * Passes a binder, descriptor and kind unchanged to BinderBase and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends BinderBase {
    public BinderConnection(IBinder binder, java.lang.String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
