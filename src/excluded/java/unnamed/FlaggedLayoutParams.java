/*
 * Margin layout params for children of a ViewGroup, with an extra byte of flags and an int index.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlaggedLayoutParams extends ViewGroup.MarginLayoutParams {
    public byte flags;
    public int index;

    public FlaggedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.index = 0;
    }

    public FlaggedLayoutParams(FlaggedLayoutParams flaggedLayoutParams) {
        super(flaggedLayoutParams);
        this.index = 0;
        // Only index is copied from the source, so flags starts at zero in the copy.
        this.index = flaggedLayoutParams.index;
    }

    public FlaggedLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public FlaggedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
