/*
 * Parcelable holding one string stored after the base class's fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableText extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableText> CREATOR = new IndexedParcelCreator((byte) 14);

    public String text;

    public ParcelableText(Parcel parcel) {
        // Base fields are read first, matching writeToParcel, which writes them before the text;
        // reordering either side would misread the parcel.
        super(parcel, 0);
        text = parcel.readString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    public ParcelableText() {
    }
}
