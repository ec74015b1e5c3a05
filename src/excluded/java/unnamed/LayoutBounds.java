/*
 * Mutable edge coordinates; width and height are plain differences, negative when the edges are
 * inverted.
 */
package unnamed;

public final class LayoutBounds {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public final int width() {
        return right - left;
    }

    public final int height() {
        return bottom - top;
    }
}
