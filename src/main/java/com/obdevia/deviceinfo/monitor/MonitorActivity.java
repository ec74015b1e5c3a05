/*
 * Drives a settings screen for an on-screen monitor overlay: five switches pick which readings to
 * show, plus a dark-mode switch and a transparency slider, all stored in SharedPreferences. On
 * each resume it checks the notification permission (API 33 and up only) and the
 * draw-over-other-apps permission. With both it loads the stored state into the controls;
 * otherwise it launches a coroutine when notifications are missing, or asks for the overlay
 * permission through a dialog. saveAndApplySettings writes the switch states, then starts or stops
 * MonitorService. Listeners are detached around every programmatic setChecked so that loading
 * state does not fire the change handlers.
 */
package com.obdevia.deviceinfo.monitor;

import androidx.lifecycle.LifecycleOwnerKt;
import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ActionCoroutine;
import unnamed.ActionReceiver;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CoroutineLauncher;
import unnamed.SequenceSource;
import unnamed.SliderChangeListener;
import unnamed.SwitchListener;
import unnamed.SwitchingCallback;

public final class MonitorActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Holds the dialog currently on screen so onResume can dismiss it; paired with
     * permissionDialogShown, which stops a second dialog from stacking on the first.
     */
    public AlertDialog permissionDialog;
    public boolean permissionDialogShown = false;
    public MaterialSwitch switchDark, switchFps, switchUsedRam, switchFreeRam, switchBatteryCurrent, switchBatteryPower;

    /**
     * Built on the first getPrefs call and reused by every later call.
     */
    public final Lazy prefsLazy = LazyKt.lazy(new SequenceSource(this, (byte) 9));

    /**
     * Whatever the overlay settings screen returns, the switches are reloaded, which rechecks both
     * permissions and sets the enabled state to match.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> restoreSwitchStates());

    public final ActionReceiver stopReceiver = new ActionReceiver(this, (byte) 4);
    public Slider sliderTransparency;
    public TextView txtTransparentPercentage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ensureReady returns false, onCreate stops before the layout is set, so every view
        // field stays null.
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_monitor);

        View monitorView = findViewById(R.id.cordMonitor);

        ViewCompat.setOnApplyWindowInsetsListener(monitorView, new SwitchingCallback((byte) 25));

        setSupportToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        switchDark = findViewById(R.id.switchDark);
        switchFps = findViewById(R.id.switchFps);
        switchUsedRam = findViewById(R.id.switchUsedRam);
        switchFreeRam = findViewById(R.id.switchFreeRam);
        switchBatteryCurrent = findViewById(R.id.switchBatteryCurrent);
        switchBatteryPower = findViewById(R.id.switchBatteryPower);
        sliderTransparency = findViewById(R.id.sliderTransparency);
        txtTransparentPercentage = findViewById(R.id.txtTransparentPercentage);

        // The slider and dark switch get listeners here; restoreSwitchStates later replaces the
        // dark switch's listener with a SwitchListener built with a different selector byte.
        sliderTransparency.addOnChangeListener(new SliderChangeListener(this, (byte) 0));

        switchDark.setOnCheckedChangeListener(new SwitchListener(this, (byte) 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregister the stop receiver registered in onResume
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Register the stop receiver for the monitor service's stop broadcast; paired with the
        // unregistration in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, new IntentFilter("monitor_service_stopped"));

        // Resetting the dialog state on each resume lets a fresh dialog appear after the user
        // returns from settings with the permission still missing.
        if (permissionDialog != null) permissionDialog.dismiss();
        permissionDialog = null;
        permissionDialogShown = false;

        // Below API 33 notifications need no runtime grant, so only the overlay permission counts;
        // on API 33 with notifications granted but overlay denied, this is false.
        boolean hasUiPerms =
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED)
                        && Settings.canDrawOverlays(this);

        // A missing notification permission is handled before a missing overlay permission; the
        // overlay request runs only once notifications are granted or not required.
        if (hasUiPerms) {
            restoreSwitchStates();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the
            // activity is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this),
                    null,
                    null,
                    new ActionCoroutine(this,
                            null,
                            (byte) 12),
                    3);
        } else {
            requestOverlayPermission();
        }
    }

    public final void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            // Once a dialog has been shown, later calls do nothing until onResume clears the flag.
            if (permissionDialogShown) return;
            permissionDialogShown = true;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(getString(R.string.permission_needed));
            builder.setMessage(getString(R.string.overlay_permission_description));

            // The package URI opens the overlay setting for this app only; its result comes back
            // through permissionLauncher.
            builder.setPositiveButton(getString(R.string.settings), (dialog, which) -> permissionLauncher.launch(
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))));

            // Cancel only closes the dialog and leaves permissionDialogShown true, so the dialog
            // stays hidden until the next resume.
            builder.setNegativeButton(getString(R.string.cancel), null);

            permissionDialog = builder.show();
        } else {
            restoreSwitchStates();
        }
    }

    public final void restoreSwitchStates() {
        boolean hasUiPerms = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
                && Settings.canDrawOverlays(this);

        // Listeners come off first, otherwise each setChecked below would fire a handler while
        // state is only being loaded.
        detachSwitchListeners();
        switchFps.setChecked(getPrefs().getBoolean("show_fps", false));
        switchUsedRam.setChecked(getPrefs().getBoolean("show_ram_used", false));
        switchFreeRam.setChecked(getPrefs().getBoolean("show_ram_free", false));
        switchBatteryCurrent.setChecked(getPrefs().getBoolean("show_battery_current", false));
        switchBatteryPower.setChecked(getPrefs().getBoolean("show_battery_power", false));
        // Without permissions the switches still show their stored values but cannot be toggled.
        switchFps.setEnabled(hasUiPerms);
        switchUsedRam.setEnabled(hasUiPerms);
        switchFreeRam.setEnabled(hasUiPerms);
        switchBatteryCurrent.setEnabled(hasUiPerms);
        switchBatteryPower.setEnabled(hasUiPerms);
        // Defaults to 50, shown as "50%". Material's Slider rejects a value outside its range or
        // off its step, so the stored int must fit the slider's bounds.
        int value = getPrefs().getInt("monitor_transparency", 50);
        txtTransparentPercentage.setText(value + "%");
        sliderTransparency.setValue(value);
        // The dark switch is handled apart from the overlay switches because
        // attach/detachSwitchListeners never touch it.
        switchDark.setOnCheckedChangeListener(null);
        switchDark.setChecked(getPrefs().getBoolean("monitor_dark", false));
        switchDark.setOnCheckedChangeListener(new SwitchListener(this, (byte) 3));
        attachSwitchListeners();
    }

    public final void saveAndApplySettings() {
        boolean hasUiPerms = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
                && Settings.canDrawOverlays(this);

        // Without permissions every overlay switch is forced off on screen while preferences keep
        // their earlier values, so granting later brings those values back through
        // restoreSwitchStates.
        if (!hasUiPerms) {
            detachSwitchListeners();
            switchFps.setChecked(false);
            switchUsedRam.setChecked(false);
            switchFreeRam.setChecked(false);
            switchBatteryCurrent.setChecked(false);
            switchBatteryPower.setChecked(false);
            attachSwitchListeners();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this),
                        null,
                        null,
                        new ActionCoroutine(this,
                                null,
                                (byte) 12),
                        3);
            } else {
                requestOverlayPermission();
            }
            return;
        }

        // The used-RAM switch is read into ramTot and stored under show_ram_used.
        boolean fps = switchFps.isChecked();
        boolean ramTot = switchUsedRam.isChecked();
        boolean ramAvail = switchFreeRam.isChecked();
        boolean batteryCurrent = switchBatteryCurrent.isChecked();

        boolean batteryPower = switchBatteryPower.isChecked();
        getPrefs().edit()
                .putBoolean("show_fps", fps)
                .putBoolean("show_ram_used", ramTot)
                .putBoolean("show_ram_free", ramAvail)
                .putBoolean("show_battery_current", batteryCurrent)
                .putBoolean("show_battery_power", batteryPower)
                .apply();

        // One checked switch is enough to run the service; for example, only FPS on gives true and
        // starts it in the foreground, while all five off stops it.
        boolean anyOverlay = fps || ramTot || ramAvail || batteryCurrent || batteryPower;
        if (anyOverlay) {
            startForegroundService(new Intent(this, MonitorService.class));
        } else {
            stopService(new Intent(this, MonitorService.class));
        }

        // Reloading rereads the just-saved values and refreshes the enabled state.
        restoreSwitchStates();
    }

    /**
     * Each overlay switch gets its own SwitchListener, told apart by the selector byte.
     */
    public final void attachSwitchListeners() {
        switchFps.setOnCheckedChangeListener(new SwitchListener(this, (byte) 4));
        switchUsedRam.setOnCheckedChangeListener(new SwitchListener(this, (byte) 5));
        switchFreeRam.setOnCheckedChangeListener(new SwitchListener(this, (byte) 6));
        switchBatteryCurrent.setOnCheckedChangeListener(new SwitchListener(this, (byte) 0));
        switchBatteryPower.setOnCheckedChangeListener(new SwitchListener(this, (byte) 1));
    }

    /**
     * Clears only the five overlay switches; the dark switch and slider keep their listeners.
     */
    public final void detachSwitchListeners() {
        switchFps.setOnCheckedChangeListener(null);
        switchUsedRam.setOnCheckedChangeListener(null);
        switchFreeRam.setOnCheckedChangeListener(null);
        switchBatteryCurrent.setOnCheckedChangeListener(null);
        switchBatteryPower.setOnCheckedChangeListener(null);
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) prefsLazy.getValue();
    }
}
