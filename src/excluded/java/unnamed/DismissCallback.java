/*
 * Dismiss listener whose action is chosen by a byte kind. Kinds 0, 1 and 2 each clear the k flag
 * of a qm0 target. Any other kind makes a photo dialog holder's anchor view visible again and
 * drops the holder's dialog reference.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    /**
     * Chooses the branch in onDismiss; target must have the type that branch casts to, or
     * dismissal throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public DismissCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ads_mobile_sdk.qm0) target).k.set(false);
                return;
            case 1:
                ads_mobile_sdk.qm0 source = (ads_mobile_sdk.qm0) target;
                source.getClass();
                source.k.set(false);
                return;
            case 2:
                ads_mobile_sdk.qm0 source2 = (ads_mobile_sdk.qm0) target;
                source2.getClass();
                source2.k.set(false);
                return;
            default:
                PhotoDialogHolder photoDialogHolder = (PhotoDialogHolder) target;
                // 0 is View.VISIBLE, which shows the anchor again now that the dialog is gone.
                photoDialogHolder.anchorView.setVisibility(0);
                photoDialogHolder.dialog = null;
                return;
        }
    }
}
