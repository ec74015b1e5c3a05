package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

/**
 * By kind: 7 adds an mDNS record to the host's ServiceAccumulator; 11 gives the network mapper's
 * device with its UPnP description; 23 keeps a BSSID prefix the Wi-Fi analyzer has not asked the
 * vendor service about yet (and marks it asked).
 */
public final class CacheEntry implements Function1 {
    public final Object owner;
    public final byte kind;

    public CacheEntry(Object obj, byte b) {
        this.owner = obj;
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 7:
                ((ServiceAccumulator) this.owner).add((DnsRecord) obj);
                return Unit.INSTANCE;
            case 11:
                // Every field but upnp (bit 256) is kept.
                return LanDevice.copy((LanDevice) obj, null, null, null, null, (UpnpDevice) this.owner, false, null, null, false, null, null, null, 65279);
            case 23:
                return obj != null && ((WifiAnalyzerActivity) this.owner).seenKeys.add((String) obj);
            default:
                throw new IllegalArgumentException("CacheEntry kind " + this.kind);
        }
    }
}
