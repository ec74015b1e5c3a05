/*
 * An immutable four-edge inset value, with factory, combine and conversion helpers to and from
 * android.graphics.Insets. of() returns the shared ZERO instance whenever all four edges are 0.
 * Equality still compares fields, so a value built with new Insets2(0, 0, 0, 0) equals ZERO even
 * though it is a different object.
 */
package unnamed;

import android.graphics.Insets;

public final class Insets2 {
    public static final Insets2 ZERO;
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    static {
        ZERO = new Insets2(0, 0, 0, 0);
    }

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets2 maxOf(Insets2 first, Insets2 second) {
        // Works edge by edge; for example, (1,5,0,2) and (3,2,0,2) give (3,5,0,2).
        return of(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    public static Insets2 minOf(Insets2 first, Insets2 second) {
        return of(Math.min(first.left, second.left), Math.min(first.top, second.top), Math.min(first.right, second.right), Math.min(first.bottom, second.bottom));
    }

    public static Insets2 of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }
        return new Insets2(left, top, right, bottom);
    }

    public static Insets2 fromInsets(Insets insets) {
        // top is read straight from the field, while the other edges go through InsetsAccessor.
        // The result still passes through of(), so all-zero input yields ZERO.
        return of(InsetsAccessor.left(insets), insets.top, InsetsAccessor.right(insets), InsetsAccessor.bottom(insets));
    }

    public final Insets toInsets() {
        int right = this.right;
        int bottom = this.bottom;
        return InsetsFactory.of(this.left, this.top, right, bottom);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Insets2.class != o.getClass()) {
            return false;
        }
        Insets2 other = (Insets2) o;
        if (this.bottom != other.bottom) {
            return false;
        }
        if (this.left != other.left) {
            return false;
        }
        if (this.right != other.right) {
            return false;
        }
        return this.top == other.top;
    }

    public final int hashCode() {
        // Folds the edges in left, top, right, bottom order with multiplier 31; for example,
        // (1,2,3,4) gives 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public final String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
