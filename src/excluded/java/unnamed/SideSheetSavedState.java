/*
 * Saved state that keeps one int from a SideSheetBehavior on top of the base state. CREATOR is a
 * ParcelCreator with kind 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends SavedStateBase {

  public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelCreator((byte) 8);
  public final int state;

  public SideSheetSavedState(SideSheetBehavior<?> behavior) {
    super(AbsSavedState.EMPTY_STATE);
    state = behavior.h;
  }

  public SideSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    state = source.readInt();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // The int is written after the superclass data, matching the Parcel constructor, which reads
    // it after super.
    out.writeInt(this.state);
  }
}
