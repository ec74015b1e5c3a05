/*
 * Packs a z64 target and an index into a Runnable, so target.c(index + 1) can run later on any
 * executor.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
   public final ads_mobile_sdk.z64 target;
   public final int index;

   public IndexedRunnable(ads_mobile_sdk.z64 target, int index) {
      this.target = target;
      this.index = index;
   }

   @Override
   public final void run() {
      this.target.c(this.index + 1);
   }
}
