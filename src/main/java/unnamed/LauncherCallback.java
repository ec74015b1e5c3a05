package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

import java.util.List;

/**
 * Merged listeners: kind 3 = the app details sheet's extract result (copy the APK to the chosen
 * document), 29 = the screen time range chips (today / 7 days / 30 days).
 */
public final class LauncherCallback implements ChipGroup.OnCheckedStateChangeListener, ActivityResultCallback<Uri> {
    public final Object owner;
    public final byte kind;

    public LauncherCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Uri uri) {
        AppDetailsFragment fragment = (AppDetailsFragment) owner;
        Context context = fragment.getContext();
        if (uri == null || context == null) return;
        // The app's copy body (ApkTask mode 1) runs on the IO dispatcher; a failed copy deletes the
        // partial document.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlinx.coroutines.Dispatchers.getIO(), null,
                new ApkTask(context, fragment.packageName, uri, null, (byte) 1), 2);
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        ScreenTimeAdapter adapter = (ScreenTimeAdapter) owner;
        if (checkedIds.isEmpty()) return;
        int id = checkedIds.get(0);
        int range = id == R.id.chipLast7Days ? 1 : id == R.id.chipLast30Days ? 2 : 0;
        adapter.timeListener.invoke(range);
    }
}
