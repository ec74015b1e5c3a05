/*
 * Parcelable pairing a version number with a list; writeToParcel writes the version as field 1 and
 * the list as field 2, closing with wb3.L on the value wb3.H returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SafeVersionedList extends j1 {
    public static final Parcelable.Creator<SafeVersionedList> CREATOR =
            new dj3((byte) 3);
    public final int version;
    public List list;

    public SafeVersionedList(List list, int version) {
        this.version = version;
        this.list = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = wb3.H(parcel, 20293);
        wb3.G(parcel, 1, 4);
        parcel.writeInt(this.version);
        wb3.C(parcel, this.list, 2);
        wb3.L(parcel, beginHeader);
    }
}
