/*
 * Runs one of several short coroutine bodies that read device state or update views, picked by the
 * byte kind given at construction. A caller invokes an instance as a two-argument function. invoke
 * calls create to build a fresh task that carries the captured source and scope values, then runs
 * invokeSuspend on it with Unit as the resume value. invokeSuspend dispatches on kind, either to
 * inline branches (package filtering, overlay text, stats sampling, Wi-Fi scan conversion) or to
 * the private helpers. The battery, Wi-Fi band, Bluetooth, NFC and eSIM helpers turn exceptions
 * from platform calls into default values, while other failures propagate unchecked through
 * sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.BaseBundle;
import android.os.BatteryManager;
import android.os.Build;
import android.os.DeadSystemException;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.monitor.MonitorService;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;


/**
 * A single SuspendLambda class whose body varies with kind. It is built with arity 2, matching
 * invoke's two parameters: the argument that create may store as scope, and the continuation.
 */
public final class DeviceProbeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend. The handled kinds are 2, 7, 11, 13,
     * 15, 16, 17, 19, 21, 22, 27 and 28, and any other value makes all three methods throw
     * IllegalArgumentException.
     */
    public final byte kind;
    /**
     * The main captured value. Depending on kind it is a fragment, manager, context, service
     * helper, activity or string, and each helper casts it to the type it expects.
     */
    public final Object source;
    /**
     * For kinds 2, 13, 15, 16, 17 and 19, create fills this with the invoke argument after
     * construction. For kinds 7, 11, 21, 22, 27 and 28 it instead holds a second captured value,
     * such as a TextView or a scan-result list.
     */
    public Object scope;

    /**
     * Leaves scope null, so this constructor is only usable before create assigns scope for the
     * kinds that need it.
     */
    public DeviceProbeTask(Object receiver, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.source = receiver;
    }

    /**
     * Used by kinds that capture two values. Here the first argument goes to scope and the second
     * to source, which is the reverse of the names one might expect.
     */
    public DeviceProbeTask(Object receiver, Object externalReceiver, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.scope = receiver;
        this.source = externalReceiver;
    }

    /**
     * Returns a Pair of the current charge in mAh and an estimated full capacity in mAh. It uses
     * the source BatteryFragment's batteryManager. A null manager or a thrown exception leaves the
     * matching reading unusable, and the result then falls back to 0 rather than failing.
     */
    private final Object readBatteryStatus(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Rethrows if the value the coroutine was resumed with is a failure. Every branch does
        // this before its own work.
        ResultKt.throwOnFailure(obj);
        BatteryFragment host = (BatteryFragment) this.source;
        Integer batteryLevel = null;
        Object chargeResult;
        try {
            BatteryManager bm = host.batteryManager;
            // The charge counter is reported in microampere-hours, which the division below turns
            // into mAh.
            chargeResult = bm != null ? new Long(bm.getLongProperty(1)) : null;  // BATTERY_PROPERTY_CHARGE_COUNTER
        } catch (Throwable th) {
            // Any exception from the manager is captured as a failure value instead of aborting
            // the read, so the level can still be read afterwards.
            chargeResult = ResultKt.createFailure(th);
        }
        // A captured failure and a null manager both end up as a null charge here.
        Long charge = (Long) (chargeResult instanceof Result.Failure ? null : chargeResult);
        long chargeMah;
        // Long.MIN_VALUE is treated as no reading, the same as null, so chargeMah becomes 0
        // instead of a huge negative number.
        if (charge != null && charge.longValue() != Long.MIN_VALUE) {
            chargeMah = charge / 1000L;
        } else {
            chargeMah = 0L;
        }
        Object levelResult;
        try {
            BatteryManager batteryStats = host.batteryManager;
            levelResult = batteryStats != null ? new Integer(batteryStats.getIntProperty(4)) : null;  // BATTERY_PROPERTY_CAPACITY
        } catch (Throwable th) {
            levelResult = ResultKt.createFailure(th);
        }
        Integer level = (Integer) (levelResult instanceof Result.Failure ? null : levelResult);
        // Only a level from 1 to 100 counts. Zero is excluded because it is the divisor below, so
        // a level of 0 or one out of range gives an estimated capacity of 0.
        if (level != null) {
            int value = level.intValue();
            if (1 <= value && value < 101) {
                batteryLevel = level;
            }
        }
        // Full capacity estimated from the current charge and the charge percentage
        long estimatedCapacity = batteryLevel != null ? chargeMah * 100L / batteryLevel.intValue() : 0L;
        // For example, a charge counter of 3,000,000 µAh gives 3000 mAh, and at 60 percent the
        // estimate is 3000 × 100 / 60 = 5000 mAh.
        return new Pair<>(new Long(chargeMah), new Long(estimatedCapacity));
    }

    /**
     * Returns a Triple of P2P support, 5 GHz support and 6 GHz support for the source WifiManager.
     * A null manager or any exception from a query yields false for that flag.
     */
    private final Object probeWifiBands(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);
        WifiManager wifiManager = (WifiManager) this.source;
        boolean band6Supported = false;
        Object p2pSupported;
        try {
            p2pSupported = wifiManager != null && wifiManager.isP2pSupported();
        } catch (Throwable th) {
            p2pSupported = ResultKt.createFailure(th);
        }
        // A failed P2P query is reported as unsupported rather than thrown.
        if (p2pSupported instanceof Result.Failure) {
            p2pSupported = Boolean.FALSE;
        }
        Object band5Supported;
        try {
            band5Supported = wifiManager != null && wifiManager.is5GHzBandSupported();
        } catch (Throwable th2) {
            band5Supported = ResultKt.createFailure(th2);
        }
        // A failed 5 GHz query is reported as unsupported, in the same way as P2P.
        if (band5Supported instanceof Result.Failure) {
            band5Supported = Boolean.FALSE;
        }
        // The 6 GHz query exists only from API 30, so on older devices the third flag stays false
        // without calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Object band6Result;
            try {
                band6Result = wifiManager != null && wifiManager.is6GHzBandSupported();
            } catch (Throwable th3) {
                band6Result = ResultKt.createFailure(th3);
            }
            if ((Boolean) (band6Result instanceof Result.Failure ? Boolean.FALSE : band6Result)) {
                band6Supported = true;
            }
        }
        // The order here is P2P, 5 GHz, 6 GHz, and callers reading the Triple depend on it.
        return new kotlin.Triple<>(p2pSupported, band5Supported, Boolean.valueOf(band6Supported));
    }

    /**
     * Returns whether the fragment's Bluetooth adapter is enabled. A missing adapter or an
     * exception from isEnabled gives false.
     */
    private final Object probeBluetooth(Object obj) {
        CoroutineScope cs = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);
        ConnectivityTabFragment fragment = (ConnectivityTabFragment) this.source;
        Object enabled;
        try {
            BluetoothAdapter bluetoothAdapter = fragment.bluetoothAdapter;
            enabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        } catch (Throwable th) {
            enabled = ResultKt.createFailure(th);
        }
        return enabled instanceof Result.Failure ? Boolean.FALSE : enabled;
    }

    /**
     * Returns whether eSIM support is enabled. The EuiccManager comes from the application
     * context, and a null manager or any exception gives false.
     */
    private final Object probeEsim(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);
        Context dfx = (Context) this.source;
        Object enabled;
        try {
            EuiccManager euiccManager = (EuiccManager) dfx.getApplicationContext().getSystemService(Context.EUICC_SERVICE);
            enabled = euiccManager != null && euiccManager.isEnabled();
        } catch (Throwable th) {
            enabled = ResultKt.createFailure(th);
        }
        return enabled instanceof Result.Failure ? Boolean.FALSE : enabled;
    }

    /**
     * Returns a Pair of NFC enabled and secure NFC supported. Each query is wrapped separately, so
     * one failure does not hide the other value.
     */
    private final Object probeNfc(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.source;
        Object adapterResult;
        try {
            NfcManager nfcManager = (NfcManager) context.getSystemService("nfc");
            adapterResult = nfcManager != null ? nfcManager.getDefaultAdapter() : null;
        } catch (Throwable th) {
            adapterResult = ResultKt.createFailure(th);
        }
        // A device without NFC, or a failed lookup, gives a null adapter. Both checks below then
        // short-circuit to false without calling the adapter.
        NfcAdapter nfcAdapter = (NfcAdapter) (adapterResult instanceof Result.Failure ? null : adapterResult);
        boolean secureNfcSupported = false;
        Object enabledResult;
        try {
            enabledResult = nfcAdapter != null && nfcAdapter.isEnabled();
        } catch (Throwable th2) {
            enabledResult = ResultKt.createFailure(th2);
        }
        Boolean enabled = (Boolean) (enabledResult instanceof Result.Failure ? Boolean.FALSE : enabledResult);
        // isSecureNfcSupported exists only from API 29, so on older releases the second value
        // stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Object secureResult;
            try {
                secureResult = nfcAdapter != null && nfcAdapter.isSecureNfcSupported();
            } catch (Throwable th3) {
                secureResult = ResultKt.createFailure(th3);
            }
            if ((Boolean) (secureResult instanceof Result.Failure ? Boolean.FALSE : secureResult)) {
                secureNfcSupported = true;
            }
        }
        return new Pair<>(enabled, Boolean.valueOf(secureNfcSupported));
    }

    /**
     * Switches the network screen to its mobile-data look. Here scope is the NetworkInfoFragment
     * and source is the text shown as the network IP. Each view is null-checked, so views that are
     * absent are skipped, and the method always returns Unit.
     */
    private final Object showMobileData(Object obj) {
        ResultKt.throwOnFailure(obj);
        NetworkInfoFragment infoFragment = (NetworkInfoFragment) this.scope;
        View dividerView = infoFragment.dividerView;
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }
        View usageChip = infoFragment.usageChip;
        if (usageChip != null) {
            usageChip.setVisibility(View.VISIBLE);
        }
        View publicIpChip = infoFragment.publicIpChip;
        if (publicIpChip != null) {
            publicIpChip.setVisibility(View.VISIBLE);
        }
        View devicesChip = infoFragment.devicesChip;
        if (devicesChip != null) {
            devicesChip.setVisibility(View.VISIBLE);
        }
        View cardView = infoFragment.cardView;
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = infoFragment.networkTypeIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_mobile_data);
        }
        Context context = infoFragment.getContext();
        // Replaces the fragment's TelephonyManager on every call. If the fragment has no context
        // it is set to null.
        infoFragment.telephonyManager = (TelephonyManager) (context != null ? context.getSystemService("phone") : null);
        TextView textView = infoFragment.networkTypeText;
        if (textView != null) {
            textView.setText(R.string.mobile_data);
        }
        TextView networkIpText = infoFragment.networkIpText;
        if (networkIpText != null) {
            // The captured string is cast without a null check, so kind 21 must be created with a
            // String or null as its source.
            networkIpText.setText((String) this.source);
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the captured string on the captured TextView. Unlike the other view updates, the
     * TextView is not null-checked.
     */
    private final Object applyText(Object obj) {
        ResultKt.throwOnFailure(obj);
        TextView textView = (TextView) this.scope;
        String str = (String) this.source;
        textView.setText(str);
        return Unit.INSTANCE;
    }

    /**
     * Builds one SensorItem per sensor of the SensorManager held in scope, using the source
     * fragment's context for localized labels. If the manager or the context is null, it returns a
     * new empty list instead.
     */
    private final Object listSensors(Object obj) {
        ResultKt.throwOnFailure(obj);
        SensorManager sensorManager = (SensorManager) this.scope;
        if (sensorManager != null) {
            SensorFragment sensorFragment = (SensorFragment) this.source;
            Context context = sensorFragment.getContext();
            if (context != null) {
                List<Sensor> sensorList = sensorManager.getSensorList(-1);  // Sensor.TYPE_ALL
                // getClass throws NullPointerException if getSensorList returned null, so the loop
                // never iterates a null list.
                sensorList.getClass();
                ArrayList<SensorItem> sensors = new ArrayList<>();
                for (Sensor sensor : sensorList) {
                    String vendor = sensor.getVendor();
                    String name = sensor.getName();
                    // The vendor label is prefixed with a localized word, for example "Vendor :
                    // <vendor>", while the plain vendor and name are also kept as separate fields.
                    String vendorLine = context.getString(R.string.vendor) + " : " + sensor.getVendor();
                    String typeLine = context.getString(R.string.type) + " : "
                            + AccessChecker.getSensorTypeName(context, sensor.getType());
                    int type = sensor.getType();
                    // The power value is the float from getPower with "mA" appended, so 0.5
                    // becomes "0.5mA".
                    String power = sensor.getPower() + "mA";
                    int icon;
                    // Groups sensor type numbers onto shared icons. Any type not listed, including
                    // vendor-specific ones, gets ic_sensor_private.
                    switch (sensor.getType()) {
                        case 1:
                        case 10:
                        case 35:
                        case 38:
                        case 40:
                            icon = R.drawable.ic_sensor_accelerometer;
                            break;
                        case 2:
                        case 14:
                            icon = R.drawable.ic_sensor_magnetic_field;
                            break;
                        case 3:
                        case 11:
                        case 15:
                        case 20:
                        case 27:
                            icon = R.drawable.ic_sensor_orientation;
                            break;
                        case 4:
                        case 16:
                        case 39:
                        case 41:
                            icon = R.drawable.ic_sensor_gyroscope;
                            break;
                        case 5:
                            icon = R.drawable.ic_sensor_light;
                            break;
                        case 6:
                            icon = R.drawable.ic_sensor_pressure;
                            break;
                        case 7:
                        case 13:
                            icon = R.drawable.ic_sensor_temperature;
                            break;
                        case 8:
                            icon = R.drawable.ic_sensor_proximity;
                            break;
                        case 9:
                            icon = R.drawable.ic_sensor_gravity;
                            break;
                        case 12:
                            icon = R.drawable.ic_sensor_humidity;
                            break;
                        case 17:
                        case 30:
                            icon = R.drawable.ic_sensor_motion;
                            break;
                        case 18:
                        case 19:
                            icon = R.drawable.ic_sensor_step;
                            break;
                        case 21:
                        case 31:
                            icon = R.drawable.ic_sensor_heartrate;
                            break;
                        case 22:
                        case 26:
                            icon = R.drawable.ic_sensor_tilt;
                            break;
                        case 23:
                        case 24:
                        case 25:
                        case 28:
                        case 29:
                        case 32:
                        case 33:
                        case 34:
                            icon = R.drawable.ic_sensor_all;
                            break;
                        case 36:
                            icon = R.drawable.ic_sensor_hinge;
                            break;
                        default:
                            icon = R.drawable.ic_sensor_private;
                            break;
                    }
                    float resolution = sensor.getResolution();
                    float maximumRange = sensor.getMaximumRange();
                    boolean wakeUpSensor = sensor.isWakeUpSensor();
                    boolean dynamicSensor = sensor.isDynamicSensor();
                    sensors.add(new SensorItem(vendor, name, vendorLine, typeLine, power, Integer.valueOf(icon),
                            Integer.valueOf(type), Float.valueOf(resolution), Float.valueOf(maximumRange),
                            Boolean.valueOf(wakeUpSensor), Boolean.valueOf(dynamicSensor)));
                }
                // The list keeps the order returned by getSensorList, and nothing is sorted here.
                return sensors;
            }
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Kinds whose task takes the argument as its scope copy only the source. The other kinds
        // carry both captured values into the new instance.
        switch (this.kind) {
            case 2: {
                // Each invocation gets its own task instance, and the scope argument is stored
                // after construction because this constructor does not take it.
                DeviceProbeTask task = new DeviceProbeTask((AppListFragment) this.source, continuation, (byte) 2);
                task.scope = obj;
                return task;
            }
            case 7:
                // Two-value kinds ignore the invoke argument entirely and only copy the captured
                // pair into the new task.
                return new DeviceProbeTask((MonitorService) this.scope, (StatsSnapshot) this.source, continuation, (byte) 7);
            case 11:
                return new DeviceProbeTask((Set) this.scope, (StatsCollector) this.source, continuation, (byte) 11);
            case 13: {
                DeviceProbeTask task = new DeviceProbeTask((BatteryFragment) this.source, continuation, (byte) 13);
                task.scope = obj;
                return task;
            }
            case 15: {
                DeviceProbeTask task = new DeviceProbeTask((WifiManager) this.source, continuation, (byte) 15);
                task.scope = obj;
                return task;
            }
            case 16: {
                DeviceProbeTask task = new DeviceProbeTask((ConnectivityTabFragment) this.source, continuation, (byte) 16);
                task.scope = obj;
                return task;
            }
            case 17: {
                DeviceProbeTask task = new DeviceProbeTask((Context) this.source, continuation, (byte) 17);
                task.scope = obj;
                return task;
            }
            case 19: {
                DeviceProbeTask task = new DeviceProbeTask((Context) this.source, continuation, (byte) 19);
                task.scope = obj;
                return task;
            }
            case 21:
                return new DeviceProbeTask((NetworkInfoFragment) this.scope, (String) this.source, continuation, (byte) 21);
            case 22:
                return new DeviceProbeTask((SensorManager) this.scope, (SensorFragment) this.source, continuation, (byte) 22);
            case 27:
                return new DeviceProbeTask((TextView) this.scope, (String) this.source, continuation, (byte) 27);
            case 28:
                return new DeviceProbeTask((List) this.scope, (WifiAnalyzerActivity) this.source, continuation, (byte) 28);
            // Kinds without a case cannot be created, and the same message is thrown by invoke and
            // invokeSuspend.
            default:
                throw new IllegalArgumentException("DeviceProbeTask kind " + this.kind);
        }
    }

    /**
     * Creates a fresh task for the argument and continuation and runs its body at once with Unit
     * as the resume value. Kinds 7, 21 and 27 discard the body's result and return Unit, while the
     * other kinds return the body's value directly.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 2:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 21:
                ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 27:
                ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                return ((DeviceProbeTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                throw new IllegalArgumentException("DeviceProbeTask kind " + this.kind);
        }
    }

    /**
     * Runs the body selected by kind. The branches shown contain no suspension point, so each one
     * completes in this single call and returns its result rather than a suspension marker.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.kind) {
                case 2: {
                    // Stays empty when the fragment has no context, so the caller gets an empty
                    // list instead of an error.
                    List result = kotlin.collections.CollectionsKt.emptyList();
                    ResultKt.throwOnFailure(obj);
                    AppListFragment fragment = (AppListFragment) this.source;
                    BaseBundle arguments = fragment.arguments;
                    String filterValue = "";
                    String filterType;
                    // A missing arguments bundle or a missing "filterType" both give "", which
                    // falls into the default cases below.
                    if (arguments == null || (filterType = arguments.getString("filterType")) == null) {
                        filterType = "";
                    }
                    Context context = fragment.getContext();
                    if (context != null) {
                        PackageManager pm = context.getPackageManager();
                        List apps;
                        // Only the "library" and "signature" filters need extra package data, so
                        // only they request flags. All other filters load the bare package list.
                        switch (filterType) {
                            case "storage": {
                                pm.getClass();
                                apps = PackageUtils.getInstalledPackages(pm, 0);
                                break;
                            }
                            case "target": {
                                pm.getClass();
                                apps = PackageUtils.getInstalledPackages(pm, 0);
                                break;
                            }
                            case "installer": {
                                pm.getClass();
                                apps = PackageUtils.getInstalledPackages(pm, 0);
                                break;
                            }
                            case "library": {
                                pm.getClass();
                                // activities, receivers, services and providers
                                apps = PackageUtils.getInstalledPackages(pm, 15);
                                break;
                            }
                            case "minimum": {
                                pm.getClass();
                                apps = PackageUtils.getInstalledPackages(pm, 0);
                                break;
                            }
                            case "signature": {
                                pm.getClass();
                                // GET_SIGNING_CERTIFICATES
                                apps = PackageUtils.getInstalledPackages(pm, 134217728);
                                break;
                            }
                            case "platform": {
                                pm.getClass();
                                apps = PackageUtils.getInstalledPackages(pm, 0);
                                break;
                            }
                            default: {
                                pm.getClass();
                                apps = PackageUtils.getInstalledPackages(pm, 0);
                                break;
                            }
                        }
                        ArrayList items = new ArrayList<>();
                        // Applies the filter named by filterType. An unknown or empty filterType
                        // matches the default case, which adds nothing, so the result is an empty
                        // sorted list.
                        switch (filterType) {
                            case "storage": {
                                if (arguments != null) {
                                    String storageFilter = arguments.getString("storage");
                                    if (storageFilter != null) {
                                        filterValue = storageFilter;
                                    }
                                }
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    // Throws CancellationException if this coroutine's job has
                                    // been cancelled, so a long scan stops between packages. This
                                    // check is repeated in every filter loop.
                                    kotlinx.coroutines.JobKt.ensureActive(getContext());
                                    int installLocation = info.installLocation;
                                    // The install location maps 0 to "auto", 2 to "prefer
                                    // external", and any other value to "internal only". A package
                                    // is kept only when that localized label equals the "storage"
                                    // argument, which means the argument must be in the same
                                    // language.
                                    String value = context.getString(installLocation != 0
                                            ? installLocation != 2 ? R.string.internal_only
                                            : R.string.prefer_external : R.string.auto);
                                    value.getClass();
                                    if (filterValue.equals(value)) {
                                        items.add(AppListFragment.buildAppItem(info, pm, context));
                                    }
                                }
                                break;
                            }
                            case "target": {
                                if (arguments != null) {
                                    String sdk = arguments.getString("target");
                                    if (sdk != null) {
                                        filterValue = sdk;
                                    }
                                }
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    kotlinx.coroutines.JobKt.ensureActive(getContext());
                                    ApplicationInfo applicationInfo = info.applicationInfo;
                                    if (applicationInfo != null
                                            && ResultUtils.equals(String.valueOf(applicationInfo.targetSdkVersion), filterValue)) {
                                        items.add(AppListFragment.buildAppItem(info, pm, context));
                                    }
                                }
                                break;
                            }
                            case "installer": {
                                String pkg;
                                // "no" marks a missing packageName argument. In that case the
                                // filter keeps packages whose installer string is empty. Otherwise
                                // it keeps those whose installer equals the argument exactly.
                                if (arguments == null || (pkg = arguments.getString("packageName")) == null) {
                                    pkg = "no";
                                }
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    kotlinx.coroutines.JobKt.ensureActive(getContext());
                                    String packageName = info.packageName;
                                    packageName.getClass();
                                    String installer = PackageUtils.getInstallerPackage(pm, packageName, context);
                                    if (pkg.equals("no") ? installer.length() == 0 : installer.equals(pkg)) {
                                        items.add(AppListFragment.buildAppItem(info, pm, context));
                                    }
                                }
                                break;
                            }
                            case "library": {
                                if (arguments != null) {
                                    String libName = arguments.getString("library");
                                    if (libName != null) {
                                        filterValue = libName;
                                    }
                                }
                                // Looks up the class names recorded for the requested library in
                                // AccessChecker.libraries. An unknown name gives an empty list,
                                // and then no package is scanned and no item is added.
                                List classNames = (List) AccessChecker.libraries.get(filterValue);
                                if (classNames == null) {
                                    classNames = kotlin.collections.CollectionsKt.emptyList();
                                }
                                if (!((Collection) classNames).isEmpty()) {
                                    for (PackageInfo info : (List<PackageInfo>) apps) {
                                        kotlinx.coroutines.JobKt.ensureActive(getContext());
                                        // A package matches if any of its components is one of the library's classes
                                        matched: {
                                            ActivityInfo[] activities = info.activities;
                                            if (activities != null) {
                                                for (ActivityInfo activity : activities) {
                                                    if (classNames.contains(activity.name)) {
                                                        break matched;
                                                    }
                                                }
                                            }
                                            ServiceInfo[] services = info.services;
                                            if (services != null) {
                                                for (ServiceInfo service : services) {
                                                    if (classNames.contains(service.name)) {
                                                        break matched;
                                                    }
                                                }
                                            }
                                            ProviderInfo[] providers = info.providers;
                                            if (providers != null) {
                                                for (ProviderInfo provider : providers) {
                                                    if (classNames.contains(provider.name)) {
                                                        break matched;
                                                    }
                                                }
                                            }
                                            continue;
                                        }
                                        items.add(AppListFragment.buildAppItem(info, pm, context));
                                    }
                                }
                                break;
                            }
                            case "minimum": {
                                if (arguments != null) {
                                    String minimum = arguments.getString("minimum");
                                    if (minimum != null) {
                                        filterValue = minimum;
                                    }
                                }
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    kotlinx.coroutines.JobKt.ensureActive(getContext());
                                    ApplicationInfo applicationInfo2 = info.applicationInfo;
                                    if (applicationInfo2 != null
                                            && ResultUtils.equals(String.valueOf(applicationInfo2.minSdkVersion), filterValue)) {
                                        items.add(AppListFragment.buildAppItem(info, pm, context));
                                    }
                                }
                                break;
                            }
                            case "signature": {
                                if (arguments != null) {
                                    String signatureFilter = arguments.getString("signature");
                                    if (signatureFilter != null) {
                                        filterValue = signatureFilter;
                                    }
                                }
                                // A single factory is reused for all packages. Certificate parsing
                                // errors are caught per package below, so one bad signature does
                                // not stop the scan.
                                CertificateFactory cf = CertificateFactory.getInstance("X509");
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    kotlinx.coroutines.JobKt.ensureActive(getContext());
                                    SigningInfo signingInfo = info.signingInfo;
                                    Signature[] sigs = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
                                    if (sigs != null) {
                                        // Only the first signer is checked. An empty signer array,
                                        // or no signing info at all, skips the package.
                                        Signature sig = sigs.length == 0 ? null : sigs[0];
                                        if (sig != null) {
                                            Object algo;
                                            try {
                                                Certificate cert = cf.generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
                                                X509Certificate x509 = cert instanceof X509Certificate ? (X509Certificate) cert : null;
                                                algo = x509 != null ? x509.getSigAlgName() : null;
                                            } catch (Throwable th) {
                                                algo = ResultKt.createFailure(th);
                                            }
                                            // A parse failure or a non-X509 certificate leaves a
                                            // null algorithm name, and that null is what gets
                                            // compared with the filter.
                                            if (algo instanceof Result.Failure) {
                                                algo = null;
                                            }
                                            if (ResultUtils.equals((String) algo, filterValue)) {
                                                items.add(AppListFragment.buildAppItem(info, pm, context));
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            case "platform": {
                                if (arguments != null) {
                                    String platform = arguments.getString("platform");
                                    if (platform != null) {
                                        filterValue = platform;
                                    }
                                }
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    kotlinx.coroutines.JobKt.ensureActive(getContext());
                                    ApplicationInfo applicationInfo = info.applicationInfo;
                                    String nativeLibraryDir;
                                    File[] libFiles;
                                    // The native library directory is listed, and its file names
                                    // are joined by AccessChecker.joinFileNames to form the
                                    // platform label.
                                    if (applicationInfo != null && (nativeLibraryDir = applicationInfo.nativeLibraryDir) != null) {
                                        libFiles = new File(nativeLibraryDir).listFiles();
                                    } else {
                                        libFiles = null;
                                    }
                                    String dir;
                                    if (libFiles != null && libFiles.length != 0) {
                                        dir = AccessChecker.joinFileNames(libFiles);
                                    } else {
                                        dir = null;
                                    }
                                    // A package with no native directory, an empty directory, or a
                                    // joined result of "none" is labeled with the localized
                                    // "other" string. This lets the filter select packages without
                                    // native code.
                                    if (dir == null || dir.equals("none")) {
                                        dir = context.getString(R.string.other);
                                        dir.getClass();
                                    }
                                    if (filterValue.equals(dir)) {
                                        items.add(AppListFragment.buildAppItem(info, pm, context));
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        // Matching items are sorted by the comparator built from ComparatorFactory
                        // with selector 1. This only happens when a context was available.
                        result = kotlin.collections.CollectionsKt.sortedWith(items, new ComparatorFactory((byte) 1));
                    }
                    return result;
                }
                // Writes the latest StatsSnapshot into every overlay view of the MonitorService
                // held in scope. Each overlay entry is a Pair whose first element is the
                // MonitorView to update.
                case 7: {
                    ResultKt.throwOnFailure(obj);
                    Iterable overlays = (Iterable) ((MonitorService) this.scope).overlayViews.values();
                    StatsSnapshot snap = (StatsSnapshot) this.source;
                    for (kotlin.Pair pair : (Iterable<kotlin.Pair>) overlays) {
                        MonitorView monitorView = (MonitorView) pair.getFirst();
                        monitorView.getClass();
                        snap.getClass();
                        String text;
                        // Cases are keyed by enum ordinal, so they depend on MonitorType's
                        // declaration order. Reordering or inserting enum constants changes which
                        // value each overlay shows.
                        switch (monitorView.monitorType.ordinal()) {
                            case 0:
                                // FPS is rounded to a whole number in the default locale, so 59.6
                                // is shown as "60".
                                text = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(snap.fps)}, 1));
                                break;
                            case 1:
                                text = snap.ramUsedMb + " MB";
                                break;
                            case 2:
                                text = snap.ramFreeMb + " MB";
                                break;
                            case 3:
                                text = snap.batteryCurrent + " mA";
                                break;
                            case 4:
                                // Power keeps two decimals with " W" appended, so 6.0 becomes
                                // "6.00 W".
                                text = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(snap.batteryWatt)}, 1)).concat(" W");
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        monitorView.valueView.setText(text);
                    }
                    return Unit.INSTANCE;
                }
                // Samples only the metrics named in the Set held in scope and packs them into a
                // new StatsSnapshot. Metrics that are not requested are left at 0.
                case 11: {
                    ResultKt.throwOnFailure(obj);
                    boolean fps = ((Set) this.scope).contains(MonitorType.FPS);
                    boolean ram = ((Set) this.scope).contains(MonitorType.RAM_USED);
                    boolean ramFree = ((Set) this.scope).contains(MonitorType.RAM_FREE);
                    boolean current = ((Set) this.scope).contains(MonitorType.BATTERY_CURRENT);
                    boolean watt = ((Set) this.scope).contains(MonitorType.BATTERY_POWER);
                    float fpsValue = fps ? ((StatsCollector) this.source).fps : 0.0f;
                    long used;
                    long free;
                    if (!ram && !ramFree) {
                        used = 0L;
                        free = 0L;
                    } else {
                        StatsCollector statsCollector = (StatsCollector) this.source;
                        statsCollector.getClass();
                        ActivityManager.MemoryInfo info4 = new ActivityManager.MemoryInfo();
                        statsCollector.activityManager.getMemoryInfo(info4);
                        // Memory is converted from bytes to whole MiB. For example, 8 GiB total
                        // and 3 GiB available give used 5120 and free 3072, so free always equals
                        // the truncated available memory.
                        long total = info4.totalMem / 1024L / 1024L;
                        used = total - info4.availMem / 1024L / 1024L;
                        free = total - used;
                    }
                    int currentMa = 0;
                    double currentVal;
                    // Current is read only when either battery current or battery power is
                    // requested, because power is derived from the current.
                    if (!current && !watt) {
                        currentVal = 0.0;
                    } else {
                        int raw = 1;
                        try {
                            if (false) {
                                throw (DeadSystemException) null;
                            }
                            raw = ((StatsCollector) this.source).batteryManager.getIntProperty(2);  // BATTERY_PROPERTY_CURRENT_NOW
                        } catch (DeadSystemException e) {
                        }
                        StatsCollector statsCollector2 = (StatsCollector) this.source;
                        statsCollector2.getClass();
                        String text = "0";
                        Object parsed = text;
                        // Zero, Integer.MIN_VALUE and Integer.MAX_VALUE are treated as no reading,
                        // as is a full battery. In all of these cases the text
                        // stays "0", so currentMa and currentVal both end up 0.
                        if (raw != 0 && raw != Integer.MIN_VALUE && raw != Integer.MAX_VALUE && !statsCollector2.full) {
                            Object scaled;
                            try {
                                int abs = Math.abs(raw);
                                // Readings that are too large for mA are scaled down by 1000
                                for (int step = 0; step < 2; step++) {
                                    // The loop runs twice, so a reading is divided at most twice.
                                    // For example, 250,000,000 becomes 250,000 and then 250, while
                                    // 99,999 is left unchanged.
                                    if (abs >= 100000) {
                                        abs /= 1000;
                                    }
                                }
                                // The magnitude is negated unless the battery is charging. So a raw
                                // -1,500,000 is reported as "-1500" while discharging and as "1500" while
                                // charging.
                                scaled = String.valueOf(!statsCollector2.charging ? -abs : abs);
                            } catch (Throwable th2) {
                                scaled = ResultKt.createFailure(th2);
                            }
                            if (!(scaled instanceof Result.Failure)) {
                                parsed = scaled;
                            }
                            text = (String) parsed;
                        }
                        // The text is always an integer string at this point, either "0" or the
                        // signed magnitude, so this parse does not fail.
                        currentMa = Integer.parseInt(text);
                        // Power comes from the battery voltage (mV) times the current, divided by one
                        // million. For example, 4000 mV and 1500 mA give 6.0. The result is
                        // formatted as watts by the monitor overlay.
                        currentVal = ((StatsCollector) this.source).voltage * currentMa / 1E06;
                    }
                    // The constructor order is used, free, fps, current in mA, then power.
                    return new StatsSnapshot(used, free, fpsValue, currentMa, currentVal);
                }
                case 13:
                    return readBatteryStatus(obj);
                case 15:
                    return probeWifiBands(obj);
                case 16:
                    return probeBluetooth(obj);
                case 17:
                    return probeNfc(obj);
                case 19:
                    return probeEsim(obj);
                case 21:
                    return showMobileData(obj);
                case 22:
                    return listSensors(obj);
                case 27:
                    return applyText(obj);
                // Converts the scan results held in scope into WifiNetworkInfo items, using the
                // source activity for localized fallbacks and the locale. Any exception during
                // conversion is printed and yields an empty list, so a single bad result, such as
                // a null BSSID, empties the whole list.
                case 28: {
                    ResultKt.throwOnFailure(obj);
                    ArrayList networks;
                    try {
                        ArrayList<WifiNetworkInfo> found = new ArrayList<>();
                        Iterable scanResults = (Iterable) (List) this.scope;
                        Context activity = (WifiAnalyzerActivity) this.source;
                        for (ScanResult result : (Iterable<ScanResult>) scanResults) {
                            int sdk = Build.VERSION.SDK_INT;
                            String rawSsid;
                            // From API 33 the SSID comes from getWifiSsid's string form. Older
                            // releases use the SSID field.
                            if (sdk >= 33) {
                                rawSsid = String.valueOf(result.getWifiSsid());
                            } else {
                                rawSsid = result.SSID;
                            }
                            rawSsid.getClass();
                            // Every double quote becomes a space and the ends are then trimmed. So
                            // "\"Home\"" becomes Home, while a quote inside a name turns into a
                            // space.
                            String unquoted = rawSsid.replace('"', ' ');
                            unquoted.getClass();
                            String ssid = kotlin.text.StringsKt.trim((CharSequence) unquoted).toString();
                            String standardName;
                            Integer standardIcon;
                            Integer wifiStandard;
                            // Wi-Fi standard data needs API 30. Below that, the standard number,
                            // name and icon are all null.
                            if (sdk >= 30) {
                                standardName = WifiInfoUtils.getWifiStandard(new Integer(result.getWifiStandard()), result.frequency);
                                if (standardName == null) {
                                    standardName = activity.getString(R.string.unknown);
                                    standardName.getClass();
                                }
                                wifiStandard = new Integer(result.getWifiStandard());
                                int res;
                                // The icon is chosen by the exact name string from WifiInfoUtils.
                                // Any other name, including the localized "unknown", gets the
                                // legacy icon.
                                switch (standardName) {
                                    case "Wi-Fi 4":
                                        res = R.drawable.wifi4;
                                        break;
                                    case "Wi-Fi 5":
                                        res = R.drawable.wifi5;
                                        break;
                                    case "Wi-Fi 6":
                                        res = R.drawable.wifi6;
                                        break;
                                    case "Wi-Fi 7":
                                        res = R.drawable.wifi7;
                                        break;
                                    case "Wi-Fi 6E":
                                        res = R.drawable.wifi6e;
                                        break;
                                    default:
                                        res = R.drawable.wifi_legacy;
                                        break;
                                }
                                standardIcon = new Integer(res);
                            } else {
                                wifiStandard = null;
                                standardName = null;
                                standardIcon = null;
                            }
                            Integer channelWidthIndex = new Integer(result.channelWidth);
                            // Width codes 0 to 5 map to 20, 40, 80, 160, 80+80 and 320 MHz. Any
                            // other code falls back to the localized "unknown".
                            String channelWidthName = channelWidthIndex.intValue() == 0 ? "20 MHz" : channelWidthIndex.intValue() == 1 ? "40 MHz" : channelWidthIndex.intValue() == 2 ? "80 MHz" : channelWidthIndex.intValue() == 3 ? "160 MHz" : channelWidthIndex.intValue() == 4 ? "80+80 MHz" : channelWidthIndex.intValue() == 5 ? "320 MHz" : null;
                            if (channelWidthName == null) {
                                channelWidthName = activity.getString(R.string.unknown);
                                channelWidthName.getClass();
                            }
                            String channelName = WifiInfoUtils.getChannelName(result.frequency);
                            if (channelName == null) {
                                channelName = activity.getString(R.string.unknown);
                                channelName.getClass();
                            }
                            Locale locale = AccessChecker.getLocale(activity);
                            int frequency = result.frequency;
                            int level = result.level;
                            // Free-space path loss estimate from frequency and signal level
                            double distance = frequency <= 0 ? 0.0
                                    : Math.pow(10.0, (27.55 - Math.log10(frequency) * 20.0 + Math.abs(level)) / 20.0);
                            String estimatedDistance = String.format(locale, "~%.1fm", Arrays.copyOf(new Object[]{new Double(distance)}, 1));
                            kotlin.text.Regex charPattern = SanitizerPatterns.INVALID_CHARS;
                            String capabilities = result.capabilities;
                            capabilities.getClass();
                            List securityTypes;
                            // Security type codes are available from API 33. Older releases pass
                            // an empty list, so parseSecurity must work from the capabilities
                            // string alone.
                            if (sdk >= 33) {
                                int[] types = result.getSecurityTypes();
                                types.getClass();
                                securityTypes = kotlin.collections.ArraysKt.asList(types);
                            } else {
                                securityTypes = kotlin.collections.CollectionsKt.emptyList();
                            }
                            String secLabel = WifiInfoUtils.parseSecurity(capabilities, securityTypes);
                            found.add(new WifiNetworkInfo(ssid, Objects.requireNonNull(result.BSSID), wifiStandard, standardName,
                                    standardIcon, result.frequency, channelWidthName, channelName, result.level, secLabel,
                                    estimatedDistance, null));
                        }
                        // Sorting uses the comparator built from ComparatorFactory with selector
                        // 28, and it is skipped when there is nothing to reorder.
                        if (found.size() > 1) {
                            kotlin.collections.CollectionsKt.sortWith(found, new ComparatorFactory((byte) 28));
                        }
                        networks = new ArrayList<>(found);
                    } catch (Exception e) {
                        e.printStackTrace();
                        networks = new ArrayList<>();
                    }
                    return networks;
                }
                default:
                    throw new IllegalArgumentException("DeviceProbeTask kind " + this.kind);
            }
        } catch (Throwable thrown) {
            // Any throwable from a branch, including CancellationException from ensureActive,
            // leaves unchanged as the same object and without a checked-exception declaration.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased to Throwable, so this cast never fails and the original throwable is thrown.
        // The RuntimeException return type only lets callers write throw, because the method never
        // returns normally.
        throw (T) thrown;
    }
}
