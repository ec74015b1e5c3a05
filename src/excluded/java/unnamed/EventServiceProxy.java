/*
 * Client-side binder proxy that writes an event report (three strings, a bundle and a callback
 * binder) into a parcel in a fixed order and dispatches it as transaction code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventServiceProxy extends BinderBase implements EventService {
    public EventServiceProxy(IBinder iBinder, String str, byte defaultBufferSize) {
        super(iBinder, str, defaultBufferSize);
    }

    public final void reportEvent(String str, String str2, String str3, Bundle bundle, CallbackBinder callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        // marks the bundle as present
        parcel.writeInt(1);
        // The bundle must be non-null, since its own writeToParcel is called on it.
        bundle.writeToParcel(parcel, 0);
        // The callback goes as a binder object so the receiving side can call back into it.
        parcel.writeStrongBinder(callback);
        dispatchTransaction(parcel, 2);
    }
}
