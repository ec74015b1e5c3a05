/*
 * A parcelable holder of six booleans. writeToParcel writes each flag as a numbered field inside
 * one object header, and CREATOR rebuilds the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ToggleFlags extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ToggleFlags> CREATOR = new ToggleFlagsCreator((byte) 20);

    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final boolean flag6;

    public ToggleFlags(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.flag6 = flag6;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position must reach finishObjectHeader after all six fields, so that
        // call stays last.
        int start = RangeChecker.beginObjectHeader(dest, 20293);
        // Each flag gets field id 1 to 6, in constructor order, with a 4-byte size header and then
        // its int, 1 for true or 0 for false; for example, a false flag3 writes header (3, 4),
        // then 0.
        RangeChecker.writeHeader(dest, 1, 4);
        dest.writeInt(this.flag1 ? 1 : 0);
        RangeChecker.writeHeader(dest, 2, 4);
        dest.writeInt(this.flag2 ? 1 : 0);
        RangeChecker.writeHeader(dest, 3, 4);
        dest.writeInt(this.flag3 ? 1 : 0);
        RangeChecker.writeHeader(dest, 4, 4);
        dest.writeInt(this.flag4 ? 1 : 0);
        RangeChecker.writeHeader(dest, 5, 4);
        dest.writeInt(this.flag5 ? 1 : 0);
        RangeChecker.writeHeader(dest, 6, 4);
        dest.writeInt(this.flag6 ? 1 : 0);
        RangeChecker.finishObjectHeader(dest, start);
    }
}
