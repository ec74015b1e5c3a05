/*
 * Pairs an owner reference with an integer index.
 */
package unnamed;

public final class ValueIndex {
   public final OwnerRef owner;
   public final int index;

   public ValueIndex(OwnerRef owner, int index) {
      super();
      this.owner = owner;
      this.index = index;
   }
}
