/*
 * Turns system broadcasts into updates for one screen or collector, chosen by kind: Bluetooth
 * state for the Bluetooth test, battery changes for the charging test, the stats collector, the
 * battery screen and the dashboard, a monitor-service stop notice, and Wi-Fi state for the
 * analyzer. The constructors store the target and the kind. onReceive casts target to the type its
 * kind expects, so a mismatched pair fails with ClassCastException on the first broadcast. Kinds 0
 * and 2, and any value not listed, throw IllegalArgumentException.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.widget.TextView;

import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.tests.BluetoothTestActivity;
import com.obdevia.deviceinfo.tests.ChargingTestActivity;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

import iam.thevoid.batteryview.BatteryView;

import java.util.Arrays;


public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive; only 1 and 3 through 8 are handled.
     */
    public final byte kind;
    public final Object target;

    public ActionReceiver(Object target, byte kind, boolean z) {
        this.kind = kind;
        this.target = target;
    }

    public ActionReceiver(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 1:
                // getClass on a null argument throws NullPointerException, so these two calls act
                // as non-null guards before any field is touched.
                context.getClass();
                intent.getClass();
                BluetoothTestActivity activity = (BluetoothTestActivity) this.target;
                // MIN_VALUE marks an intent with no state extra, which is handled below as a
                // failure case.
                int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                if (intExtra != Integer.MIN_VALUE) {
                    // 11 and 12 are BluetoothAdapter.STATE_TURNING_ON and STATE_ON; all other
                    // states, such as off, are ignored.
                    if (intExtra != 11) {
                        // Reaching STATE_ON passes the test only if the activity obtained an
                        // adapter.
                        if (intExtra == 12 && activity.bluetoothAdapter != null) {
                            activity.markPassed();
                            return;
                        }
                        return;
                    }
                    // Turning-on progress is shown only during phase 1, by setting the second
                    // step's subtitle and 75% progress before redrawing.
                    if (activity.phase == 1) {
                        int[] stepTextIds = activity.stepSubIds;
                        stepTextIds[1] = R.string.turning_on;
                        activity.progress = 75;
                        activity.updateUi(true);
                        return;
                    }
                    return;
                }
                // A missing state extra during phase 1 fails step 1 with the generic error text.
                if (activity.phase == 1) {
                    activity.failStep(1, R.string.something_went_wrong, R.string.bluetooth_sub_failed);
                    return;
                }
                return;
            case 3:
                context.getClass();
                intent.getClass();
                ChargingTestActivity chargingActivity = (ChargingTestActivity) this.target;
                // Battery data is read before updateUi so that the redraw uses the new values.
                chargingActivity.updateBatteryInfo(intent);
                chargingActivity.updateUi(false);
                return;
            case 4:
                // Tolerates a null intent: a null intent or any other action is ignored, and only
                // the monitor service's stop notice restores the switch states.
                if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "monitor_service_stopped")) {
                    MonitorActivity monitorActivity = (MonitorActivity) this.target;
                    monitorActivity.restoreSwitchStates();
                    return;
                }
                return;
            case 5:
                StatsCollector holder = (StatsCollector) this.target;
                // A null intent leaves voltage at 0 and status at -1, which clears both flags.
                holder.voltage = intent != null ? intent.getIntExtra("voltage", 0) : 0;
                int statusExtra = intent != null ? intent.getIntExtra("status", -1) : -1;
                // 2 and 5 are BatteryManager's charging and full status codes.
                holder.charging = statusExtra == 2;
                holder.full = statusExtra == 5;
                return;
            case 6:
                BatteryFragment screen = (BatteryFragment) this.target;
                context.getClass();
                intent.getClass();
                // The whole update sits in a try, so any exception, including the
                // uninitialized-view errors below, is printed and the rest of the update is
                // skipped, which can leave the screen partly updated.
                try {
                    int batteryLevel = AccessChecker.getBatteryLevel(intent);
                    // The cycle count extra is read only on Android 14 and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        InfoRow cycleRow = screen.chargeCyclesRow;
                        if (cycleRow != null) {
                            int cycleCount = intent.getIntExtra("android.os.extra.CYCLE_COUNT", -1);
                            // The row is hidden when the extra is missing (-1) or zero, and it is
                            // shown with the count otherwise.
                            cycleRow.setRowVisible(cycleCount > 0);
                            if (cycleCount > 0) {
                                ((TextView) cycleRow.valueView).setText(String.valueOf(cycleCount));
                            }
                        }
                    }
                    // The voltage extra, in millivolts, is kept in batteryScale and later printed
                    // with "mV".
                    screen.batteryScale = intent.getIntExtra("voltage", 0);
                    // The extra is in tenths of a degree Celsius, and integer division truncates
                    // it, so 287 becomes 28.
                    int temperature = intent.getIntExtra("temperature", 0) / 10;
                    int batteryStatus = intent.getIntExtra("status", -1);
                    int pluggedExtra = intent.getIntExtra("plugged", -1);
                    int healthExtra = intent.getIntExtra("health", -1);
                    BaseBundle extras = intent.getExtras();
                    // Technology is null when the intent has no extras, and setText then shows
                    // empty text.
                    String technology = extras != null ? extras.getString("technology") : null;
                    String levelString = batteryLevel + "%";
                    TextView levelView = screen.levelText;
                    if (levelView == null) {
                        // Each view is checked before use;
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("txtBatteryLevel");
                        throw null;
                    }
                    levelView.setText(levelString);
                    String status = AccessChecker.getBatteryStatus(context, batteryStatus);
                    TextView statusView = screen.statusText;
                    if (statusView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBatteryStatus");
                        throw null;
                    }
                    statusView.setText(status);
                    String powerSource = AccessChecker.getPowerSource(context, pluggedExtra);
                    TextView powerSourceView = screen.powerSourceText;
                    if (powerSourceView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtPowerSource");
                        throw null;
                    }
                    powerSourceView.setText(powerSource);
                    TextView healthView = screen.healthText;
                    if (healthView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBatteryHealth");
                        throw null;
                    }
                    healthView.setText(AccessChecker.getBatteryHealth(context, healthExtra));
                    TextView technologyView = screen.technologyText;
                    if (technologyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtTechnology");
                        throw null;
                    }
                    technologyView.setText(technology);
                    // Joins power source and status with a space for the top line.
                    String statusTop = powerSource + " " + status;
                    TextView statusTopView = screen.statusTopText;
                    if (statusTopView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtStatusTop");
                        throw null;
                    }
                    statusTopView.setText(statusTop);
                    BatteryView batteryView = screen.batteryView;
                    if (batteryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("batteryView");
                        throw null;
                    }
                    batteryView.setBatteryLevel(batteryLevel);
                    String voltageString = screen.batteryScale + " mV";
                    String temperatureString;
                    // useCelsius is a global unit switch shared with the dashboard branch: Celsius
                    // shows the truncated integer, and Fahrenheit shows one decimal in the locale
                    // from AccessChecker.
                    if (MainActivity.useCelsius) {
                        temperatureString = temperature + " °C";
                    } else {
                        // Arrays.copyOf only builds the one-element argument array for format.
                        String format = String.format(AccessChecker.getLocale(context), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(AccessChecker.toFahrenheit((double) temperature))}, 1));
                        temperatureString = format + " °F";
                    }
                    TextView tempTopView = screen.tempTopText;
                    if (tempTopView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtTempTop");
                        throw null;
                    }
                    tempTopView.setText(temperatureString);
                    TextView temperatureView = screen.temperatureText;
                    if (temperatureView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtTemperature");
                        throw null;
                    }
                    temperatureView.setText(temperatureString);
                    TextView voltageView = screen.voltageText;
                    if (voltageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBatteryVoltage");
                        throw null;
                    }
                    voltageView.setText(voltageString);
                    // The coroutine is tied to the fragment's view lifecycle and runs on the main
                    // thread, receiving the raw status code, the fragment and the status text.
                    kotlinx.coroutines.CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(screen.getViewLifecycleOwner());
                    CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), null, (updateScope, updateCont) -> new TestCountUpdater(batteryStatus, screen, status).run((kotlin.coroutines.Continuation) updateCont), 2);
                    // These flags record the latest charging (2) and full (5) state for the rest
                    // of the fragment.
                    screen.chargingShown = batteryStatus == 2;
                    screen.refreshing = batteryStatus == 5;
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 7:
                context.getClass();
                intent.getClass();
                DashboardFragment overview = (DashboardFragment) this.target;
                // A missing level extra gives -1, which would be shown as "-1%".
                overview.batteryLevel = intent.getIntExtra("level", -1);
                int chargeStatus = intent.getIntExtra("status", -1);
                int voltage = intent.getIntExtra("voltage", 0);
                // Tenths of a degree are truncated to whole Celsius, as in the battery screen
                // branch.
                int temperatureC = intent.getIntExtra("temperature", 0) / 10;
                String statusLine;
                if (MainActivity.useCelsius) {
                    statusLine = context.getString(R.string.Voltage) + ": " + voltage + "mV,  " + context.getString(R.string.Temperature) + ": " + temperatureC + "°C";
                } else {
                    String voltageLabel = context.getString(R.string.Voltage);
                    String temperatureLabel = context.getString(R.string.Temperature);
                    String fahrenheit = String.format(AccessChecker.getLocale(context), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(AccessChecker.toFahrenheit((double) temperatureC))}, 1));
                    statusLine = voltageLabel + ": " + voltage + "mV,  " + temperatureLabel + ": " + fahrenheit + "°F";
                }
                // The shared Celsius value is stored whatever the display unit is.
                DeviceInfo.batteryTemperature = temperatureC;
                TextView batteryStatusView = overview.batteryStatusText;
                if (batteryStatusView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtBatteryStatus");
                    throw null;
                }
                batteryStatusView.setText(statusLine);
                TextView percentView = overview.batteryPercText;
                if (percentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtBatteryPercentage");
                    throw null;
                }
                percentView.setText(overview.batteryLevel + "%");
                // While charging, the bar runs indeterminately and the title switches to the
                // charging text, so the level is not drawn.
                if (chargeStatus == 2) {
                    com.google.android.material.progressindicator.LinearProgressIndicator chargingIndicator = overview.batteryProgress;
                    if (chargingIndicator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBattery");
                        throw null;
                    }
                    chargingIndicator.setIndeterminate(true);
                    TextView chargingTitle = overview.batteryTitleText;
                    if (chargingTitle != null) {
                        chargingTitle.setText(R.string.battery_charging);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBatteryTitle");
                        throw null;
                    }
                }
                com.google.android.material.progressindicator.LinearProgressIndicator indicator = overview.batteryProgress;
                if (indicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBattery");
                    throw null;
                }
                // When not charging, the level is animated in and then indeterminate mode is
                // cleared, which undoes the charging animation that an earlier broadcast may have
                // started.
                indicator.setProgressCompat(overview.batteryLevel, true);
                com.google.android.material.progressindicator.LinearProgressIndicator sameIndicator = overview.batteryProgress;
                if (sameIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBattery");
                    throw null;
                }
                sameIndicator.setIndeterminate(false);
                TextView titleView = overview.batteryTitleText;
                if (titleView != null) {
                    titleView.setText(R.string.battery);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txtBatteryTitle");
                    throw null;
                }
            case 8:
                context.getClass();
                intent.getClass();
                // The Wi-Fi service comes from the application context, and getClass guards
                // against a null service.
                Object systemService = ((WifiAnalyzerActivity) this.target).getApplicationContext().getSystemService("wifi");
                systemService.getClass();
                // 3 is WifiManager.WIFI_STATE_ENABLED, so a scan starts only then and every other
                // state is ignored.
                if (((WifiManager) systemService).getWifiState() == 3) {
                    WifiAnalyzerActivity wifiAnalyzerActivity = (WifiAnalyzerActivity) this.target;
                    wifiAnalyzerActivity.startWifiScan();
                    return;
                }
                return;
            default:
                // Kinds 0 and 2, and any unknown value, end here.
                throw new IllegalArgumentException("ActionReceiver kind " + this.kind);
        }
    }
}
