package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.obdevia.deviceinfo.tests.AutomaticTestActivity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One suspend lambda class runs three unrelated bodies, chosen by variant. Each field holds
 * different data per variant, so field names fit at most variant 0, and the casts in create and
 * invokeSuspend must match the constructor for that variant.
 */
public final class DeviceStateCollector extends SuspendLambda implements SuspendFunction2 {
    public final byte variant;
    public Object receiver;
    public final Object uptimeDays;
    public final Serializable adbEnabled;
    public final Serializable deviceSecure;
    public final Serializable nfcEnabled;
    public final Object wifiConnected;
    public final Object wifiEnabled;
    public final Object context;
    public final Serializable brightness;
    public final Object screenTimeout;

    /**
     * Variant 0 reads device settings into the holders it is given. Any read that fails leaves its
     * holder at 0 or false rather than throwing.
     */
    public DeviceStateCollector(DeviceInfoHolder deviceInfoHolder, BooleanHolder booleanHolder, AutomaticTestActivity automaticTestActivity, IntHolder intHolder, IntHolder intHolder2, BooleanHolder booleanHolder2, BooleanHolder booleanHolder3, BooleanHolder booleanHolder4, BooleanHolder booleanHolder5, Continuation continuation) {
        super(2, continuation);
        this.variant = (byte) 0;
        this.uptimeDays = deviceInfoHolder;
        this.adbEnabled = booleanHolder;
        this.context = automaticTestActivity;
        this.brightness = intHolder;
        this.screenTimeout = intHolder2;
        this.deviceSecure = booleanHolder2;
        this.nfcEnabled = booleanHolder3;
        this.wifiConnected = booleanHolder4;
        this.wifiEnabled = booleanHolder5;
    }

    /**
     * Variant 1 runs mDNS discovery. Here deviceSecure is a String and the other fields hold the
     * shared sets, counters and job that the result handler updates.
     */
    public DeviceStateCollector(NetworkDeviceScanner networkDeviceScanner, HashSet hashSet, String str, ConcurrentHashMap.KeySetView keySetView, AtomicInteger atomicInteger, CoroutineScope coroutineScope, JobHandle jobHandle, AtomicInteger atomicInteger2, AtomicBoolean atomicBoolean, Continuation continuation) {
        super(2, continuation);
        this.variant = (byte) 1;
        this.uptimeDays = networkDeviceScanner;
        this.adbEnabled = hashSet;
        this.deviceSecure = str;
        this.nfcEnabled = keySetView;
        this.wifiConnected = atomicInteger;
        this.wifiEnabled = coroutineScope;
        this.context = jobHandle;
        this.brightness = atomicInteger2;
        this.screenTimeout = atomicBoolean;
    }

    /**
     * Variant 2 shows a two-button dialog. Unlike the other variants, receiver holds the activity
     * from construction rather than the coroutine scope.
     */
    public DeviceStateCollector(Activity activity, String str, String str2, String str3, String str4, ads_mobile_sdk.z22 session, String str5, String str6, String str7, ads_mobile_sdk.d61 callback, Continuation continuation) {
        super(2, continuation);
        this.variant = (byte) 2;
        this.receiver = activity;
        this.uptimeDays = str;
        this.adbEnabled = str2;
        this.deviceSecure = str3;
        this.nfcEnabled = str4;
        this.wifiConnected = session;
        this.wifiEnabled = str5;
        this.context = str6;
        this.brightness = str7;
        this.screenTimeout = callback;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Copies the captured values into a fresh instance bound to the new continuation. Variants
        // 0 and 1 keep the scope as receiver; variant 2 ignores it because its receiver is already
        // the activity.
        switch (this.variant) {
            case 0:
                DeviceStateCollector deviceStateCollector = new DeviceStateCollector((DeviceInfoHolder) this.uptimeDays, (BooleanHolder) this.adbEnabled, (AutomaticTestActivity) this.context, (IntHolder) this.brightness, (IntHolder) this.screenTimeout, (BooleanHolder) this.deviceSecure, (BooleanHolder) this.nfcEnabled, (BooleanHolder) this.wifiConnected, (BooleanHolder) this.wifiEnabled, continuation);
                deviceStateCollector.receiver = obj;
                return deviceStateCollector;
            case 1:
                DeviceStateCollector deviceStateCollector2 = new DeviceStateCollector((NetworkDeviceScanner) this.uptimeDays, (HashSet) this.adbEnabled, (String) this.deviceSecure, (ConcurrentHashMap.KeySetView) this.nfcEnabled, (AtomicInteger) this.wifiConnected, (CoroutineScope) this.wifiEnabled, (JobHandle) this.context, (AtomicInteger) this.brightness, (AtomicBoolean) this.screenTimeout, continuation);
                deviceStateCollector2.receiver = obj;
                return deviceStateCollector2;
            default:
                return new DeviceStateCollector((Activity) this.receiver, (String) this.uptimeDays, (String) this.adbEnabled, (String) this.deviceSecure, (String) this.nfcEnabled, (ads_mobile_sdk.z22) this.wifiConnected, (String) this.wifiEnabled, (String) this.context, (String) this.brightness, (ads_mobile_sdk.d61) this.screenTimeout, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // No body ever suspends, so each call runs to completion on a fresh copy and always yields
        // Unit.
        switch (this.variant) {
            case 0:
                ((DeviceStateCollector) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                ((DeviceStateCollector) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                ((DeviceStateCollector) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int setting;
        Object brightnessResult;
        switch (this.variant) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                ResultUtils.throwOnFailure(obj);
                ((DeviceInfoHolder) this.uptimeDays).value = SystemClock.elapsedRealtime() / 86400000L;
                ((BooleanHolder) this.adbEnabled).value = Settings.Global.getInt(((Context) this.context).getContentResolver(), "adb_enabled", 0) == 1;
                try {
                    // Scales 0–255 to a percentage, multiplying before dividing so integer
                    // division keeps precision: 128 * 100 / 255 = 50. Without a default, getInt
                    // throws when the setting is absent, and that case lands in the catch.
                    setting = Settings.System.getInt(((Context) this.context).getContentResolver(), "screen_brightness") * 100;
                    setting /= 255;
                    brightnessResult = new Integer(setting);
                } catch (Throwable th) {
                    brightnessResult = new FailureResult(th);
                }
                IntHolder intHolder = (IntHolder) this.brightness;
                Integer valueOf = new Integer(0);
                // An unreadable brightness is reported as 0.
                if (brightnessResult instanceof FailureResult) {
                    brightnessResult = valueOf;
                }
                intHolder.value = ((Number) brightnessResult).intValue();
                Object timeoutResult;
                try {
                    // The timeout is stored in milliseconds; 30000 becomes 30 seconds.
                    setting = Settings.System.getInt(((Context) this.context).getContentResolver(), "screen_off_timeout");
                    setting /= 1000;
                    timeoutResult = new Integer(setting);
                } catch (Throwable th2) {
                    timeoutResult = new FailureResult(th2);
                }
                IntHolder intHolder2 = (IntHolder) this.screenTimeout;
                Integer num = new Integer(0);
                // An unreadable timeout is reported as 0.
                if (timeoutResult instanceof FailureResult) {
                    timeoutResult = num;
                }
                intHolder2.value = ((Number) timeoutResult).intValue();
                // A missing KeyguardManager counts as not secure.
                KeyguardManager keyguardManager = (KeyguardManager) ((Context) this.context).getSystemService(KeyguardManager.class);
                ((BooleanHolder) this.deviceSecure).value = keyguardManager != null ? keyguardManager.isDeviceSecure() : false;
                boolean z = false;
                // NFC is reported on only when a manager and an adapter both exist and the adapter
                // is enabled.
                NfcManager nfcManager = (NfcManager) ((Context) this.context).getSystemService(NfcManager.class);
                if (nfcManager != null) {
                    NfcAdapter defaultAdapter = nfcManager.getDefaultAdapter();
                    if (defaultAdapter == null) {
                        z = false;
                    } else if (defaultAdapter.isEnabled()) {
                        z = true;
                    }
                }
                ((BooleanHolder) this.nfcEnabled).value = z;
                // Wi-Fi counts as connected only when the active network carries transport 1,
                // NetworkCapabilities.TRANSPORT_WIFI. No manager, no active network or no
                // capabilities all give false.
                Object transportResult;
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) this.context).getSystemService(ConnectivityManager.class);
                    if (connectivityManager == null) {
                        z = false;
                    } else {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        if (activeNetwork == null) {
                            z = false;
                        } else {
                            Context context = (Context) this.context;
                            ConnectivityManager connectivityManager2 = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
                            NetworkCapabilities networkCapabilities = connectivityManager2 != null ? connectivityManager2.getNetworkCapabilities(activeNetwork) : null;
                            if (networkCapabilities != null) {
                                z = networkCapabilities.hasTransport(1);
                            } else {
                                z = false;
                            }
                        }
                    }
                    transportResult = Boolean.valueOf(z);
                } catch (Throwable th3) {
                    transportResult = new FailureResult(th3);
                }
                BooleanHolder booleanHolder = (BooleanHolder) this.wifiConnected;
                Boolean bool = Boolean.FALSE;
                // Any exception while querying connectivity is reported as not connected.
                if (transportResult instanceof FailureResult) {
                    transportResult = bool;
                }
                booleanHolder.value = ((Boolean) transportResult).booleanValue();
                // This reports whether the Wi-Fi radio is on, independent of whether the active
                // network uses it.
                WifiManager wifiManager = (WifiManager) ((Context) this.context).getSystemService(WifiManager.class);
                ((BooleanHolder) this.wifiEnabled).value = wifiManager != null ? wifiManager.isWifiEnabled() : false;
                return UnitValue.INSTANCE;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.receiver;
                ResultUtils.throwOnFailure(obj);
                // CancellationException is rethrown so coroutine cancellation still propagates.
                // Any other failure ends the scan quietly with Unit.
                try {
                    NetworkDeviceScanner networkDeviceScanner = (NetworkDeviceScanner) this.uptimeDays;
                    // The same string goes to both discovery and the result handler. The handler
                    // receives the shared set, counters, job and flag, so results from concurrent
                    // callbacks meet in those objects.
                    NetworkDeviceScanner.discoverMdns((HashSet) this.adbEnabled, (String) this.deviceSecure, new ScopeCallback(coroutineScope2, (byte) 0), new ScanResultHandler(networkDeviceScanner, (String) this.deviceSecure, (ConcurrentHashMap.KeySetView) this.nfcEnabled, (AtomicInteger) this.wifiConnected, (CoroutineScope) this.wifiEnabled, (JobHandle) this.context, (AtomicInteger) this.brightness, (AtomicBoolean) this.screenTimeout));
                    return UnitValue.INSTANCE;
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception unused) {
                    return UnitValue.INSTANCE;
                }
            default:
                ResultUtils.throwOnFailure(obj);
                Activity activity = (Activity) this.receiver;
                // The positive button gets the session, three strings, the activity and the
                // callback; the negative button gets only the session and callback. Building and
                // showing a dialog needs the main thread, so this body must run there.
                AlertDialog create = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert).setTitle((String) this.uptimeDays).setMessage((String) this.adbEnabled).setPositiveButton((String) this.deviceSecure, new PositiveButtonHandler((ads_mobile_sdk.z22) this.wifiConnected, (String) this.wifiEnabled, (String) this.context, (String) this.brightness, activity, (ads_mobile_sdk.d61) this.screenTimeout)).setNegativeButton((String) this.nfcEnabled, new DialogClickHandler((ads_mobile_sdk.z22) this.wifiConnected, (ads_mobile_sdk.d61) this.screenTimeout, ((byte) 2))).create();
                create.show();
                return UnitValue.INSTANCE;
        }
    }
}
