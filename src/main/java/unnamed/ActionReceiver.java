package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.widget.TextView;

import com.google.android.play.core.install.zza;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.tests.BluetoothTestActivity;
import com.obdevia.deviceinfo.tests.ChargingTestActivity;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

import iam.thevoid.batteryview.BatteryView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import org.chromium.net.ProxyChangeListener;

/**
 * One receiver class serves many broadcasts. kind picks the branch in onReceive, and target is
 * cast to the type that branch expects, so a kind paired with the wrong target fails with
 * ClassCastException on the first delivery.
 */
public final class ActionReceiver extends BroadcastReceiver {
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

    public ActionReceiver() {
        // The no-argument form always binds kind 9 to the shared si3.d_2 instance.
        this.kind = 9;
        this.target = ads_mobile_sdk.si3.d_2;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                BroadcastHost host = (BroadcastHost) this.target;
                // Kind 0 ignores both context and intent; every delivery just notifies the host.
                host.onBroadcast();
                return;
            case 1:
                // These getClass calls throw NullPointerException up front if either argument is
                // null; later branches repeat the same check.
                context.getClass();
                intent.getClass();
                BluetoothTestActivity activity = (BluetoothTestActivity) this.target;
                // Integer.MIN_VALUE marks a missing state extra; BluetoothAdapter states are small
                // positive values, so it cannot collide with a real state.
                int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                if (intExtra != Integer.MIN_VALUE) {
                    // 11 is BluetoothAdapter.STATE_TURNING_ON and 12 is STATE_ON; every other
                    // state is ignored.
                    if (intExtra != 11) {
                        // Passing also needs an adapter on the activity; STATE_ON with no adapter
                        // leaves the test unchanged.
                        if (intExtra == 12 && activity.bluetoothAdapter != null) {
                            activity.markPassed();
                            return;
                        }
                        return;
                    }
                    // Turning-on only counts during phase 1: the step 1 text changes and progress
                    // moves to 75 before the UI refresh.
                    if (activity.phase == 1) {
                        int[] stepTextIds = activity.stepTextIds;
                        stepTextIds[1] = R.string.turning_on;
                        activity.progress = 75;
                        activity.updateUi(true);
                        return;
                    }
                    return;
                }
                // A broadcast without a state extra fails the test, but only while in phase 1.
                if (activity.phase == 1) {
                    activity.markFailed(1, R.string.something_went_wrong, R.string.bluetooth_sub_failed);
                    return;
                }
                return;
            case 2:
                context.getClass();
                intent.getClass();
                ConstraintBroadcastTracker tracker = (ConstraintBroadcastTracker) this.target;
                // trackerType picks the constraint: 0 follows charging, 1 battery-not-low, and any
                // other value storage-not-low.
                switch (tracker.trackerType) {
                    case 0:
                        String action = intent.getAction();
                        if (action != null) {
                            TrackerLogger.get().debug(BatteryTracker.TAG, "Received ".concat(action));
                            // The charging/discharging actions and the power
                            // connected/disconnected actions drive the same state, so either pair
                            // keeps it current. Other actions are only logged.
                            switch (action) {
                                case "android.os.action.CHARGING":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.os.action.DISCHARGING":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                default:
                                    return;
                            }
                        }
                        return;
                    case 1:
                        if (intent.getAction() != null) {
                            String tag = BatteryNotLowTrackerTags.TAG;
                            TrackerLogger.get().debug(tag, "Received " + intent.getAction());
                            String action2 = intent.getAction();
                            if (action2 != null) {
                                int hashCode = action2.hashCode();
                                // The hash comparison only narrows the candidates; equals still
                                // confirms the exact action before the state changes. Any other
                                // action is logged and ignored.
                                if (hashCode != -1980154005) {
                                    if (hashCode == 490310653 && action2.equals("android.intent.action.BATTERY_LOW")) {
                                        tracker.setState(Boolean.FALSE);
                                        return;
                                    }
                                    return;
                                }
                                if (action2.equals("android.intent.action.BATTERY_OKAY")) {
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        if (intent.getAction() != null) {
                            TrackerLogger.get().debug(StorageNotLowTrackerTags.TAG, "Received " + intent.getAction());
                            String action3 = intent.getAction();
                            if (action3 != null) {
                                int hashCode2 = action3.hashCode();
                                // Storage OK sets the constraint true and storage LOW sets it
                                // false; other actions only get logged.
                                if (hashCode2 != -1181163412) {
                                    if (hashCode2 == -730838620 && action3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        tracker.setState(Boolean.TRUE);
                                        return;
                                    }
                                    return;
                                }
                                if (action3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                }
            case 3:
                context.getClass();
                intent.getClass();
                ChargingTestActivity chargingActivity = (ChargingTestActivity) this.target;
                int i = ChargingTestActivity.themeColor;
                // Battery data is read from the intent before the refresh, so the refresh shows
                // the new values.
                chargingActivity.updateBatteryInfo(intent);
                chargingActivity.refreshUi(false);
                return;
            case 4:
                // The intent may be null here; a null action fails the comparison and nothing
                // happens.
                if (KotlinChecks.areEqual(intent != null ? intent.getAction() : null, "monitor_service_stopped")) {
                    MonitorActivity monitorActivity = (MonitorActivity) this.target;
                    int i2 = MonitorActivity.themeColor;
                    monitorActivity.restoreSwitchState();
                    return;
                }
                return;
            case 5:
                BatteryStateHolder holder = (BatteryStateHolder) this.target;
                // A null intent leaves voltage 0 and status -1, so both charging and full end up
                // false.
                holder.voltage = intent != null ? intent.getIntExtra("voltage", 0) : 0;
                int statusExtra = intent != null ? intent.getIntExtra("status", -1) : -1;
                // 2 and 5 are BatteryManager's BATTERY_STATUS_CHARGING and BATTERY_STATUS_FULL.
                holder.charging = statusExtra == 2;
                holder.full = statusExtra == 5;
                return;
            case 6:
                BatteryInfoScreen screen = (BatteryInfoScreen) this.target;
                context.getClass();
                intent.getClass();
                try {
                    AccessChecker checker = DeviceInfoHelperHolder.instance;
                    int batteryLevel = AccessChecker.getBatteryLevel(intent);
                    // The cycle count extra is only read on API 34 and later. A missing value (-1)
                    // or zero hides the row instead of showing it.
                    if (Build.VERSION.SDK_INT >= 34) {
                        InfoRow cycleRow = screen.chargeCyclesRow;
                        if (cycleRow != null) {
                            int cycleCount = intent.getIntExtra("android.os.extra.CYCLE_COUNT", -1);
                            cycleRow.setRowVisible(cycleCount > 0);
                            if (cycleCount > 0) {
                                ((TextView) cycleRow.valueView).setText(String.valueOf(cycleCount));
                            }
                        }
                    }
                    // batteryScale holds the voltage extra in millivolts, which voltageString
                    // prints below.
                    screen.batteryScale = intent.getIntExtra("voltage", 0);
                    // The extra is in tenths of a degree Celsius; integer division truncates, e.g.
                    // 357 gives 35.
                    int temperature = intent.getIntExtra("temperature", 0) / 10;
                    int batteryStatus = intent.getIntExtra("status", -1);
                    int pluggedExtra = intent.getIntExtra("plugged", -1);
                    int healthExtra = intent.getIntExtra("health", -1);
                    BaseBundle extras = intent.getExtras();
                    String technology = extras != null ? extras.getString("technology") : null;
                    String levelString = batteryLevel + "%";
                    TextView levelView = screen.levelText;
                    if (levelView == null) {
                        // Each view must be bound before broadcasts arrive; an unbound view ends
                        // the update here and the exception lands in the catch below.
                        KotlinChecks.throwUninitialized("txtBatteryLevel");
                        throw null;
                    }
                    levelView.setText(levelString);
                    String status = AccessChecker.getBatteryStatus(context, batteryStatus);
                    TextView statusView = screen.statusText;
                    if (statusView == null) {
                        KotlinChecks.throwUninitialized("txtBatteryStatus");
                        throw null;
                    }
                    statusView.setText(status);
                    String powerSource = AccessChecker.getPowerSource(context, pluggedExtra);
                    TextView powerSourceView = screen.powerSourceText;
                    if (powerSourceView == null) {
                        KotlinChecks.throwUninitialized("txtPowerSource");
                        throw null;
                    }
                    powerSourceView.setText(powerSource);
                    TextView healthView = screen.healthText;
                    if (healthView == null) {
                        KotlinChecks.throwUninitialized("txtBatteryHealth");
                        throw null;
                    }
                    healthView.setText(AccessChecker.getBatteryHealth(context, healthExtra));
                    TextView technologyView = screen.technologyText;
                    if (technologyView == null) {
                        KotlinChecks.throwUninitialized("txtTechnology");
                        throw null;
                    }
                    technologyView.setText(technology);
                    String statusTop = powerSource + " " + status;
                    TextView statusTopView = screen.statusTopText;
                    if (statusTopView == null) {
                        KotlinChecks.throwUninitialized("txtStatusTop");
                        throw null;
                    }
                    statusTopView.setText(statusTop);
                    BatteryView batteryView = screen.batteryView;
                    if (batteryView == null) {
                        KotlinChecks.throwUninitialized("batteryView");
                        throw null;
                    }
                    batteryView.setBatteryLevel(batteryLevel);
                    String voltageString = screen.batteryScale + " mV";
                    String temperatureString;
                    if (MainActivity.useCelsius) {
                        temperatureString = temperature + " °C";
                    } else {
                        // Fahrenheit starts from the already truncated Celsius value, so it only
                        // moves in whole-degree Celsius steps. It is shown with one decimal in the
                        // app locale.
                        String format = String.format(AccessChecker.getLocale(context), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(AccessChecker.toFahrenheit((double) temperature))}, 1));
                        temperatureString = format + " °F";
                    }
                    TextView tempTopView = screen.tempTopText;
                    if (tempTopView == null) {
                        KotlinChecks.throwUninitialized("txtTempTop");
                        throw null;
                    }
                    tempTopView.setText(temperatureString);
                    TextView temperatureView = screen.temperatureText;
                    if (temperatureView == null) {
                        KotlinChecks.throwUninitialized("txtTemperature");
                        throw null;
                    }
                    temperatureView.setText(temperatureString);
                    TextView voltageView = screen.voltageText;
                    if (voltageView == null) {
                        KotlinChecks.throwUninitialized("txtBatteryVoltage");
                        throw null;
                    }
                    voltageView.setText(voltageString);
                    CoroutineScopeHandle scope = LifecycleScopes.scopeOf(screen.viewLifecycleOwner());
                    IoDispatcher ioDispatcher = DispatcherHolder.io;
                    // The status-dependent part of the update is handed to a coroutine on the main
                    // dispatcher rather than done inline.
                    CoroutineLauncher.launch(scope, MainDispatcherHolder.dispatcher, null, new BatteryStatusUpdate(batteryStatus, screen, status, null), 2);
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
                BatteryOverviewScreen overview = (BatteryOverviewScreen) this.target;
                // A missing level extra gives -1, which is then shown as "-1%".
                overview.batteryLevel = intent.getIntExtra("level", -1);
                int chargeStatus = intent.getIntExtra("status", -1);
                int voltage = intent.getIntExtra("voltage", 0);
                int temperatureC = intent.getIntExtra("temperature", 0) / 10;
                String statusLine;
                if (MainActivity.useCelsius) {
                    statusLine = context.getString(R.string.Voltage) + ": " + voltage + "mV,  " + context.getString(R.string.Temperature) + ": " + temperatureC + "°C";
                } else {
                    String voltageLabel = context.getString(R.string.Voltage);
                    String temperatureLabel = context.getString(R.string.Temperature);
                    AccessChecker checker = DeviceInfoHelperHolder.instance;
                    String fahrenheit = String.format(AccessChecker.getLocale(context), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(AccessChecker.toFahrenheit((double) temperatureC))}, 1));
                    statusLine = voltageLabel + ": " + voltage + "mV,  " + temperatureLabel + ": " + fahrenheit + "°F";
                }
                // The shared temperature is always stored in whole Celsius, whatever unit is
                // displayed.
                DeviceInfo.batteryTemperature = temperatureC;
                TextView batteryStatusView = overview.batteryStatusText;
                if (batteryStatusView == null) {
                    KotlinChecks.throwUninitialized("txtBatteryStatus");
                    throw null;
                }
                batteryStatusView.setText(statusLine);
                TextView percentView = overview.batteryPercText;
                if (percentView == null) {
                    KotlinChecks.throwUninitialized("txtBatteryPercentage");
                    throw null;
                }
                percentView.setText(overview.batteryLevel + "%");
                // While charging, the bar turns indeterminate and the level is not animated.
                // Otherwise it animates to the level and indeterminate mode is turned off.
                if (chargeStatus == 2) {
                    IndicatorBase chargingIndicator = overview.batteryProgress;
                    if (chargingIndicator == null) {
                        KotlinChecks.throwUninitialized("progressBattery");
                        throw null;
                    }
                    chargingIndicator.setIndeterminate(true);
                    TextView chargingTitle = overview.batteryTitleText;
                    if (chargingTitle != null) {
                        chargingTitle.setText(R.string.battery_charging);
                        return;
                    } else {
                        KotlinChecks.throwUninitialized("txtBatteryTitle");
                        throw null;
                    }
                }
                IndicatorBase indicator = overview.batteryProgress;
                if (indicator == null) {
                    KotlinChecks.throwUninitialized("progressBattery");
                    throw null;
                }
                indicator.setProgressAnimated(overview.batteryLevel, true);
                IndicatorBase sameIndicator = overview.batteryProgress;
                if (sameIndicator == null) {
                    KotlinChecks.throwUninitialized("progressBattery");
                    throw null;
                }
                sameIndicator.setIndeterminate(false);
                TextView titleView = overview.batteryTitleText;
                if (titleView != null) {
                    titleView.setText(R.string.battery);
                    return;
                } else {
                    KotlinChecks.throwUninitialized("txtBatteryTitle");
                    throw null;
                }
            case 8:
                context.getClass();
                intent.getClass();
                Object systemService = ((WifiAnalyzerActivity) this.target).getApplicationContext().getSystemService("wifi");
                systemService.getClass();
                // 3 is WifiManager.WIFI_STATE_ENABLED; a scan starts only when Wi-Fi is on, and
                // any other state does nothing.
                if (((WifiManager) systemService).getWifiState() == 3) {
                    WifiAnalyzerActivity wifiAnalyzerActivity = (WifiAnalyzerActivity) this.target;
                    int i3 = WifiAnalyzerActivity.themeColor;
                    wifiAnalyzerActivity.startWifiScan();
                    return;
                }
                return;
            case 9:
                // Screen off calls a with true and screen on calls it with false, both passing the
                // current c. b is written only after a returns. Other actions are ignored.
                ads_mobile_sdk.si3 screenMonitor = (ads_mobile_sdk.si3) this.target;
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    screenMonitor.a(true, screenMonitor.c);
                    screenMonitor.b = true;
                    return;
                } else {
                    if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                        screenMonitor.a(false, screenMonitor.c);
                        screenMonitor.b = false;
                        return;
                    }
                    return;
                }
            case 10:
                ListenerRegistry registry = (ListenerRegistry) this.target;
                String packageName = context.getPackageName();
                String stringExtra = intent.getStringExtra("package.name");
                FormatLogger logger = registry.logger;
                // Install broadcasts carry a package name; updates for any other package are
                // logged and dropped.
                if (!packageName.equals(stringExtra)) {
                    logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                    return;
                }
                logger.log("List of extras in received intent:");
                Iterator<String> it = intent.getExtras().keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    FormatLogger entryLogger = registry.logger;
                    entryLogger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
                }
                registry.logger.log("List of extras in received intent needed by fromUpdateIntent:");
                registry.logger.log("Key: %s; value: %s", "install.status", Integer.valueOf(intent.getIntExtra("install.status", 0)));
                registry.logger.log("Key: %s; value: %s", "error.code", Integer.valueOf(intent.getIntExtra("error.code", 0)));
                // Missing extras default to 0 (0L for the byte counts) when the install state is
                // built.
                int installStatus = intent.getIntExtra("install.status", 0);
                long longExtra = intent.getLongExtra("bytes.downloaded", 0L);
                long longExtra2 = intent.getLongExtra("total.bytes.to.download", 0L);
                int errorCode = intent.getIntExtra("error.code", 0);
                String stringExtra2 = intent.getStringExtra("package.name");
                zza installState = new zza(installStatus, longExtra, longExtra2, errorCode, stringExtra2);
                Object[] objArr = new Object[1];
                objArr[0] = installState;
                FormatLogger stateLogger = registry.logger;
                stateLogger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", objArr);
                // The loop runs over a copy made under the registry lock, so it never iterates the
                // live collection while that collection may change.
                synchronized (registry) {
                    Iterator it2 = new HashSet(registry.listeners).iterator();
                    while (it2.hasNext()) {
                        UpdateStateListener listener = (UpdateStateListener) it2.next();
                        MainActivity mainActivity = listener.activity;
                        int i5 = MainActivity.primaryColor;
                        // When the status is 11, each registered listener's activity shows the
                        // update dialog; other statuses are only logged.
                        if (installState.a == 11) {
                            mainActivity.showUpdateDialog();
                        }
                    }
                }
                return;
            case 11:
                MeasurementService service = (MeasurementService) this.target;
                // A null intent, a null action and an unknown action are each logged as warnings
                // and ignored; only BATCHES_AVAILABLE schedules work.
                if (intent == null) {
                    MeasurementLog nullIntentLog = service.log;
                    MeasurementService.checkInitialized(nullIntentLog);
                    nullIntentLog.warning.log("App receiver called with null intent");
                    return;
                } else {
                    String action4 = intent.getAction();
                    if (action4 == null) {
                        MeasurementLog nullActionLog = service.log;
                        MeasurementService.checkInitialized(nullActionLog);
                        nullActionLog.warning.log("App receiver called with null action");
                        return;
                    } else if (action4.hashCode() == 1279883384 && action4.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        MeasurementLog batchesLog = service.log;
                        MeasurementService.checkInitialized(batchesLog);
                        batchesLog.verbose.log("[sgtm] App Receiver notified batches are available");
                        MeasurementScheduler scheduler = service.scheduler;
                        MeasurementService.checkInitialized(scheduler);
                        // The work is posted to the scheduler instead of running inside onReceive.
                        scheduler.post(new DispatchedRunnable(this, (byte) 22));
                        return;
                    } else {
                        MeasurementLog unknownActionLog = service.log;
                        MeasurementService.checkInitialized(unknownActionLog);
                        unknownActionLog.warning.log("App receiver called with unknown action");
                        return;
                    }
                }
            default:
                // Every kind above 11 lands here and treats target as a ProxyChangeListener; only
                // PROXY_CHANGE is forwarded, along with the intent.
                int proxyState = ProxyHelper.state;
                if ("android.intent.action.PROXY_CHANGE".equals(intent.getAction())) {
                    ((ProxyChangeListener) this.target).updateProxyConfigFromConnectivityManager(intent);
                    return;
                } else {
                    return;
                }
        }
    }
}
