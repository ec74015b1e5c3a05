/*
 * Runnable that acts on the view model of an AuthFragment, picked by mode: mode 0 clears its
 * ignoringCancel flag, and any other mode calls handle on the view model's listener.
 */
package unnamed;

public final class FragmentTask implements Runnable {
   public final byte mode;
   public final AuthFragment fragment;

   public FragmentTask(AuthFragment fragment, byte mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ConfirmDialog dialog = this.fragment.viewModel;
         dialog.ignoringCancel = false;
         break;
      default:
         ConfirmDialog viewModel = this.fragment.viewModel;
         AnimatorListener listener = viewModel.listener;
         // The listener is created on first use and stored, so later runs reuse the same instance.
         if (listener == null) {
            listener = new ViewAnimationHelper();
            viewModel.listener = listener;
         }

         listener.handle();
      }

   }
}
