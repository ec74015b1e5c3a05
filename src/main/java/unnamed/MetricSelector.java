package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Steps over the Wi-Fi analyzer's access points: kind 20 keeps one that has no vendor yet, kind 21
 * gives its BSSID prefix ("AA:BB:CC").
 */
public final class MetricSelector implements Function1 {
    public final byte kind;

    public MetricSelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object network) {
        WifiNetworkInfo info = (WifiNetworkInfo) network;
        switch (this.kind) {
            case 20:
                return info.vendor == null;
            case 21:
                return MacVendorLookup.macPrefix(info.bssid, true);
            default:
                throw new IllegalArgumentException("MetricSelector kind " + this.kind);
        }
    }
}
