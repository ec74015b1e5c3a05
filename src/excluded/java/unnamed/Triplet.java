/*
 * Mutable holder for an index together with x and y float values.
 */
package unnamed;

public final class Triplet {

    public int index;

    public float x;

    public float y;
}
