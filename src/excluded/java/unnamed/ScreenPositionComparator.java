/*
 * Orders accessibility nodes by on-screen bounds: top edge, then left, then bottom, then right,
 * with the horizontal tests flipped when isRtl is set. Bounds go into two reused Rect fields, so
 * one instance must not compare on two threads at once.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class ScreenPositionComparator implements Comparator {
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();
    public final boolean isRtl;
    public final BillingItem owner;

    public ScreenPositionComparator(boolean isRtl, BillingItem owner) {
        this.isRtl = isRtl;
        this.owner = owner;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Throws NullPointerException if owner is null; it is not otherwise used.
        this.owner.getClass();
        Rect rect = this.firstBounds;
        ((AccessibilityNodeInfoCompat) obj).a.getBoundsInScreen(rect);
        Rect otherRect = this.secondBounds;
        ((AccessibilityNodeInfoCompat) obj2).a.getBoundsInScreen(otherRect);
        int top = rect.top;
        int otherTop = otherRect.top;
        if (top >= otherTop) {
            if (top <= otherTop) {
                int left = rect.left;
                int otherLeft = otherRect.left;
                boolean rtl = this.isRtl;
                // Same top: with lefts 0 and 50, the first node sorts first (-1) left-to-right and
                // last (1) right-to-left.
                if (left < otherLeft) {
                    return !rtl ? -1 : 1;
                } else if (left > otherLeft) {
                    return rtl ? -1 : 1;
                } else {
                    int bottom = rect.bottom;
                    int otherBottom = otherRect.bottom;
                    // Bottom order ignores isRtl: the node ending higher sorts first.
                    if (bottom < otherBottom) {
                        return -1;
                    }
                    if (bottom <= otherBottom) {
                        int right = rect.right;
                        int otherRight = otherRect.right;
                        if (right < otherRight) {
                            return !rtl ? -1 : 1;
                        } else if (right > otherRight) {
                            return rtl ? -1 : 1;
                        } else {
                            return 0;
                        }
                    }
                    return 1;
                }
            }
            return 1;
        }
        return -1;
    }
}
