/*
 * Passes a dialog's dismissal on to the owning fragment's onDismiss, using the fragment's own
 * dialog field rather than the callback argument. Nothing happens when that field is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragmentBase owner;

    public DismissListener(DialogFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragmentBase fragment = this.owner;
        Dialog dialog = fragment.dialog;
        if (dialog != null) {
            fragment.onDismiss(dialog);
        }
    }
}
