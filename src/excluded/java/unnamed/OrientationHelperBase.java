/*
 * Declares the measurements a layout helper gives along one axis, such as decorated start, end and
 * size, padding and total space, plus a child offset. A factory picks an OrientationHelperImpl by
 * orientation. The delegate methods throw IllegalStateException unless a subclass overrides them.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelperBase {
    /**
     * Set from the int argument by the string constructor, and to Integer.MIN_VALUE by the
     * LayoutHost constructor.
     */
    public int lastTotalSpace;
    /**
     * Holds a String when built by the string constructor and a LayoutHost otherwise, which is why
     * its declared type is Object.
     */
    public final Object layoutManager;
    /**
     * Holds a String when built by the string constructor and a Rect otherwise, which is why its
     * declared type is Object.
     */
    public final Object tmpRect;

    /**
     * Stores the two strings in the layoutManager and tmpRect fields, so code reading those fields
     * must not assume a host or a Rect for objects built this way.
     */
    public OrientationHelperBase(String str, int i, String str2) {
        this.lastTotalSpace = i;
        this.layoutManager = str;
        this.tmpRect = str2;
    }

    public OrientationHelperBase(LayoutHost layoutHost) {
        // This constructor starts lastTotalSpace at Integer.MIN_VALUE and gives each instance its
        // own Rect.
        this.lastTotalSpace = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.layoutManager = layoutHost;
    }

    /**
     * Orientation 0 gives an OrientationHelperImpl with byte 0, and orientation 1 one with byte 1.
     * Any other value logs a warning and returns null, so callers passing an unchecked orientation
     * must handle null.
     */
    public static OrientationHelperBase create(LayoutHost layoutHost, int orientation) {
        if (orientation != 0) {
            if (orientation == 1) {
                return new OrientationHelperImpl(layoutHost, (byte) 1);
            }
            Logger.logWarning("invalid orientation");
            return null;
        }
        return new OrientationHelperImpl(layoutHost, (byte) 0);
    }

    /**
     * Like the other delegate methods here, this throws IllegalStateException unless a subclass
     * overrides it.
     */
    public void bindDelegate(DelegateTarget target) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void unbindDelegate(DelegateTarget target) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedEndMargin(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getEndPadding();

    public abstract int getEndAfterPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceChange();

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStartMargin(View view);

    public abstract void offsetChildren(int amount);

    public void notifyDelegate(DelegateTarget target) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void updateDelegate(DelegateTarget target) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void resetDelegate(DelegateTarget target) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void refreshDelegate(DelegateTarget target) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public DelegateResult queryDelegate(DelegateTarget target) {
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
