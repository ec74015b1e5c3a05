/*
 * Proxy that hands its IBinder, string and byte straight to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderBase {
    public RemoteServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
