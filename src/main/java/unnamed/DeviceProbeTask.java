package unnamed;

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

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.SensorActivity;
import com.obdevia.deviceinfo.monitor.MonitorService;
import com.obdevia.deviceinfo.tests.AutomaticTestActivity;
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

import sun.misc.Unsafe;

public final class DeviceProbeTask extends SuspendLambda implements SuspendFunction2 {
    public final byte kind;
    public final Object source;
    public Object scope;

    /**
     * The scope stays null here until create stores the invocation argument in it.
     */
    public DeviceProbeTask(Object receiver, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.source = receiver;
    }

    public DeviceProbeTask(Continuation continuation, MetricSelector function) {
        super(2, continuation);
        this.kind = (byte) 3;
        this.source = function;
    }

    /**
     * Both captured values are fixed at construction, so create ignores its argument for these
     * kinds.
     */
    public DeviceProbeTask(Object receiver, Object externalReceiver, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.scope = receiver;
        this.source = externalReceiver;
    }

    /**
     * Returns a pair of (current charge in mAh, estimated full capacity in mAh). Every failure is
     * turned into zeros instead of being thrown.
     */
    private final Object readBatteryStatus(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultUtils.throwOnFailure(obj);
        BatteryFragment host = (BatteryFragment) this.source;
        Integer batteryLevel = null;
        Object chargeResult;
        try {
            BatteryManager bm = host.batteryManager;
            chargeResult = bm != null ? new Long(bm.getLongProperty(1)) : null;  // BATTERY_PROPERTY_CHARGE_COUNTER
        } catch (Throwable th) {
            chargeResult = new FailureResult(th);
        }
        Long charge = (Long) (chargeResult instanceof FailureResult ? null : chargeResult);
        long chargeMah;
        // Long.MIN_VALUE is the value BatteryManager returns when the property is unavailable.
        // That case, a null manager, or a failed call all give a charge of 0.
        if (charge != null && charge.longValue() != Long.MIN_VALUE) {
            // The charge counter is in microampere-hours, so 3,000,000 becomes 3000 mAh.
            chargeMah = charge / 1000L;
        } else {
            chargeMah = 0L;
        }
        Object levelResult;
        try {
            BatteryManager batteryStats = host.batteryManager;
            levelResult = batteryStats != null ? new Integer(batteryStats.getIntProperty(4)) : null;  // BATTERY_PROPERTY_CAPACITY
        } catch (Throwable th) {
            levelResult = new FailureResult(th);
        }
        Integer level = (Integer) (levelResult instanceof FailureResult ? null : levelResult);
        if (level != null) {
            int value = level.intValue();
            // Only a percentage from 1 to 100 is accepted. This keeps zero out of the division
            // below, and any level outside the range gives an estimated capacity of 0.
            if (1 <= value && value < 101) {
                batteryLevel = level;
            }
        }
        // Full capacity estimated from the current charge and the charge percentage
        long estimatedCapacity = batteryLevel != null ? chargeMah * 100L / batteryLevel.intValue() : 0L;
        return new Pair<>(new Long(chargeMah), new Long(estimatedCapacity));
    }

    /**
     * The list always starts with the camera note item. Only characteristics with non-blank
     * formatted values follow it. If the characteristics cannot be read, the note item is the only
     * entry.
     */
    private final Object collectCameraInfo(Object obj) {
        StringSource stringSource = (StringSource) this.scope;
        ResultUtils.throwOnFailure(obj);
        ArrayList<InfoItem> arrayList = new ArrayList<>();
        CameraCharacteristics cameraCharacteristics = null;
        try {
            CameraManager cameraManager = stringSource.cameraManager;
            if (cameraManager != null) {
                // this.source holds the camera id for this task.
                cameraCharacteristics = cameraManager.getCameraCharacteristics((String) this.source);
            }
        } catch (AssertionError | Exception e) {
        }
        try {
            arrayList.clear();
            String tr0 = stringSource.getString(R.string.cameraNoteTitle);
            tr0.getClass();
            String tr1 = stringSource.getString(R.string.cameraNote);
            tr1.getClass();
            arrayList.add(new InfoItem(tr0, tr1));
            if (cameraCharacteristics != null) {
                for (CameraCharacteristics.Key key : cameraCharacteristics.getKeys()) {
                    String value = "";
                    try {
                        key.getClass();
                        // A key whose formatting throws is left as "" and is skipped by the blank
                        // check below. One bad key does not drop the others.
                        value = stringSource.formatCharacteristic(key, cameraCharacteristics);
                    } catch (AssertionError | Exception e) {
                    }
                    if (!ResultUtils.equals(StringTrimmer.trim(value).toString(), "")) {
                        AccessChecker accessChecker = DeviceInfoHelperHolder.helper;
                        String name = key.getName();
                        name.getClass();
                        arrayList.add(new InfoItem(AccessChecker.getCameraKeyLabel(stringSource.getContext(), name), value));
                    }
                }
            }
        } catch (AssertionError er) {
            er.printStackTrace();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Any failure in a capability query, or a null manager, is reported as false for that
     * capability. The other capabilities are still queried.
     */
    private final Object probeWifiBands(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultUtils.throwOnFailure(obj);
        WifiManager wifiManager = (WifiManager) this.source;
        boolean band6Supported = false;
        Object p2pSupported;
        try {
            p2pSupported = wifiManager != null && wifiManager.isP2pSupported();
        } catch (Throwable th) {
            p2pSupported = new FailureResult(th);
        }
        if (p2pSupported instanceof FailureResult) {
            p2pSupported = Boolean.FALSE;
        }
        Object band5Supported;
        try {
            band5Supported = wifiManager != null && wifiManager.is5GHzBandSupported();
        } catch (Throwable th2) {
            band5Supported = new FailureResult(th2);
        }
        if (band5Supported instanceof FailureResult) {
            band5Supported = Boolean.FALSE;
        }
        // is6GHzBandSupported exists only from API 30. Earlier releases report the 6 GHz band as
        // unsupported without calling it.
        if (Build.VERSION.SDK_INT >= 30) {
            Object band6Result;
            try {
                band6Result = wifiManager != null && wifiManager.is6GHzBandSupported();
            } catch (Throwable th3) {
                band6Result = new FailureResult(th3);
            }
            if ((Boolean) (band6Result instanceof FailureResult ? Boolean.FALSE : band6Result)) {
                band6Supported = true;
            }
        }
        return new LayoutRow(p2pSupported, band5Supported, Boolean.valueOf(band6Supported));
    }

    /**
     * A null adapter or a failing isEnabled call is reported as Bluetooth disabled.
     */
    private final Object probeBluetooth(Object obj) {
        CoroutineScope cs = (CoroutineScope) this.scope;
        ResultUtils.throwOnFailure(obj);
        ConnectivityTabFragment fragment = (ConnectivityTabFragment) this.source;
        Object enabled;
        try {
            BluetoothAdapter bluetoothAdapter = fragment.bluetoothAdapter;
            enabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        } catch (Throwable th) {
            enabled = new FailureResult(th);
        }
        return enabled instanceof FailureResult ? Boolean.FALSE : enabled;
    }

    /**
     * A missing NFC service or adapter reports both "enabled" and "secure NFC" as false instead of
     * failing.
     */
    private final Object probeNfc(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultUtils.throwOnFailure(obj);
        Context context = (Context) this.source;
        Object adapterResult;
        try {
            NfcManager nfcManager = (NfcManager) context.getSystemService("nfc");
            adapterResult = nfcManager != null ? nfcManager.getDefaultAdapter() : null;
        } catch (Throwable th) {
            adapterResult = new FailureResult(th);
        }
        NfcAdapter nfcAdapter = (NfcAdapter) (adapterResult instanceof FailureResult ? null : adapterResult);
        boolean secureNfcSupported = false;
        Object enabledResult;
        try {
            enabledResult = nfcAdapter != null && nfcAdapter.isEnabled();
        } catch (Throwable th2) {
            enabledResult = new FailureResult(th2);
        }
        Boolean enabled = (Boolean) (enabledResult instanceof FailureResult ? Boolean.FALSE : enabledResult);
        // isSecureNfcSupported exists only from API 29. Earlier releases report secure NFC as
        // unsupported.
        if (Build.VERSION.SDK_INT >= 29) {
            Object secureResult;
            try {
                secureResult = nfcAdapter != null && nfcAdapter.isSecureNfcSupported();
            } catch (Throwable th3) {
                secureResult = new FailureResult(th3);
            }
            if ((Boolean) (secureResult instanceof FailureResult ? Boolean.FALSE : secureResult)) {
                secureNfcSupported = true;
            }
        }
        return new Pair<>(enabled, Boolean.valueOf(secureNfcSupported));
    }

    private final Object showDashboardAd(Object obj) {
        ads_mobile_sdk.y42 nativeAd = (ads_mobile_sdk.y42) this.source;
        ResultUtils.throwOnFailure(obj);
        DashboardFragment host = (DashboardFragment) this.scope;
        View view = host.rootView;
        MaterialCardView placeholder = view != null ? (MaterialCardView) view.findViewById(R.id.cardAdPlaceholder) : null;
        UnitValue unitValue = UnitValue.INSTANCE;
        // If the fragment has no view or placeholder, the new ad is destroyed at once instead of
        // being stored.
        if (placeholder == null) {
            nativeAd.destroy();
            return unitValue;
        }
        // The previous ad is destroyed before the field is overwritten, so the fragment holds only
        // one live ad at a time.
        AbstractCodedWriter abstractCodedWriter = host.adHandle;
        if (abstractCodedWriter != null) {
            abstractCodedWriter.destroy();
        }
        host.adHandle = nativeAd;
        // The layout is inflated with attachToRoot false so it picks up the placeholder's layout
        // params. It is then added by hand after the old content is cleared.
        View inflate = host.getLayoutInflater().inflate(R.layout.ad_dashboard, placeholder, false);
        inflate.getClass();
        NativeAdView nativeAdView = (NativeAdView) inflate;
        Tasks.bindAdView(nativeAd, nativeAdView);
        placeholder.removeAllViews();
        placeholder.addView(nativeAdView);
        // 0 is View.VISIBLE. The placeholder card is shown only after the ad view is attached.
        placeholder.setVisibility(0);
        return unitValue;
    }

    /**
     * Any failure looking up the eUICC service or querying it is reported as false.
     */
    private final Object probeEsim(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultUtils.throwOnFailure(obj);
        DeviceInfoFragment dfx = (DeviceInfoFragment) this.source;
        Object enabled;
        try {
            EuiccManager euiccManager = (EuiccManager) dfx.requireContext().getApplicationContext().getSystemService("euicc");
            enabled = euiccManager != null && euiccManager.isEnabled();
        } catch (Throwable th) {
            enabled = new FailureResult(th);
        }
        return enabled instanceof FailureResult ? Boolean.FALSE : enabled;
    }

    private final Object showMemoryAd(Object obj) {
        ads_mobile_sdk.y42 nativeAd = (ads_mobile_sdk.y42) this.source;
        ResultUtils.throwOnFailure(obj);
        SensorsFragment sensorsFragment = (SensorsFragment) this.scope;
        View v = sensorsFragment.rootView;
        MaterialCardView placeholder = v != null ? (MaterialCardView) v.findViewById(R.id.cardAdPlaceholder) : null;
        UnitValue unitValue = UnitValue.INSTANCE;
        if (placeholder == null) {
            nativeAd.destroy();
            return unitValue;
        }
        AbstractCodedWriter abstractCodedWriter = sensorsFragment.adHandle;
        if (abstractCodedWriter != null) {
            abstractCodedWriter.destroy();
        }
        sensorsFragment.adHandle = nativeAd;
        View inflate = sensorsFragment.getLayoutInflater().inflate(R.layout.ad_memory, placeholder, false);
        inflate.getClass();
        NativeAdView nativeAdView = (NativeAdView) inflate;
        Tasks.bindAdView(nativeAd, nativeAdView);
        placeholder.removeAllViews();
        placeholder.addView(nativeAdView);
        placeholder.setVisibility(0);
        return unitValue;
    }

    private final Object showMobileData(Object obj) {
        ResultUtils.throwOnFailure(obj);
        NetworkInfoFragment infoFragment = (NetworkInfoFragment) this.scope;
        View view = infoFragment.dividerView;
        if (view != null) {
            view.setVisibility(0);
        }
        View view2 = infoFragment.usageChip;
        if (view2 != null) {
            view2.setVisibility(0);
        }
        View v = infoFragment.publicIpChip;
        if (v != null) {
            v.setVisibility(0);
        }
        View view2on = infoFragment.devicesChip;
        if (view2on != null) {
            view2on.setVisibility(0);
        }
        View view2off = infoFragment.cardView;
        if (view2off != null) {
            view2off.setVisibility(0);
        }
        ImageView imageView = infoFragment.networkTypeIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_mobile_data);
        }
        Context context = infoFragment.getContext();
        // The telephony manager is refreshed each time mobile data is shown. It becomes null when
        // the fragment has no context.
        infoFragment.telephonyManager = (TelephonyManager) (context != null ? context.getSystemService("phone") : null);
        TextView textView = infoFragment.networkTypeText;
        if (textView != null) {
            textView.setText(R.string.mobile_data);
        }
        TextView textView2 = infoFragment.networkIpText;
        if (textView2 != null) {
            // this.source holds the IP address text to display.
            textView2.setText((String) this.source);
        }
        return UnitValue.INSTANCE;
    }

    private final Object listSensors(Object obj) {
        ResultUtils.throwOnFailure(obj);
        SensorManager sensorManager = (SensorManager) this.scope;
        if (sensorManager != null) {
            SensorFragment sensorFragment = (SensorFragment) this.source;
            AccessChecker accessChecker = DeviceInfoHelperHolder.helper;
            Context context = sensorFragment.getContext();
            if (context != null) {
                List<Sensor> sensorList = sensorManager.getSensorList(-1);  // Sensor.TYPE_ALL
                sensorList.getClass();
                ArrayList<SensorItem> sensors = new ArrayList<>();
                for (Sensor sensor : sensorList) {
                    String vendor = sensor.getVendor();
                    String name = sensor.getName();
                    String vendorLine = TextJoiner.join(context.getString(R.string.vendor), " : ", sensor.getVendor());
                    String typeLine = TextJoiner.join(context.getString(R.string.type), " : ",
                            AccessChecker.getSensorTypeName(context, sensor.getType()));
                    int type = sensor.getType();
                    String power = sensor.getPower() + "mA";
                    int icon;
                    // Sensor types that are not listed, including vendor-defined types, get the
                    // private sensor icon.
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
                return sensors;
            }
            // An empty list is returned when the sensor manager or the fragment's context is
            // missing.
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    private final Object readVulkanVersion(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultUtils.throwOnFailure(obj);
        PackageManager packageManager = (PackageManager) this.source;
        Object versionResult;
        try {
            FeatureInfo[] systemAvailableFeatures = packageManager.getSystemAvailableFeatures();
            systemAvailableFeatures.getClass();
            FeatureInfo vulkanFeature = null;
            // The first feature with the Vulkan version name is used. Its packed version value is
            // returned as it is, and 0 means absent or failed.
            for (FeatureInfo feature : systemAvailableFeatures) {
                if (ResultUtils.equals(feature.name, "android.hardware.vulkan.version")) {
                    vulkanFeature = feature;
                    break;
                }
            }
            versionResult = vulkanFeature != null ? new Integer(vulkanFeature.version) : null;
        } catch (Throwable th) {
            versionResult = new FailureResult(th);
        }
        Integer version = (Integer) (versionResult instanceof FailureResult ? null : versionResult);
        int i3 = version != null ? version.intValue() : 0;
        return new Integer(i3);
    }

    private final Object attachAd(Object obj) {
        ads_mobile_sdk.y42 nativeAd = (ads_mobile_sdk.y42) this.source;
        ResultUtils.throwOnFailure(obj);
        TestsTabFragment testsTabFragment = (TestsTabFragment) this.scope;
        TestListAdapter adapter = testsTabFragment.adapter;
        View view = testsTabFragment.rootView;
        UnitValue unitValue = UnitValue.INSTANCE;
        // The ad is handed to the adapter only when both the view and the adapter exist. Otherwise
        // it is destroyed and the previous ad is kept.
        if (view != null && adapter != null) {
            AbstractCodedWriter previousAd = testsTabFragment.resource;
            if (previousAd != null) {
                previousAd.destroy();
            }
            testsTabFragment.resource = nativeAd;
            adapter.setNativeAd(nativeAd);
            return unitValue;
        }
        nativeAd.destroy();
        return unitValue;
    }

    private final Object applyGradientBackground(Object obj) {
        ResultUtils.throwOnFailure(obj);
        FrameLayout frameLayout = (FrameLayout) this.scope;
        GradientDrawable gradientDrawable = (GradientDrawable) this.source;
        frameLayout.setBackground(gradientDrawable);
        return UnitValue.INSTANCE;
    }

    private final Object applyDrawableBackground(Object obj) {
        ResultUtils.throwOnFailure(obj);
        FrameLayout frameLayout = (FrameLayout) this.scope;
        Drawable drawable = (Drawable) this.source;
        frameLayout.setBackground(drawable);
        return UnitValue.INSTANCE;
    }

    private final Object applyText(Object obj) {
        ResultUtils.throwOnFailure(obj);
        TextView textView = (TextView) this.scope;
        String str = (String) this.source;
        textView.setText(str);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Kinds whose task takes the argument as its scope copy only the source. The other kinds
        // carry both captured values into the new instance. Any kind above 27 is rebuilt as 28.
        switch (this.kind) {
            case 0:
                return new DeviceProbeTask((AppListHost) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 0);
            case 1:
                return new DeviceProbeTask((AutomaticTestActivity) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 1);
            case 2: {
                DeviceProbeTask task = new DeviceProbeTask((AppListFragment) this.source, continuation, (byte) 2);
                task.scope = obj;
                return task;
            }
            case 3: {
                DeviceProbeTask task = new DeviceProbeTask(continuation, (MetricSelector) this.source);
                task.scope = obj;
                return task;
            }
            case 4: {
                DeviceProbeTask task = new DeviceProbeTask((SyncResult) this.source, continuation, (byte) 4);
                task.scope = obj;
                return task;
            }
            case 5: {
                DeviceProbeTask task = new DeviceProbeTask((ActionDispatcher) this.source, continuation, (byte) 5);
                task.scope = obj;
                return task;
            }
            case 6: {
                DeviceProbeTask task = new DeviceProbeTask((LifecycleHolder) this.source, continuation, (byte) 6);
                task.scope = obj;
                return task;
            }
            case 7:
                return new DeviceProbeTask((MonitorService) this.scope, (StatsSnapshot) this.source, continuation, (byte) 7);
            case 8: {
                DeviceProbeTask task = new DeviceProbeTask((SuspendFunction2) this.source, continuation, (byte) 8);
                task.scope = obj;
                return task;
            }
            case 9:
                return new DeviceProbeTask((SensorActivity) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 9);
            case 10: {
                DeviceProbeTask task = new DeviceProbeTask((Set) this.source, continuation, (byte) 10);
                task.scope = obj;
                return task;
            }
            case 11:
                return new DeviceProbeTask((Set) this.scope, (StatsCollector) this.source, continuation, (byte) 11);
            case 12:
                return new DeviceProbeTask((BatteryFragment) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 12);
            case 13: {
                DeviceProbeTask task = new DeviceProbeTask((BatteryFragment) this.source, continuation, (byte) 13);
                task.scope = obj;
                return task;
            }
            case 14:
                return new DeviceProbeTask((StringSource) this.scope, (String) this.source, continuation, (byte) 14);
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
            case 18:
                return new DeviceProbeTask((DashboardFragment) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 18);
            case 19: {
                DeviceProbeTask task = new DeviceProbeTask((DeviceInfoFragment) this.source, continuation, (byte) 19);
                task.scope = obj;
                return task;
            }
            case 20:
                return new DeviceProbeTask((SensorsFragment) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 20);
            case 21:
                return new DeviceProbeTask((NetworkInfoFragment) this.scope, (String) this.source, continuation, (byte) 21);
            case 22:
                return new DeviceProbeTask((SensorManager) this.scope, (SensorFragment) this.source, continuation, (byte) 22);
            case 23: {
                DeviceProbeTask task = new DeviceProbeTask((PackageManager) this.source, continuation, (byte) 23);
                task.scope = obj;
                return task;
            }
            case 24:
                return new DeviceProbeTask((TestsTabFragment) this.scope, (ads_mobile_sdk.y42) this.source, continuation, (byte) 24);
            case 25:
                return new DeviceProbeTask((FrameLayout) this.scope, (GradientDrawable) this.source, continuation, (byte) 25);
            case 26:
                return new DeviceProbeTask((FrameLayout) this.scope, (Drawable) this.source, continuation, (byte) 26);
            case 27:
                return new DeviceProbeTask((TextView) this.scope, (String) this.source, continuation, (byte) 27);
            default:
                return new DeviceProbeTask((List) this.scope, (WifiAnalyzerActivity) this.source, continuation, (byte) 28);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds that update UI or ads discard the body's result and return Unit. The others return
        // whatever the body produced.
        switch (this.kind) {
            case 0:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 3:
                return ((DeviceProbeTask) create((Continuation) p2, (ReadSource) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 4:
                return ((DeviceProbeTask) create((Continuation) p2, (SyncResult) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 5:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 6:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 7:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 8:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 9:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 10:
                return ((DeviceProbeTask) create((Continuation) p2, (EntrySource) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 11:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 12:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 13:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 14:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 15:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 16:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 17:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 18:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 19:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 20:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 21:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 22:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 23:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
            case 24:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 25:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 26:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 27:
                ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                return ((DeviceProbeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    ads_mobile_sdk.y42 nativeAd = (ads_mobile_sdk.y42) this.source;
                    ResultUtils.throwOnFailure(obj);
                    AppListHost appListHost = (AppListHost) this.scope;
                    View view = appListHost.rootView;
                    MaterialCardView placeholder = view != null ? (MaterialCardView) view.findViewById(R.id.cardAdPlaceholder) : null;
                    if (placeholder == null) {
                        nativeAd.destroy();
                    } else {
                        AbstractCodedWriter abstractCodedWriter = appListHost.adHandle;
                        if (abstractCodedWriter != null) {
                            abstractCodedWriter.destroy();
                        }
                        appListHost.adHandle = nativeAd;
                        View inflate = appListHost.getLayoutInflater().inflate(R.layout.ad_analyzer, placeholder, false);
                        inflate.getClass();
                        NativeAdView nativeAdView = (NativeAdView) inflate;
                        Tasks.bindAdView(nativeAd, nativeAdView);
                        placeholder.removeAllViews();
                        placeholder.addView(nativeAdView);
                        placeholder.setVisibility(0);
                    }
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    ads_mobile_sdk.y42 nativeAd2 = (ads_mobile_sdk.y42) this.source;
                    ResultUtils.throwOnFailure(obj);
                    AutomaticTestActivity automaticTestActivity = (AutomaticTestActivity) this.scope;
                    // An activity that is finishing or destroyed gets no ad, and the new ad is
                    // destroyed instead of being kept.
                    if (automaticTestActivity.isDestroyed() || automaticTestActivity.isFinishing()) {
                        nativeAd2.destroy();
                    } else {
                        AbstractCodedWriter abstractCodedWriter2 = automaticTestActivity.adView;
                        if (abstractCodedWriter2 != null) {
                            abstractCodedWriter2.destroy();
                        }
                        automaticTestActivity.adView = nativeAd2;
                        MaterialCardView materialCardView = (MaterialCardView) automaticTestActivity.findViewById(R.id.cardAdPlaceholder);
                        View inflate2 = automaticTestActivity.getLayoutInflater().inflate(R.layout.ad_dashboard, materialCardView, false);
                        inflate2.getClass();
                        NativeAdView nativeAdView2 = (NativeAdView) inflate2;
                        Tasks.bindAdView(nativeAd2, nativeAdView2);
                        materialCardView.removeAllViews();
                        materialCardView.addView(nativeAdView2);
                        materialCardView.setVisibility(0);
                    }
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    List result = EmptyList.INSTANCE;
                    ResultUtils.throwOnFailure(obj);
                    AppListFragment fragment = (AppListFragment) this.source;
                    BaseBundle arguments = fragment.arguments;
                    String filterValue = "";
                    String filterType;
                    // A missing arguments bundle or missing "filterType" key becomes "", which
                    // falls through to the default branches of both switches.
                    if (arguments == null || (filterType = arguments.getString("filterType")) == null) {
                        filterType = "";
                    }
                    Context context = fragment.getContext();
                    // Without a context the task returns the empty list it started with, and
                    // nothing is queried.
                    if (context != null) {
                        PackageManager pm = context.getPackageManager();
                        List apps;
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
                        // This second switch must match the flags chosen above: "library" reads
                        // the component arrays that only flag 15 fills in, and "signature" reads
                        // signingInfo, which only the signing-certificates flag fills in. Changing
                        // one switch without the other leaves those fields null, and the filter
                        // then matches nothing.
                        switch (filterType) {
                            case "storage": {
                                if (arguments != null) {
                                    String storageFilter = arguments.getString("storage");
                                    if (storageFilter != null) {
                                        filterValue = storageFilter;
                                    }
                                }
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    ContextHolder.checkContext(getContext());
                                    AccessChecker accessChecker = DeviceInfoHelperHolder.helper;
                                    int installLocation = info.installLocation;
                                    // An installLocation of 0 maps to "auto" and 2 maps to "prefer
                                    // external". Every other value, including unspecified, maps to
                                    // "internal only". The localized label, not the raw number, is
                                    // compared with the filter argument.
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
                                    ContextHolder.checkContext(getContext());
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
                                if (arguments == null || (pkg = arguments.getString("packageName")) == null) {
                                    pkg = "no";
                                }
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    ContextHolder.checkContext(getContext());
                                    String packageName = info.packageName;
                                    packageName.getClass();
                                    String installer = PackageUtils.getInstallerLabel(pm, packageName, context);
                                    // When no packageName argument is given, the filter value is
                                    // "no". That selects packages whose installer label is empty
                                    // instead of packages installed by a package literally named
                                    // "no".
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
                                List classNames = (List) DeviceInfoHelperHolder.libraries.get(filterValue);
                                if (classNames == null) {
                                    classNames = EmptyList.INSTANCE;
                                }
                                // A library name that is missing from the table, or one that maps
                                // to an empty list, yields no items at all. The package scan is
                                // skipped.
                                if (!((Collection) classNames).isEmpty()) {
                                    for (PackageInfo info : (List<PackageInfo>) apps) {
                                        ContextHolder.checkContext(getContext());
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
                                    ContextHolder.checkContext(getContext());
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
                                CertificateFactory cf = CertificateFactory.getInstance("X509");
                                for (PackageInfo info : (List<PackageInfo>) apps) {
                                    ContextHolder.checkContext(getContext());
                                    SigningInfo signingInfo = info.signingInfo;
                                    // Only the first current signer is examined. Packages without
                                    // signing info or with an empty signer array never match.
                                    Signature[] sigs = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
                                    if (sigs != null) {
                                        Signature sig = sigs.length == 0 ? null : sigs[0];
                                        if (sig != null) {
                                            Object algo;
                                            try {
                                                // The certificate's signature algorithm name is what
                                                // gets compared with the filter value. If parsing
                                                // fails for a package, the algorithm is left null
                                                // for that package only, and the loop goes on to the
                                                // next one.
                                                Certificate cert = cf.generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
                                                X509Certificate x509 = cert instanceof X509Certificate ? (X509Certificate) cert : null;
                                                algo = x509 != null ? x509.getSigAlgName() : null;
                                            } catch (Throwable th) {
                                                algo = new FailureResult(th);
                                            }
                                            if (algo instanceof FailureResult) {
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
                                    ContextHolder.checkContext(getContext());
                                    ApplicationInfo applicationInfo = info.applicationInfo;
                                    String nativeLibraryDir;
                                    File[] libFiles;
                                    if (applicationInfo != null && (nativeLibraryDir = applicationInfo.nativeLibraryDir) != null) {
                                        libFiles = new File(nativeLibraryDir).listFiles();
                                    } else {
                                        libFiles = null;
                                    }
                                    String dir;
                                    if (libFiles != null && libFiles.length != 0) {
                                        AccessChecker accessChecker = DeviceInfoHelperHolder.helper;
                                        dir = AccessChecker.joinFileNames(libFiles);
                                    } else {
                                        dir = null;
                                    }
                                    // Packages with no native library directory, an empty one, or
                                    // a joined name of "none" are grouped under the localized
                                    // "other" string. To select them, the filter argument must
                                    // equal that translated text.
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
                            // An unrecognized filterType loads every package but adds none of
                            // them, so the result is an empty sorted list.
                            default:
                                break;
                        }
                        // Sorting produces a new list, and that list, not items, is what gets
                        // returned.
                        result = CollectionUtils.sortedWith(items, new ComparatorFactory((byte) 1));
                    }
                    return result;
                }
                case 3: {
                    ResultUtils.throwOnFailure(obj);
                    ReadSource readSource = (ReadSource) this.scope;
                    readSource.getClass();
                    return ((MetricSelector) this.source).invoke(((ReadSourceBase) readSource).read());
                }
                case 4: {
                    ResultUtils.throwOnFailure(obj);
                    SyncResult current = (SyncResult) this.scope;
                    // True only when the current item is a PrioritizedItem whose priority is less
                    // than or equal to the source's. Any other type gives false.
                    return current instanceof PrioritizedItem && current.priority <= ((SyncResult) this.source).priority;
                }
                case 5: {
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    ResultUtils.throwOnFailure(obj);
                    CoroutineContext context2 = scope.getCoroutineContext();
                    ActionDispatcher actionDispatcher = (ActionDispatcher) this.source;
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptibleState state = new InterruptibleState();
                        Job job = (Job) context2.get(ShapeCorner.JOB_KEY);
                        // This path needs a Job in the coroutine context. Without one it throws
                        // instead of running the action uninterruptibly.
                        if (job == null) {
                            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context2)
                                    .toString());
                        }
                        // The completion handler is registered on the job before the action runs,
                        // so cancelling the job while the blocking call is in progress can reach
                        // this thread through the state object.
                        state.handle = ContextHolder.invokeOnCompletion(job, true, state);
                        // Move the state out of its initial value before running the blocking action
                        while (true) {
                            Unsafe unsafe = UnsafeHolder.UNSAFE;
                            long offset = InterruptibleState.STATE_OFFSET;
                            int stateValue = unsafe.getIntVolatile(state, offset);
                            // A state of 0 is left as 0 by the compare-and-swap, and states 2 and
                            // 3 also go on to run the action. Any other value is passed to
                            // invalidState before the action can run.
                            if (stateValue != 0) {
                                if (stateValue != 2 && stateValue != 3) {
                                    InterruptibleState.invalidState(stateValue);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(state, offset, stateValue, 0)) {
                                continue;
                            }
                            try {
                                actionDispatcher.invoke();
                                return UnitValue.INSTANCE;
                            } finally {
                                // clearInterrupt runs whether the action returns or throws, so an
                                // interrupt meant for this blocking call does not remain set on
                                // the thread afterwards.
                                state.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt caused by cancelling the job is reported as a
                        // CancellationException, with the InterruptedException kept as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 6: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    LifecycleHolder lifecycleHolder = (LifecycleHolder) this.source;
                    ObserverRegistry registry = lifecycleHolder.registry;
                    // The observer is added only while the registry's state compares at or above
                    // INITIALIZED. Otherwise the job in this scope, if there is one, is cancelled,
                    // and no observer is added.
                    if (registry.currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        registry.addObserver(lifecycleHolder);
                    } else {
                        Job job = (Job) coroutineScope.getCoroutineContext().get(ShapeCorner.JOB_KEY);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    ResultUtils.throwOnFailure(obj);
                    Iterable overlays = (Iterable) ((MonitorService) this.scope).overlayViews.values();
                    StatsSnapshot snap = (StatsSnapshot) this.source;
                    for (Pair pair : (Iterable<Pair>) overlays) {
                        MonitorView monitorView = (MonitorView) pair.first;
                        monitorView.getClass();
                        snap.getClass();
                        String text;
                        // Cases are keyed by enum ordinal, so they depend on MonitorType's
                        // declaration order. Reordering or inserting enum constants changes which
                        // value each overlay shows. An ordinal above 4 calls Logger.fail and
                        // returns null without updating the remaining overlays.
                        switch (monitorView.monitorType.ordinal()) {
                            case 0:
                                // String.format here uses the default locale, and "%.0f" rounds,
                                // so 59.6 fps is shown as "60".
                                text = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(snap.fps)}, 1));
                                break;
                            case 1:
                                text = snap.ramUsedMb + " MB";
                                break;
                            case 2:
                                text = snap.ramFreeMb + " MB";
                                break;
                            case 3:
                                text = JsonToken.withSuffix(snap.batteryCurrent, " mA");
                                break;
                            case 4:
                                text = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(snap.batteryWatt)}, 1)).concat(" W");
                                break;
                            default:
                                Logger.fail();
                                return null;
                        }
                        monitorView.valueView.setText(text);
                    }
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    ResultUtils.throwOnFailure(obj);
                    // The scope's context must contain the ProtoFieldInfo.KEY element. getClass()
                    // throws a NullPointerException when it is missing.
                    ContextElement element = ((CoroutineScope) this.scope).getCoroutineContext().get(ProtoFieldInfo.KEY);
                    element.getClass();
                    Dispatcher dispatcher = (Dispatcher) element;
                    Object updated;
                    CompletableResult future = new CompletableResult();
                    // The source lambda starts undispatched on the dispatcher found in the scope's
                    // context, and it writes its outcome into future. It may already be done
                    // before the loop below checks.
                    CoroutineLauncher.launch(DispatcherHolder.DISPATCHER, dispatcher, CoroutineStartMode.UNDISPATCHED,
                            new BranchingSuspendLambda(future, (SuspendFunction2) this.source, null, (byte) 6));
                    // If future is not done yet, one withContext polling pass on the same
                    // dispatcher produces the return value. An InterruptedException from that pass
                    // restarts the check. If future is already done, its stored result is returned
                    // directly.
                    while (!future.isDone()) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            updated = RowFactory.withContext(dispatcher, new PollingLoop(future, null, (byte) 0));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return updated;
                    }
                    updated = future.getResult();
                    return updated;
                }
                case 9: {
                    ads_mobile_sdk.y42 nativeAd3 = (ads_mobile_sdk.y42) this.source;
                    ResultUtils.throwOnFailure(obj);
                    SensorActivity sensorActivity = (SensorActivity) this.scope;
                    if (sensorActivity.isDestroyed() || sensorActivity.isFinishing()) {
                        nativeAd3.destroy();
                    } else {
                        AbstractCodedWriter abstractCodedWriter3 = sensorActivity.adManager;
                        if (abstractCodedWriter3 != null) {
                            abstractCodedWriter3.destroy();
                        }
                        sensorActivity.adManager = nativeAd3;
                        MaterialCardView materialCardView2 = (MaterialCardView) sensorActivity.findViewById(R.id.cardAdPlaceholder);
                        View inflate3 = sensorActivity.getLayoutInflater().inflate(R.layout.ad_sensor, materialCardView2, false);
                        inflate3.getClass();
                        NativeAdView nativeAdView3 = (NativeAdView) inflate3;
                        Tasks.bindAdView(nativeAd3, nativeAdView3);
                        materialCardView2.removeAllViews();
                        materialCardView2.addView(nativeAdView3);
                        materialCardView2.setVisibility(0);
                    }
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    ResultUtils.throwOnFailure(obj);
                    Iterable entries = (Iterable) ((EntrySource) this.scope).entries().keySet();
                    // The names are gathered into a list, so each contains check below scans the
                    // whole list. The cost grows with requested keys times entries.
                    ArrayList deviceKeys = new ArrayList<>(CollectionSizer.capacityFor(entries, 10));
                    for (NamedEntry entry : (Iterable<NamedEntry>) entries) {
                        deviceKeys.add(entry.name);
                    }
                    Set requestedKeys = (Set) this.source;
                    // The NONE sentinel always gives true. An empty requested set gives false.
                    if (requestedKeys != Sentinels.NONE) {
                        Iterable requested = (Iterable) requestedKeys;
                        // True as soon as one requested key is missing from the entries
                        if (!(requested instanceof Collection) || !((Collection) requested).isEmpty()) {
                            for (Object key : requested) {
                                if (!deviceKeys.contains((String) key)) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    return true;
                }
                case 11: {
                    ResultUtils.throwOnFailure(obj);
                    boolean fps = ((Set) this.scope).contains(MonitorType.FPS);
                    boolean ram = ((Set) this.scope).contains(MonitorType.RAM_USED);
                    boolean ramFree = ((Set) this.scope).contains(MonitorType.RAM_FREE);
                    boolean current = ((Set) this.scope).contains(MonitorType.BATTERY_CURRENT);
                    boolean watt = ((Set) this.scope).contains(MonitorType.BATTERY_POWER);
                    float fpsValue = fps ? ((StatsCollector) this.source).fps : 0.0f;
                    long used;
                    long free;
                    // Memory, current and power are read only when at least one enabled monitor
                    // type needs them. Disabled values are returned as zero.
                    if (!ram && !ramFree) {
                        used = 0L;
                        free = 0L;
                    } else {
                        StatsCollector statsCollector = (StatsCollector) this.source;
                        statsCollector.getClass();
                        ActivityManager.MemoryInfo info4 = new ActivityManager.MemoryInfo();
                        statsCollector.activityManager.getMemoryInfo(info4);
                        // Both values are in MiB, with integer division applied separately to
                        // totalMem and availMem. For example, 8,589,934,592 total bytes and
                        // 3,145,728,000 available bytes give total 8192, used 5192 and free 3000.
                        // So free always equals the available memory rounded down.
                        long total = info4.totalMem / 1024L / 1024L;
                        used = total - info4.availMem / 1024L / 1024L;
                        free = total - used;
                    }
                    int currentMa = 0;
                    double currentVal;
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
                        // as is a collector marked unsupported. In all of these cases the text
                        // stays "0", so currentMa and currentVal both end up 0.
                        if (raw != 0 && raw != Integer.MIN_VALUE && raw != Integer.MAX_VALUE && !statsCollector2.unsupported) {
                            Object scaled;
                            try {
                                int abs = Math.abs(raw);
                                // Readings that are too large for mA are scaled down by 1000
                                for (int step = 0; step < 2; step++) {
                                    if (abs >= 100000) {
                                        abs /= 1000;
                                    }
                                }
                                // The magnitude is negated unless invertSign is set. So a raw
                                // -1,500,000 is reported as "-1500" by default and as "1500" when
                                // inverted.
                                scaled = String.valueOf(!statsCollector2.invertSign ? -abs : abs);
                            } catch (Throwable th2) {
                                scaled = new FailureResult(th2);
                            }
                            if (!(scaled instanceof FailureResult)) {
                                parsed = scaled;
                            }
                            text = (String) parsed;
                        }
                        // At this point text is always an optional minus sign followed by digits,
                        // either "0" or the scaled value, so the parse cannot fail on format.
                        currentMa = Integer.parseInt(text);
                        // Power comes from the collector's scale times the current, divided by one
                        // million. For example, scale 4000 and 1500 mA give 6.0. The result is
                        // formatted as watts by the monitor overlay.
                        currentVal = ((StatsCollector) this.source).scale * currentMa / 1E06;
                    }
                    return new StatsSnapshot(used, free, fpsValue, currentMa, currentVal);
                }
                case 12: {
                    ads_mobile_sdk.y42 nativeAd4 = (ads_mobile_sdk.y42) this.source;
                    ResultUtils.throwOnFailure(obj);
                    BatteryFragment host = (BatteryFragment) this.scope;
                    View view2 = host.rootView;
                    MaterialCardView placeholder2 = view2 != null ? (MaterialCardView) view2.findViewById(R.id.cardAdPlaceholder) : null;
                    if (placeholder2 == null) {
                        nativeAd4.destroy();
                    } else {
                        AbstractCodedWriter abstractCodedWriter4 = host.adView;
                        if (abstractCodedWriter4 != null) {
                            abstractCodedWriter4.destroy();
                        }
                        host.adView = nativeAd4;
                        View inflate4 = host.getLayoutInflater().inflate(R.layout.ad_battery, placeholder2, false);
                        inflate4.getClass();
                        NativeAdView nativeAdView4 = (NativeAdView) inflate4;
                        Tasks.bindAdView(nativeAd4, nativeAdView4);
                        placeholder2.removeAllViews();
                        placeholder2.addView(nativeAdView4);
                        placeholder2.setVisibility(0);
                    }
                    return UnitValue.INSTANCE;
                }
                case 13:
                    return readBatteryStatus(obj);
                case 14:
                    return collectCameraInfo(obj);
                case 15:
                    return probeWifiBands(obj);
                case 16:
                    return probeBluetooth(obj);
                case 17:
                    return probeNfc(obj);
                case 18:
                    return showDashboardAd(obj);
                case 19:
                    return probeEsim(obj);
                case 20:
                    return showMemoryAd(obj);
                case 21:
                    return showMobileData(obj);
                case 22:
                    return listSensors(obj);
                case 23:
                    return readVulkanVersion(obj);
                case 24:
                    return attachAd(obj);
                case 25:
                    return applyGradientBackground(obj);
                case 26:
                    return applyDrawableBackground(obj);
                case 27:
                    return applyText(obj);
                default: {
                    ResultUtils.throwOnFailure(obj);
                    ArrayList networks;
                    try {
                        ArrayList<WifiNetworkInfo> found = new ArrayList<>();
                        Iterable scanResults = (Iterable) (List) this.scope;
                        Context activity = (WifiAnalyzerActivity) this.source;
                        for (ScanResult result : (Iterable<ScanResult>) scanResults) {
                            int sdk = Build.VERSION.SDK_INT;
                            String rawSsid;
                            // From API 33 the SSID is read through getWifiSsid() and turned into a
                            // string with String.valueOf. Older releases use the deprecated SSID
                            // field.
                            if (sdk >= 33) {
                                rawSsid = String.valueOf(result.getWifiSsid());
                            } else {
                                rawSsid = result.SSID;
                            }
                            rawSsid.getClass();
                            // Every double quote becomes a space, and the trim then removes the
                            // spaces at the ends. So "\"Home\"" becomes Home, but a quote inside
                            // the name remains as a space.
                            String unquoted = rawSsid.replace('"', ' ');
                            unquoted.getClass();
                            String ssid = StringTrimmer.trim(unquoted).toString();
                            String standardName;
                            Integer standardIcon;
                            Integer wifiStandard;
                            if (sdk >= 30) {
                                AccessChecker accessChecker2 = DeviceInfoHelperHolder.helper;
                                standardName = AccessChecker.getWifiStandardName(new Integer(result.getWifiStandard()), result.frequency);
                                if (standardName == null) {
                                    standardName = activity.getString(R.string.unknown);
                                    standardName.getClass();
                                }
                                wifiStandard = new Integer(result.getWifiStandard());
                                int res;
                                // Only the five exact labels get a dedicated icon. Any other
                                // label, including the localized "unknown" string, uses the legacy
                                // icon.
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
                            AccessChecker accessChecker3 = DeviceInfoHelperHolder.helper;
                            Integer channelWidthIndex = new Integer(result.channelWidth);
                            // The channelWidth values 0 to 5 are ScanResult's channel width
                            // constants. Any other value gets no name here and falls back to the
                            // "unknown" string below.
                            String channelWidthName = channelWidthIndex.intValue() == 0 ? "20 MHz" : channelWidthIndex.intValue() == 1 ? "40 MHz" : channelWidthIndex.intValue() == 2 ? "80 MHz" : channelWidthIndex.intValue() == 3 ? "160 MHz" : channelWidthIndex.intValue() == 4 ? "80+80 MHz" : channelWidthIndex.intValue() == 5 ? "320 MHz" : null;
                            if (channelWidthName == null) {
                                channelWidthName = activity.getString(R.string.unknown);
                                channelWidthName.getClass();
                            }
                            String channelName = AccessChecker.getChannelName(result.frequency);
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
                            CharPattern charPattern = SanitizerPatterns.INVALID_CHARS;
                            String capabilities = result.capabilities;
                            capabilities.getClass();
                            List securityTypes;
                            // Security type codes are only available from API 33. Older results
                            // pass an empty list, so parseSecurity then works from the
                            // capabilities string alone.
                            if (sdk >= 33) {
                                int[] types = result.getSecurityTypes();
                                types.getClass();
                                securityTypes = new IntList(types);
                            } else {
                                securityTypes = EmptyList.INSTANCE;
                            }
                            String secLabel = Tasks.parseSecurity(capabilities, securityTypes);
                            // requireNonNull throws on a result without a BSSID. The catch below
                            // then discards the whole scan and returns an empty list, not just
                            // that one network.
                            found.add(new WifiNetworkInfo(ssid, Objects.requireNonNull(result.BSSID), wifiStandard, standardName,
                                    standardIcon, result.frequency, channelWidthName, channelName, result.level, secLabel,
                                    estimatedDistance, null));
                        }
                        // The list is sorted only when there are two or more networks. A single
                        // entry or an empty scan is returned unsorted.
                        if (found.size() > 1) {
                            ListSorter.sortInPlace(found, new ComparatorFactory((byte) 28));
                        }
                        networks = new ArrayList<>(found);
                    } catch (Exception e) {
                        e.printStackTrace();
                        networks = new ArrayList<>();
                    }
                    return networks;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from the kinds above is rethrown unchanged, checked exceptions
            // included, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
