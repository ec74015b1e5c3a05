/*
 * Final holder whose one Delegate is fixed at construction and read directly through the public
 * field.
 */
package unnamed;

public final class DnHolder {
    public final Delegate delegate;

    public DnHolder(Delegate p_delegate) {
        this.delegate = p_delegate;
    }
}
