/*
 * Click listener for the network mapper screen whose mode picks the action: mode 0 finishes the
 * activity, and any other mode toggles network discovery. A tap while a scan is running stops it.
 * Otherwise, on API level 37 or newer, with a target of 37 or more and local network access not
 * granted, a coroutine is launched in the activity's lifecycle scope instead of a scan. In every
 * remaining case, the view model starts a scan.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

public final class NetworkMapperClickListener implements View.OnClickListener {
   public final byte mode;
   public final NetworkMapperActivity activity;

   public NetworkMapperClickListener(NetworkMapperActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         int state = NetworkMapperActivity.DEFAULT_STATE;
         this.activity.finish();
         break;
      }
      default: {
         int state = NetworkMapperActivity.DEFAULT_STATE;
         NetworkMapperActivity activity = this.activity;
         // The current scan state decides whether this tap stops discovery or starts it.
         Object current = activity.getViewModel().scanState.getValue();
         // While discovery runs, a tap stops it: the generation is bumped, the job is cancelled
         // and the status is reset to idle.
         if (current instanceof ScanRunning) {
            NetworkDiscoveryViewModel viewModel = activity.getViewModel();
            ++viewModel.generation;
            kotlinx.coroutines.Job job = viewModel.scanJob;
            // Cancellation is skipped when no job is stored, but the state is still set to
            // STOPPED.
            if (job != null) {
               job.cancel(null);
            }

            viewModel.scanState.setValue(ScanIdle.STOPPED);
         } else if (Build.VERSION.SDK_INT >= 37 && activity.getApplicationInfo().targetSdkVersion >= 37
               && activity.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != PackageManager.PERMISSION_GRANTED) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ActionCoroutine(activity, null, (byte) 13), 3);
         } else {
            activity.getViewModel().startScan();
         }
      }
      }

   }
}
