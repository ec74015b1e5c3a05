/*
 * Two-argument predicate on WifiNetworkInfo pairs: kind 1 asks whether both share a BSSID, any
 * other kind whether they are equal as objects.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class DispatchingBiFunction implements Function2 {
    public final byte kind;

    public DispatchingBiFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                WifiNetworkInfo first = (WifiNetworkInfo) obj;
                WifiNetworkInfo second = (WifiNetworkInfo) obj2;
                // The getClass calls reject null arguments with NullPointerException;
                // Objects.equals then tolerates null bssid values.
                first.getClass();
                second.getClass();
                return Boolean.valueOf(Objects.equals(first.bssid, second.bssid));
            default:
                WifiNetworkInfo third = (WifiNetworkInfo) obj;
                WifiNetworkInfo fourth = (WifiNetworkInfo) obj2;
                third.getClass();
                fourth.getClass();
                return Boolean.valueOf(third.equals(fourth));
        }
    }
}
