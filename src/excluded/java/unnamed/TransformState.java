/*
 * Mutable transform fields; scale starts at 1.0, so a new instance applies no scaling.
 */
package unnamed;

public final class TransformState {
    public float scale = 1.0f;
    public float translateX;
    public float translateY;
    public boolean flipped;
    public float pivotX;
    public float pivotY;
    public int width;
    public int height;
}
