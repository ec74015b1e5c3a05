/*
 * Abstract base for a call that carries a one-byte type tag and leaves feature needs,
 * availability, minimum version, execution and reporting to subclasses; statusFromException turns
 * a remote exception into a Status whose message is the exception's simple class name, a colon and
 * its localized message.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {

    public final byte type;

    public ApiCall(int i) {
        // Narrowing keeps only the low eight bits, so 257 is stored as 1.
        this.type = (byte) i;
    }

    public static Status statusFromException(RemoteException remoteException) {
        StringBuilder sb = new StringBuilder(remoteException.getClass().getSimpleName());
        sb.append(": ");
        sb.append(remoteException.getLocalizedMessage());
        // Status code 19 with both trailing arguments null; a DeadObjectException with message
        // "gone" gives "DeadObjectException: gone".
        return new Status(19, sb.toString(), null, null);
    }

    public abstract xm0[] getRequiredFeatures(ClientContext clientContext);

    public abstract boolean isAvailable(ClientContext clientContext);

    public abstract void execute(ClientContext clientContext) throws DeadObjectException;

    public abstract void reportFailure(Status status);

    public abstract int getMinVersion(ClientContext clientContext);

    public abstract void reportException(RuntimeException runtimeException);

    public abstract void notifyListener(PrimitiveRegistry primitiveRegistry, boolean z);
}
