/*
 * A shape drawable that always reports itself as stateful.
 */
package unnamed;

public final class StatefulWrapper extends ModelShapeDrawable {
   @Override
   public final boolean isStateful() {
      return true;
   }

   public StatefulWrapper(ShapeBuilder shapeGenerator) {
      super(shapeGenerator);
   }
}
