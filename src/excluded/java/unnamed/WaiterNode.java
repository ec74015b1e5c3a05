package unnamed;

public final class WaiterNode {
   /**
    * Built with the no-thread constructor, so its thread field stays null.
    */
   public static final WaiterNode SENTINEL;
   public volatile Thread thread;
   public volatile WaiterNode next;

   /**
    * Binds the new node to the calling thread through the atomic helper.
    */
   public WaiterNode() {
      AbstractFutureBase.ATOMIC_HELPER.putThread(this, Thread.currentThread());
   }

   static {
      SENTINEL = new WaiterNode(0);
   }

   // Creates a node without binding it to the current thread.
   public WaiterNode(int ignored) {
   }
}
