/*
 * Handles clicks for two buttons of the Bluetooth test screen, chosen by mode: 0 closes the screen
 * and any other value restarts the test. A restart cancels both running jobs, resets the
 * activity's step, progress and failure fields, redraws with updateUi(false) and launches a fresh
 * check job.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;

import android.view.View;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tests.BluetoothTestActivity;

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
                bluetoothTestActivity.finish();
                return;
            default:
                // Both jobs are cancelled first so neither keeps running past the reset below.
                Job dataLoader = bluetoothTestActivity.checkJob;
                if (dataLoader != null) {
                    dataLoader.cancel(null);
                }
                Job dataLoader2 = bluetoothTestActivity.turnOnJob;
                if (dataLoader2 != null) {
                    dataLoader2.cancel(null);
                }
                // Resets to phase 0 with only the first step's state non-zero, and sets the
                // sub-texts, progress and failure text back to their starting values.
                bluetoothTestActivity.phase = 0;
                int[] iArr = bluetoothTestActivity.stepStates;
                iArr[0] = 1;
                iArr[1] = 0;
                iArr[2] = 0;
                int[] iArr2 = bluetoothTestActivity.stepSubIds;
                iArr2[0] = R.string.bluetooth_step_checking;
                iArr2[1] = R.string.bluetooth_step_allow;
                iArr2[2] = R.string.waiting;
                bluetoothTestActivity.progress = 0;
                bluetoothTestActivity.failSubId = R.string.bluetooth_sub_failed;
                bluetoothTestActivity.updateUi(false);
                Job dataLoader3 = bluetoothTestActivity.checkJob;
                if (dataLoader3 != null) {
                    dataLoader3.cancel(null);
                }
                // Stored so the next retry click can cancel it before launching another.
                bluetoothTestActivity.checkJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(bluetoothTestActivity), null, null, (scope, c) -> new SuspendTask((byte) 0, bluetoothTestActivity).run((kotlin.coroutines.Continuation) c), 3);
                return;
        }
    }
}
