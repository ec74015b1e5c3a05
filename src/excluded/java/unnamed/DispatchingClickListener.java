/*
 * Dialog click listener whose kind picks both the action and the type target must have: 0 confirms
 * a ConfirmationDialog, any other value records a ChoiceDialog row.
 */
package unnamed;

import android.content.DialogInterface;

public final class DispatchingClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final DialogHostFragment target;

    public DispatchingClickListener(DialogHostFragment dialogHostFragment, byte b) {
        this.kind = b;
        this.target = dialogHostFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ConfirmationDialog confirmationDialog = (ConfirmationDialog) this.target;
                confirmationDialog.confirmHandler.setConfirmed(true);
                return;
            default:
                ChoiceDialog choiceDialog = (ChoiceDialog) this.target;
                // The clicked row is stored before forwarding as a positive-button click (-1), and
                // the dialog is dismissed last.
                choiceDialog.selectedIndex = i;
                choiceDialog.onClick(dialogInterface, -1);
                dialogInterface.dismiss();
                return;
        }
    }
}
