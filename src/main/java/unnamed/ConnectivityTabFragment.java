/*
 * Builds the connectivity tab by inflating a layout with Wi-Fi, Bluetooth, NFC, UWB and USB
 * sections and filling each with rows through RowFactory.addRow. The support flags come at once
 * from PackageManager feature checks and a global setting. Wi-Fi features, Bluetooth details and
 * NFC status are filled later by coroutines on the view lifecycle scope, into value rows that
 * start empty. showBluetoothInfo reads the adapter, flags and labels that onCreateView stores, so
 * it relies on onCreateView having run first.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConnectivityTabFragment extends BaseFragment {

    /**
     * Held only while the view exists; onDestroyView sets it and bluetoothLayout back to null.
     */
    public MaterialButton bluetoothButton;
    public BluetoothAdapter bluetoothAdapter;
    public LinearLayout bluetoothLayout;
    public boolean bluetoothSupported;
    public boolean bluetoothLEsupporated;
    /**
     * Localized labels cached in onCreateView; they stay empty if the fragment has no context at
     * that moment.
     */
    public String supported = "";
    public String notSupported = "";

    public boolean ready;

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * fragment reaches the started state.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;

    public ConnectivityTabFragment() {
        // Prepare the launcher when the fragment is first created
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.activityLauncher = this.registerForActivityResult(contract,
            new BluetoothPermissionResultCallback(this, (byte) 3));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.tab_connectivity, container, false);

        LinearLayout wifi = view.findViewById(R.id.lLayoutWifi);
        LinearLayout bluetooth = bluetoothLayout = view.findViewById(R.id.lLayoutBluetooth);
        LinearLayout nfc = view.findViewById(R.id.lLayoutNFC);
        LinearLayout uwb = view.findViewById(R.id.lLayoutUWB);
        LinearLayout usb = view.findViewById(R.id.lLayoutUSB);
        bluetoothButton = view.findViewById(R.id.btnBluetooth);

        Context context = getContext();
        String supportedText;
        // Falls back to an empty label when the fragment has no context, instead of failing here.
        if (context == null || (supportedText = context.getString(R.string.supported)) == null) {
            supportedText = "";
        }
        supported = supportedText;
        Context context1 = getContext();
        String notSupportedText;
        if (context1 == null || (notSupportedText = context1.getString(R.string.not_supported)) == null) {
            notSupportedText = "";
        }
        notSupported = notSupportedText;

        try {
            Context bluetoothContext = getContext();
            // Each lookup tolerates a null context; the adapter is null when either the context or
            // the BluetoothManager is missing.
            BluetoothManager manager = (BluetoothManager)
                    (bluetoothContext != null ? bluetoothContext.getSystemService(Context.BLUETOOTH_SERVICE) : null);
            bluetoothAdapter = manager == null ? null : manager.getAdapter();
            Context wifiContext = getContext();
            Context applicationContext = wifiContext != null ? wifiContext.getApplicationContext() : null;
            WifiManager wifiManager = (WifiManager)
                    (applicationContext != null ? applicationContext.getSystemService(Context.WIFI_SERVICE) : null);
            Context packageContext = getContext();
            PackageManager pm = packageContext != null ? packageContext.getPackageManager() : null;
            bluetoothSupported = pm != null && pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
            bluetoothLEsupporated = pm != null && pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            boolean nfcSupported = pm != null && pm.hasSystemFeature(PackageManager.FEATURE_NFC);
            // The SDK check short-circuits first, so below S the UWB row always
            // reads not supported.
            boolean uwbSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pm != null && pm.hasSystemFeature(PackageManager.FEATURE_UWB);
            boolean usbHostFeature = pm != null && pm.hasSystemFeature(PackageManager.FEATURE_USB_HOST);
            boolean usbHostAccessoryFeature = pm != null && pm.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY);
            Context settingsContext = getContext();
            // A missing setting reads as 0, and only exactly 1 counts as enabled.
            boolean adbDebugEnabled = Settings.Global.getInt(settingsContext != null ? settingsContext.getContentResolver() : null, Settings.Global.ADB_ENABLED, 0) == 1;

            // The Wi-Fi standard row is added only from API level R onward; on older devices the
            // section starts with the Wi-Fi Direct row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                RowFactory.addRow(wifi, R.string.wifi_standard, DeviceInfo.wifiStandard, 8);
            // These three values start empty and are filled by loadWifiFeatures, which also
            // receives the WifiManager, possibly null.
            TextView wifiDirectValue = RowFactory.addRow(wifi, R.string.wifi_direct, "", 12);
            TextView fiveGhzValue = RowFactory.addRow(wifi, R.string.five_ghz, "", 12);
            TextView sixGhzValue = RowFactory.addRow(wifi, R.string.six_ghz, "", 12);
            // Launched on the view lifecycle's scope, so the load is cancelled when the view is
            // destroyed rather than writing into stale rows.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null, 
                    (scope, cont) -> ConnectivityLoadersKt.loadWifiFeatures(wifiDirectValue, this, fiveGhzValue, sixGhzValue, wifiManager, cont), 3);
            // When Bluetooth is present, the rows are built by loadBluetoothLe from the layout;
            // otherwise a single not-supported row is added.
            if (bluetoothSupported) {
                MaterialButton button = bluetoothButton;
                if (button != null)
                    button.setVisibility(View.GONE);
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null, (scope, cont) -> BranchingSuspendLambdaKt.loadBluetoothLe(this, bluetooth, cont), 3);
            } else {
                RowFactory.addRow(bluetooth, R.string.bluetooth, notSupported, 8);
                MaterialButton button2 = bluetoothButton;
                if (button2 != null)
                    button2.setVisibility(View.GONE);
            }
            // The click listener is attached whether or not Bluetooth is supported, even though
            // both branches above hid the button.
            MaterialButton button3 = bluetoothButton;
            if (button3 != null)
                button3.setOnClickListener(v -> CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null,
                        (scope, cont) -> new MultiActionCoroutine(4, this, pm, new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), null).invoke(scope, (Continuation) cont), 3));

            RowFactory.addRow(nfc, R.string.nfc, nfcSupported ? supported : notSupported, 8);
            // The status and secure NFC rows exist only when the NFC feature is present; without
            // it the section holds just the not-supported row.
            if (nfcSupported) {
                TextView nfcStatus = RowFactory.addRow(nfc, R.string.Status, "", 12);
                TextView nfcInfo = RowFactory.addRow(nfc, R.string.secure_nfc, "", 12);
                // requireContext throws when the fragment is detached; the surrounding catch then
                // ends the build early.
                Context appContext = requireContext().getApplicationContext();
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null, (scope, cont) -> new MultiActionCoroutine(5, nfcStatus, this, nfcInfo, appContext).invoke(scope, (Continuation) cont), 3);
            }
            RowFactory.addRow(uwb, R.string.ultra_wide_band, uwbSupported ? supported : notSupported, 8);
            RowFactory.addRow(usb, R.string.usbHost, usbHostFeature ? supported : notSupported, 8);
            RowFactory.addRow(usb, R.string.usb_accessory, usbHostAccessoryFeature ? supported : notSupported, 12);
            // With no context, adbState stays null and the USB debugging row is added with a null
            // value.
            String adbState = null;
            Context stateContext = getContext();
            if (stateContext != null) {
                adbState = adbDebugEnabled ? stateContext.getString(R.string.on) : stateContext.getString(R.string.off);
            }
            RowFactory.addRow(usb, R.string.usb_debugging, adbState, 12);
            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
    }

    @Override
    public final void onDestroyView() {
        // Clearing these lets showBluetoothInfo and other later callers find a null button and
        // skip it, instead of touching views from the destroyed layout.
        bluetoothButton = null;
        bluetoothLayout = null;
        super.onDestroyView();
    }

    /** True when the Bluetooth adapter is on (DeviceProbeTask kind 16); read off the main thread. */
    public final boolean checkBluetoothLe() {
        // The task body runs on the caller's thread through a direct invokeSuspend call, and its
        // return value is cast to Boolean.
        return (Boolean) new DeviceProbeTask(this, null, (byte) 16).invokeSuspend(Unit.INSTANCE);
    }

    /** Fills the given layout with Bluetooth support rows and loads their values asynchronously. */
    public final void showBluetoothInfo(LinearLayout layout) {
        // Hides the enable button first, because the rows below replace it.
        MaterialButton button = bluetoothButton;
        if (button != null)
            button.setVisibility(View.GONE);
        BluetoothAdapter adapter = bluetoothAdapter;
        // The header row reads bluetoothSupported, so it shows not-supported text if this is
        // called on a device without the feature.
        RowFactory.addRow(layout, R.string.bluetooth, bluetoothSupported ? supported : notSupported, 8);
        // Each Pair couples an empty value row with a BluetoothFeatureCheck on the same adapter
        // (possibly null), using selectors 0 through 6 in row order.
        Pair[] bindings = new Pair[3];
        TextView multipleAdvertisementsValue = RowFactory.addRow(layout, R.string.multiple_advertisements, "", 12);
        BluetoothFeatureCheck multipleAdvertisementsCheck = new BluetoothFeatureCheck(adapter, (byte) 0);
        bindings[0] = new Pair(multipleAdvertisementsValue, multipleAdvertisementsCheck);
        TextView offloadedFilteringValue = RowFactory.addRow(layout, R.string.offloaded_filtering, "", 12);
        BluetoothFeatureCheck offloadedFilteringCheck = new BluetoothFeatureCheck(adapter, (byte) 1);
        bindings[1] = new Pair(offloadedFilteringValue, offloadedFilteringCheck);
        TextView offloadedScanBatchingValue = RowFactory.addRow(layout, R.string.offloaded_scan_batching, "", 12);
        BluetoothFeatureCheck offloadedScanBatchingCheck = new BluetoothFeatureCheck(adapter, (byte) 2);
        bindings[2] = new Pair(offloadedScanBatchingValue, offloadedScanBatchingCheck);
        // The array is copied into an ArrayList so the four LE checks can be appended after the
        // first three.
        ArrayList rows = new ArrayList<>(Arrays.asList(bindings));
        // The Bluetooth LE row has no check attached; its value is set at once from
        // bluetoothLEsupporated.
        RowFactory.addRow(layout, R.string.bluetooth_le, bluetoothLEsupporated ? supported : notSupported, 12);
        TextView le2mPhyValue = RowFactory.addRow(layout, R.string.le_2m_phy, "", 12);
        BluetoothFeatureCheck le2mPhyCheck = new BluetoothFeatureCheck(adapter, (byte) 3);
        rows.add(new Pair(le2mPhyValue, le2mPhyCheck));
        TextView leCodedPhyValue = RowFactory.addRow(layout, R.string.le_coded_phy, "", 12);
        BluetoothFeatureCheck leCodedPhyCheck = new BluetoothFeatureCheck(adapter, (byte) 4);
        rows.add(new Pair(leCodedPhyValue, leCodedPhyCheck));
        TextView leExtendedAdvertisingValue = RowFactory.addRow(layout, R.string.le_extended_advertising, "", 12);
        BluetoothFeatureCheck leExtendedAdvertisingCheck = new BluetoothFeatureCheck(adapter, (byte) 5);
        rows.add(new Pair(leExtendedAdvertisingValue, leExtendedAdvertisingCheck));
        TextView lePeriodicAdvertisingValue = RowFactory.addRow(layout, R.string.le_periodic_advertising, "", 12);
        BluetoothFeatureCheck lePeriodicAdvertisingCheck = new BluetoothFeatureCheck(adapter, (byte) 6);
        rows.add(new Pair(lePeriodicAdvertisingValue, lePeriodicAdvertisingCheck));
        // The LE audio row exists only from API level TIRAMISU; below it, null is handed to the
        // loader in its place.
        TextView leAudioValue = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? RowFactory.addRow(layout, R.string.le_audio, "", 12) : null;
        // Fragment.getString needs an attached context and throws otherwise; the text is given to
        // the loader as the value for unknown results.
        String unknown = getString(R.string.unknown);
        // The loader receives the seven pairs in display order, the optional LE audio row, the
        // unknown label and the adapter, and fills each value row from its check.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null,
                (scope, cont) -> ConnectivityLoadersKt.loadBluetoothFeatures(rows, leAudioValue, this, unknown, adapter, cont), 3);
    }

}
