package unnamed;

import kotlin.jvm.functions.Function1;

import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

/** Kind 23: keeps a BSSID prefix the Wi-Fi analyzer has not asked the vendor service about yet (and marks it asked). */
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
            case 23:
                return obj != null && ((WifiAnalyzerActivity) this.owner).seenKeys.add((String) obj);
            default:
                throw new IllegalArgumentException("CacheEntry kind " + this.kind);
        }
    }
}
