/*
 * Tint settings for a view, where each flag records whether the tint list or tint mode was set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
   public ColorStateList mTintList;
   public PorterDuff.Mode mTintMode;
   public boolean mHasTintMode;
   public boolean mHasTintList;
}
