/*
 * Takes an Entity and a name from a pair input by casting its two slots.
 */
package unnamed;

public final class ResultPair {
   public final Entity source;
   public final String name;

   public ResultPair(PairInput input) {
      super();
      this.source = (Entity) input.first;
      this.name = (String) input.second;
   }
}
