package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Memory tab cards, by kind: 0 internal storage opens the storage settings, 1 memory opens the device info settings. */
public final class SensorsClickListener implements View.OnClickListener {
    public final SensorsFragment fragment;
    public final byte kind;

    public SensorsClickListener(SensorsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        String action = kind == 0 ? Settings.ACTION_INTERNAL_STORAGE_SETTINGS : Settings.ACTION_DEVICE_INFO_SETTINGS;
        try {
            fragment.startActivity(new Intent(action));
        } catch (ActivityNotFoundException e) {
            // No settings screen to open.
        }
    }
}
