/*
 * Callable whose mode picks the value it returns: on each call, mode 0 wraps the owner's primary
 * value and any other mode wraps its secondary value in a new SourceResult.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SelectableCallable implements Callable {
   public final byte mode;
   public final PairedSource owner;

   public SelectableCallable(PairedSource owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object call() {
      switch(this.mode) {
      case 0:
         return new SourceResult(this.owner.primary);
      default:
         return new SourceResult(this.owner.secondary);
      }
   }
}
