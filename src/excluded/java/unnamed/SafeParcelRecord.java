/*
 * Immutable record of nine values that writes itself to a Parcel in a field-numbered layout, with
 * each value preceded by a header carrying its field id. The writes sit between a begin and a
 * finish call on the object header. CREATOR is the shared factory built with tag 9.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SafeParcelRecord> CREATOR = new ParcelCreator((byte) 9);
    public final int majorVersion;
    public final int minorVersion;
    public final int patchVersion;
    public final long timestamp1;
    public final long timestamp2;
    public final String str1;
    public final String str2;
    public final int int1;
    public final int int2;

    public SafeParcelRecord(int majorVersion, int minorVersion, int patchVersion, long timestamp1, long timestamp2, String str1, String str2, int int1, int int2) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.patchVersion = patchVersion;
        this.timestamp1 = timestamp1;
        this.timestamp2 = timestamp2;
        this.str1 = str1;
        this.str2 = str2;
        this.int1 = int1;
        this.int2 = int2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed back to finishObjectHeader at the end, so every
        // field write must happen between the two calls.
        int headerPosition = DIFactory.beginObjectHeader(parcel, 20293);
        // Each header pairs a field id, 1 to 9 in declaration order, with the payload size: 4
        // bytes for an int, 8 for a long.
        DIFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.majorVersion);
        DIFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.minorVersion);
        DIFactory.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.patchVersion);
        DIFactory.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.timestamp1);
        DIFactory.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp2);
        // Strings pass only their field id here; writeString takes no size.
        DIFactory.writeString(parcel, 6, this.str1);
        DIFactory.writeString(parcel, 7, this.str2);
        DIFactory.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.int1);
        DIFactory.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.int2);
        DIFactory.finishObjectHeader(parcel, headerPosition);
    }
}
