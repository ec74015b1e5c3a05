/*
 * Wraps a Status so it can be written to a Parcel. The constructor keeps the Status, and
 * writeToParcel writes it as the only field inside a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ApiStatusParcelable extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ApiStatusParcelable> CREATOR =
      new ParcelableCreator((byte) 11);
  public final Status status;

  public ApiStatusParcelable(Status status) {
    super();
    this.status = status;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // finishHeader needs the position returned here, so the field write must sit between these two
    // calls.
    int headerStart = RangeChecker.beginHeader(dest, 20293);
    RangeChecker.writeParcelable(dest, 1, this.status, flags);
    RangeChecker.finishHeader(dest, headerStart);
  }
}
