/*
 * Parcelable view state adding a selected position and an expanded flag to the parent's data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableState {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator((byte) 9);
    public boolean isExpanded;
    public int selectedPosition;

    public SavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        // Reads must mirror writeToParcel: parent data, position, then the flag as 1 or 0.
        this.selectedPosition = in.readInt();
        this.isExpanded = in.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.selectedPosition);
        parcel.writeInt(this.isExpanded ? 1 : 0);
    }

    /**
     * Wraps the parent state, leaving position 0 and expanded false.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
