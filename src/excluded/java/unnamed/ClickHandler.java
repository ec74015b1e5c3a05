/*
 * Dialog button listener that reaches a ConfirmDialog only through a weak reference, so a click
 * after the dialog is collected does nothing. Mode 0 records TRUE in the dialog's state; every
 * other mode dismisses the dialog with true.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ClickHandler implements DialogInterface.OnClickListener {
    public final byte mode;
    public final WeakReference dialogRef;

    public ClickHandler(ConfirmDialog dialog, byte mode) {
        this.mode = mode;
        this.dialogRef = new WeakReference<>(dialog);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        Reference reference = this.dialogRef;
        switch (b) {
            case 0:
                if (reference.get() != null) {
                    ConfirmDialog dialog = (ConfirmDialog) reference.get();
                    DialogState state = dialog.state;
                    // The DialogState is created on the first mode-0 click and stored on the
                    // dialog, so later clicks update the same object.
                    if (state == null) {
                        state = new DialogState();
                        dialog.state = state;
                    }
                    ConfirmDialog.updateState(state, Boolean.TRUE);
                }
                break;
            default:
                if (reference.get() != null) {
                    ((ConfirmDialog) reference.get()).dismiss(true);
                }
                break;
        }
    }
}
