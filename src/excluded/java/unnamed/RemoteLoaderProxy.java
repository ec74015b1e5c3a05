/*
 * Client-side Binder proxy with two calls that share one argument layout: a strong interface, a
 * string, an int and a second strong interface. They are sent with transaction code 2 or 3. Each
 * call reads one binder back from the reply, wraps it as a RemoteObject and recycles the reply
 * parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteLoaderProxy extends BinderBase {

    public RemoteLoaderProxy(IBinder iBinder, String s, byte byte0) {
        super(iBinder, s, byte0);
    }

    public final RemoteObject loadModule(RemoteObjectStub wrapper, String s, int i, RemoteObjectStub secondWrapper)
            throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        ParcelHelper.writeStrongInterface(parcel, secondWrapper);
        // The transaction code selects the remote method, and the remote side must read the
        // arguments in this same order.
        Parcel parcel1 = transact(parcel, 2);
        RemoteObject result = RemoteObjectStub.asInterface(parcel1.readStrongBinder());
        // The binder is read before the reply parcel is recycled, since a recycled parcel must not
        // be read.
        parcel1.recycle();
        return result;
    }

    public final RemoteObject createMap(RemoteObjectStub wrapper, String s, int i, RemoteObjectStub secondWrapper)
            throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        ParcelHelper.writeStrongInterface(parcel, secondWrapper);
        // Same layout as loadModule; only the transaction code is different.
        Parcel parcel1 = transact(parcel, 3);
        RemoteObject result = RemoteObjectStub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return result;
    }
}
