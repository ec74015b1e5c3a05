/*
 * A two-argument function object whose behaviour is chosen by opType, with a captured payload.
 * Kind 0 takes a LanDevice and, if its MAC address is a key in the payload map, returns a copy
 * carrying the mapped name; otherwise it returns the device unchanged. Kind 2 counts how often
 * each string key is seen in a UsageCounter map. Every other kind throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.obdevia.deviceinfo.tools.ScreenTimeActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class BinaryStringOp implements Function2 {
    public final byte opType;
    public final Object payload;

    public BinaryStringOp(Object payload, byte opType) {
        this.opType = opType;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (opType) {
            case 0:
                // The first argument is not used by kind 0. A device with no MAC address, or with
                // no entry in the map, is returned as it is.
                Map phoneLib = (Map) payload;
                String str8 = (String) firstArg;
                LanDevice lanDevice4 = (LanDevice) secondArg;
                String originalMac = lanDevice4.mac;
                if (originalMac != null) {
                    String name = (String) phoneLib.get(originalMac);
                    if (name != null) {
                        // Only the name argument comes from the lookup. The rest are passed
                        // exactly as written.
                        lanDevice4 = LanDevice.copy(lanDevice4, null, null, null, null, null, false, null, null, false, null, null, name, 32767);
                    }
                }
                return lanDevice4;
            case 2:
                LinkedHashMap map = (LinkedHashMap) payload;
                String query = (String) firstArg;
                long hours = ((Long) secondArg).longValue();
                int period = ScreenTimeActivity.DEFAULT_PERIOD;
                // Fails fast with a NullPointerException on a null key, before the map is touched.
                query.getClass();
                UsageCounter counter = (UsageCounter) map.get(query);
                // The first call for a key creates its counter and the increment below makes it 1.
                // For example, a key seen three times ends with a count of 3.
                if (counter == null) {
                    counter = new UsageCounter();
                    map.put(query, counter);
                }
                counter.count++;
                return Unit.INSTANCE;
            default:
                // Kind 1 falls through to here as well.
                throw new IllegalArgumentException("BinaryStringOp kind " + opType);
        }
    }
}
