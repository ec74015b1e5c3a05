/*
 * Wraps a ValueHolder handed to the superclass; clone delegates to copy() rather than copying
 * fields itself.
 */
package unnamed;

public final class ForwardingObject extends ValueHolderBase implements Cloneable2 {

    @Override
    public final ValueHolder getValueHolder() {
        return valueHolder;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public ForwardingObject(ValueHolder valueHolder) {
        super(valueHolder);
    }
}
