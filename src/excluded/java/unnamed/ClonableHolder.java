/*
 * Holder around a ValueHolder whose clone returns copy() and whose getValue returns the stored
 * value.
 */
package unnamed;

public final class ClonableHolder extends ValueHolderBase implements Cloneable2 {

  public ClonableHolder(ValueHolder holder) {
    super(holder);
  }

  @Override
  public final Object clone() {
    return copy();
  }

  @Override
  public final ValueHolder getValue() {
    return this.value;
  }

}
