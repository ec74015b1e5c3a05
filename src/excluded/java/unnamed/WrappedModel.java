/*
 * Wraps a generated message model through BaseWrapper's constructor.
 */
package unnamed;

public final class WrappedModel extends BaseWrapper {
   public WrappedModel(GeneratedMessageBase gameModel) {
      super(gameModel);
   }
}
