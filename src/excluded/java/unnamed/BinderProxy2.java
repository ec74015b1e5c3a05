/*
 * Passes the binder, name and byte unchanged to BinderBase, adding only the RemoteInterface type.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends BinderBase implements RemoteInterface {
    public BinderProxy2(IBinder iBinder, String binderName, byte b) {
        super(iBinder, binderName, b);
    }
}
