package unnamed;

import android.bluetooth.BluetoothAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Connectivity tab: one Bluetooth adapter feature, by kind: 0 multiple advertisement, 1 offloaded
 * filtering, 2 offloaded scan batching, 3 LE 2M PHY, 4 LE Coded PHY, 5 LE extended advertising,
 * 6 LE periodic advertising. Null adapter gives false.
 */
public final class BluetoothFeatureCheck implements Function0<Boolean> {
    public final BluetoothAdapter adapter;
    public final byte kind;

    public BluetoothFeatureCheck(BluetoothAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        if (adapter == null) {
            return false;
        }
        switch (kind) {
            case 0: return adapter.isMultipleAdvertisementSupported();
            case 1: return adapter.isOffloadedFilteringSupported();
            case 2: return adapter.isOffloadedScanBatchingSupported();
            case 3: return adapter.isLe2MPhySupported();
            case 4: return adapter.isLeCodedPhySupported();
            case 5: return adapter.isLeExtendedAdvertisingSupported();
            default: return adapter.isLePeriodicAdvertisingSupported();
        }
    }
}
