/*
 * Cancellation listener that disposes the handle of each node in the array, in array order, when
 * cancellation is reported.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements CancellationListener {
    public final HandleNode[] handles;

    public DisposeHandlersOnCancel(HandleNode[] handles){
        this.handles = handles;
    }

    public final void disposeHandles(){
      HandleNode[] handles = this.handles;
      for (HandleNode node : handles) {
         CancelTarget target = node.handle;
         // A node whose handle is null ends the loop with an exception, so the handles after it
         // are never disposed.
         if (target != null) {
            target.dispose();
         } else {
            ResultUtils.throwUninitialized("handle");
            throw null;
         }
      }
   }

    @Override
    public final void onCancel(Throwable cause){
      disposeHandles();
   }

    @Override
    public final String toString(){
      return "DisposeHandlersOnCancel[" + this.handles + "]";
   }
}
