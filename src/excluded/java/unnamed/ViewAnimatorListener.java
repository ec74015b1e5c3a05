/*
 * Refreshes a ViewOwner when an animation ends or is cancelled. The owner is held only weakly, so
 * the listener does not keep it alive; once it has been collected, both callbacks do nothing.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ViewAnimatorListener extends AnimatorListener {
   public final WeakReference ownerRef;

   public ViewAnimatorListener(ViewOwner owner) {
      this.ownerRef = new WeakReference(owner);
   }

   @Override
   public final void onAnimationCancel() {
      ViewOwner owner;
      if ((owner = (ViewOwner)this.ownerRef.get()) != null) {
         owner.refresh();
      }

   }

   @Override
   public final void onAnimationEnd() {
      ViewOwner owner;
      if ((owner = (ViewOwner)this.ownerRef.get()) != null) {
         owner.refresh();
      }

   }
}
