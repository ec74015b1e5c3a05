package com.obdevia.deviceinfo.monitor;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityChecks;
import unnamed.ActivityCoroutine;
import unnamed.ActivityDecor;
import unnamed.ActivityInitializer;
import unnamed.ActivityReceiver;
import unnamed.BaseActivity;
import unnamed.CoroutineLauncher;
import unnamed.DialogBuilder;
import unnamed.DialogClickListener;
import unnamed.DialogParams;
import unnamed.InsetsHelper;
import unnamed.InsetsListener;
import unnamed.LazyValue;
import unnamed.LifecycleScopes;
import unnamed.LocalBroadcastHub;
import unnamed.MessageDialog;
import unnamed.ReceiverEntry;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SliderListener;
import unnamed.SwitchListener;

public final class MonitorActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    public MessageDialog permissionDialog;
    public boolean permissionDialogShown = false;
    public MaterialSwitch switchDark, switchFps, switchUsedRam, switchFreeRam, switchBatteryCurrent, switchBatteryPower;

    public final LazyValue prefsLazy = new LazyValue(new ActivityInitializer(this, (byte) 9));

    public final ResultLauncher permissionLauncher =
            (ResultLauncher) registerForResult(new ResultCallback(this, (byte) 22), new ResultContract((byte) 1));

    public final ActivityReceiver stopReceiver = new ActivityReceiver(this, (byte) 4);
    public Slider sliderTransparency;
    public TextView txtTransparentPercentage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ActivityChecks.canStart(this)) return;
        ActivityDecor.apply(this);
        setContentView(R.layout.activity_monitor);

        View monitorView = findViewById(R.id.cordMonitor);

        InsetsHelper.setInsetsListener(monitorView, new InsetsListener((byte) 25));

        setSupportToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        switchDark = findViewById(R.id.switchDark);
        switchFps = findViewById(R.id.switchFps);
        switchUsedRam = findViewById(R.id.switchUsedRam);
        switchFreeRam = findViewById(R.id.switchFreeRam);
        switchBatteryCurrent = findViewById(R.id.switchBatteryCurrent);
        switchBatteryPower = findViewById(R.id.switchBatteryPower);
        sliderTransparency = findViewById(R.id.sliderTransparency);
        txtTransparentPercentage = findViewById(R.id.txtTransparentPercentage);

        sliderTransparency.a(new SliderListener(this, (byte) 0));

        switchDark.setOnCheckedChangeListener(new SwitchListener(this, (byte) 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregister the stop receiver and drop its entries from every action it listened to
        LocalBroadcastHub hub = LocalBroadcastHub.getInstance(this);
        // All edits to the hub's two maps happen under the receivers map lock, the same lock
        // onResume uses, so the maps always agree.
        synchronized ((HashMap) hub.receivers) {
            // Removing the receiver's own list first means a second onPause finds null and does
            // nothing.
            ArrayList entries = (ArrayList) ((HashMap) hub.receivers).remove(stopReceiver);
            if (entries != null) {
                // Walks backwards so removals by index never skip an element.
                for (int i = entries.size() - 1; i >= 0; i--) {
                    ReceiverEntry entry = (ReceiverEntry) entries.get(i);
                    // Marked dead as well as removed, so a broadcast already being dispatched from
                    // a copied list can skip this entry.
                    entry.dead = true;
                    for (int j = 0; j < entry.filter.countActions(); j++) {
                        String action = entry.filter.getAction(j);
                        ArrayList actionEntries = (ArrayList) ((HashMap) hub.actions).get(action);
                        if (actionEntries != null) {
                            for (int k = actionEntries.size() - 1; k >= 0; k--) {
                                ReceiverEntry actionEntry = (ReceiverEntry) actionEntries.get(k);
                                if (actionEntry.receiver == stopReceiver) {
                                    actionEntry.dead = true;
                                    actionEntries.remove(k);
                                }
                            }
                            // Empty action lists are dropped so the actions map never keeps keys
                            // with no receivers.
                            if (actionEntries.size() <= 0) {
                                ((HashMap) hub.actions).remove(action);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Register the stop receiver for the monitor service's stop broadcast
        LocalBroadcastHub hub = LocalBroadcastHub.getInstance(this);
        IntentFilter filter = new IntentFilter("monitor_service_stopped");
        // Paired with the unregistration in onPause; each onResume adds exactly one entry, so
        // skipping onPause would register the receiver twice.
        synchronized ((HashMap) hub.receivers) {
            ReceiverEntry entry = new ReceiverEntry(filter, stopReceiver);
            ArrayList entries = (ArrayList) ((HashMap) hub.receivers).get(stopReceiver);
            if (entries == null) {
                // Initial capacity 1 because this receiver listens for a single action.
                entries = new ArrayList<>(1);
                ((HashMap) hub.receivers).put(stopReceiver, entries);
            }
            entries.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList actionEntries = (ArrayList) ((HashMap) hub.actions).get(action);
                if (actionEntries == null) {
                    actionEntries = new ArrayList<>(1);
                    ((HashMap) hub.actions).put(action, actionEntries);
                }
                actionEntries.add(entry);
            }
        }

        // A dialog left over from before the user went to system settings is dismissed, and the
        // flag is reset so requestOverlayPermission can show a fresh one.
        if (permissionDialog != null) permissionDialog.dismiss();
        permissionDialog = null;
        permissionDialogShown = false;

        // Below API 33 notifications need no runtime grant, so only the overlay permission
        // decides.
        boolean hasUiPerms =
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED)
                        && Settings.canDrawOverlays(this);

        if (hasUiPerms) {
            restoreSwitchStates();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            CoroutineLauncher.launch(LifecycleScopes.scopeOf(this),
                    null,
                    null,
                    new ActivityCoroutine(this,
                            null,
                            (byte) 12),
                    3);
        } else {
            requestOverlayPermission();
        }
    }

    public final void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            // Keeps repeated toggles within one resume from stacking several dialogs.
            if (permissionDialogShown) return;
            permissionDialogShown = true;
            DialogBuilder builder = new DialogBuilder(this);
            DialogParams params = (DialogParams) builder.params;
            params.title = getString(R.string.permission_needed);
            params.message = getString(R.string.overlay_permission_description);

            builder.setPositiveAction(getString(R.string.settings), new DialogClickListener(this, (byte) 1));

            builder.setNegativeAction(getString(R.string.cancel), null);

            // Kept in a field so onResume can dismiss it.
            permissionDialog = builder.build();
        } else {
            restoreSwitchStates();
        }
    }

    public final void restoreSwitchStates() {
        boolean hasUiPerms = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
                && Settings.canDrawOverlays(this);

        // Listeners are removed while switches are set from preferences, so these programmatic
        // changes never reach them.
        detachSwitchListeners();
        switchFps.setChecked(getPrefs().getBoolean("show_fps", false));
        switchUsedRam.setChecked(getPrefs().getBoolean("show_ram_used", false));
        switchFreeRam.setChecked(getPrefs().getBoolean("show_ram_free", false));
        switchBatteryCurrent.setChecked(getPrefs().getBoolean("show_battery_current", false));
        switchBatteryPower.setChecked(getPrefs().getBoolean("show_battery_power", false));
        // Switches stay unusable until every required permission is granted.
        switchFps.setEnabled(hasUiPerms);
        switchUsedRam.setEnabled(hasUiPerms);
        switchFreeRam.setEnabled(hasUiPerms);
        switchBatteryCurrent.setEnabled(hasUiPerms);
        switchBatteryPower.setEnabled(hasUiPerms);
        // Defaults to 50 when nothing has been saved yet.
        int value = getPrefs().getInt("monitor_transparency", 50);
        txtTransparentPercentage.setText(value + "%");
        sliderTransparency.setValue(value);
        // The dark switch is set with no listener attached, then given a listener again
        // afterwards, for the same reason as the other switches.
        switchDark.setOnCheckedChangeListener(null);
        switchDark.setChecked(getPrefs().getBoolean("monitor_dark", false));
        switchDark.setOnCheckedChangeListener(new SwitchListener(this, (byte) 3));
        attachSwitchListeners();
    }

    public final void saveAndApplySettings() {
        boolean hasUiPerms = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
                && Settings.canDrawOverlays(this);

        // Without permissions nothing is saved; the switches are quietly reset to off and the
        // missing permission is requested.
        if (!hasUiPerms) {
            detachSwitchListeners();
            switchFps.setChecked(false);
            switchUsedRam.setChecked(false);
            switchFreeRam.setChecked(false);
            switchBatteryCurrent.setChecked(false);
            switchBatteryPower.setChecked(false);
            attachSwitchListeners();

            // Same order as onResume: notification permission first, then overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(this),
                        null,
                        null,
                        new ActivityCoroutine(this,
                                null,
                                (byte) 12),
                        3);
            } else {
                requestOverlayPermission();
            }
            return;
        }

        boolean fps = switchFps.isChecked();
        boolean ramTot = switchUsedRam.isChecked();
        boolean ramAvail = switchFreeRam.isChecked();
        boolean batteryCurrent = switchBatteryCurrent.isChecked();

        boolean batteryPower = switchBatteryPower.isChecked();
        // apply() updates the in-memory preferences at once, so the restoreSwitchStates call below
        // already reads these values.
        getPrefs().edit()
                .putBoolean("show_fps", fps)
                .putBoolean("show_ram_used", ramTot)
                .putBoolean("show_ram_free", ramAvail)
                .putBoolean("show_battery_current", batteryCurrent)
                .putBoolean("show_battery_power", batteryPower)
                .apply();

        boolean anyOverlay = fps || ramTot || ramAvail || batteryCurrent || batteryPower;
        // The service runs only while at least one overlay item is enabled; turning all of them
        // off stops it.
        if (anyOverlay) {
            startForegroundService(new Intent(this, MonitorService.class));
        } else {
            stopService(new Intent(this, MonitorService.class));
        }

        // Re-reads preferences and permissions so the switches show exactly what was stored.
        restoreSwitchStates();
    }

    /**
     * Switches are rebuilt through restoreSwitchStates, which detaches these first, so each switch
     * never has more than one listener.
     */
    public final void attachSwitchListeners() {
        switchFps.setOnCheckedChangeListener(new SwitchListener(this, (byte) 4));
        switchUsedRam.setOnCheckedChangeListener(new SwitchListener(this, (byte) 5));
        switchFreeRam.setOnCheckedChangeListener(new SwitchListener(this, (byte) 6));
        switchBatteryCurrent.setOnCheckedChangeListener(new SwitchListener(this, (byte) 0));
        switchBatteryPower.setOnCheckedChangeListener(new SwitchListener(this, (byte) 1));
    }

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
