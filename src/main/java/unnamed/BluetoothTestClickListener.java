package unnamed;

import android.view.View;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tests.BluetoothTestActivity;

/**
 * Mode 0 closes the activity. Any other mode restarts the Bluetooth test from its first step.
 */
public final class BluetoothTestClickListener implements View.OnClickListener {
    public final byte mode;
    public final BluetoothTestActivity activity;

    public BluetoothTestClickListener(BluetoothTestActivity bluetoothTestActivity, byte b) {
        this.mode = b;
        this.activity = bluetoothTestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        BluetoothTestActivity bluetoothTestActivity = this.activity;
        switch (b) {
            case 0:
                int i = BluetoothTestActivity.initialPhase;
                bluetoothTestActivity.finish();
                return;
            default:
                int i2 = BluetoothTestActivity.initialPhase;
                // Both jobs are cancelled before the state is reset, so neither keeps running
                // against the fresh state.
                n31 dataLoader = bluetoothTestActivity.checkJob;
                if (dataLoader != null) {
                    dataLoader.cancel(null);
                }
                n31 dataLoader2 = bluetoothTestActivity.pendingJob;
                if (dataLoader2 != null) {
                    dataLoader2.cancel(null);
                }
                // The reset puts the phase at 0, marks the first step with 1 and the others with
                // 0, sets progress to 0, and restores the initial step and failure texts.
                bluetoothTestActivity.phase = 0;
                int[] iArr = bluetoothTestActivity.stepStates;
                iArr[0] = 1;
                iArr[1] = 0;
                iArr[2] = 0;
                int[] iArr2 = bluetoothTestActivity.stepTextIds;
                iArr2[0] = R.string.bluetooth_step_checking;
                iArr2[1] = R.string.bluetooth_step_allow;
                iArr2[2] = R.string.waiting;
                bluetoothTestActivity.progress = 0;
                bluetoothTestActivity.failSubTextId = R.string.bluetooth_sub_failed;
                bluetoothTestActivity.updateUi(false);
                n31 dataLoader3 = bluetoothTestActivity.checkJob;
                if (dataLoader3 != null) {
                    dataLoader3.cancel(null);
                }
                // The new check job is stored in checkJob so the next restart can cancel it.
                bluetoothTestActivity.checkJob = j43.v(n40.m(bluetoothTestActivity), null, null, new SuspendTask(bluetoothTestActivity, null, (byte) 0), 3);
                return;
        }
    }
}
