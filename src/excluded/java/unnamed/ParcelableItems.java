/*
 * Wraps a list so it can travel in a Parcel, writing it as field 1 inside an object header, while
 * CREATOR rebuilds instances through a ParcelCreator selected by byte 24.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableItems extends SafeParcelBase {
    public static final Parcelable.Creator<ParcelableItems> CREATOR = new ParcelCreator((byte) 24);
    public final ArrayList items;

    public ParcelableItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, this.items, 1);
        // The header is closed with the position beginObjectHeader returned, after every field is
        // written.
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
