package unnamed;

import android.widget.CompoundButton;

import com.obdevia.deviceinfo.monitor.MonitorActivity;

/**
 * Switches of the floating monitor screen: kinds 2 and 3 (dark mode) store "monitor_dark", the
 * value switches (0, 1, 4, 5, 6) save the choices and start or stop the service.
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MonitorActivity activity;
    public final byte kind;

    public SwitchListener(MonitorActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 2 || kind == 3) {
            activity.getPrefs().edit().putBoolean("monitor_dark", isChecked).apply();
            return;
        }
        activity.saveAndApplySettings();
    }
}
