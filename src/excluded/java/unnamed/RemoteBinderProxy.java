/*
 * Client-side binder proxy that sends a request parcel with a transaction code and returns the
 * reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteBinderProxy implements BinderInterface, IInterface {
  public final IBinder binder;

  public RemoteBinderProxy(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  public final Parcel transactParcel(Parcel parcel, int transactionCode) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(transactionCode, parcel, reply, 0);
      // readException rethrows any exception the remote side wrote into the reply. When it
      // returns, the caller owns the reply and must recycle it.
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      // The request parcel is recycled on every path, so callers must not touch it after this
      // call.
      parcel.recycle();
    }
  }
}
