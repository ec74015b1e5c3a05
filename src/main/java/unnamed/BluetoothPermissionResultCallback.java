/*
 * Handles an activity result for the connectivity tab: on RESULT_OK it rebuilds the fragment's
 * Bluetooth section in place. The target is always cast to ConnectivityTabFragment.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Activity results, by kind: 3 = Bluetooth was turned on from the connectivity tab, so its rows are shown. */
public final class BluetoothPermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final byte kind;

    public BluetoothPermissionResultCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ConnectivityTabFragment fragment = (ConnectivityTabFragment) target;
        // Nothing is redrawn when the result is not OK or the layout is null. The old rows are
        // removed first because showBluetoothInfo refills that same layout.
        if (result.getResultCode() == Activity.RESULT_OK && fragment.bluetoothLayout != null) {
            fragment.bluetoothLayout.removeAllViews();
            fragment.showBluetoothInfo(fragment.bluetoothLayout);
        }
    }
}
