/*
 * Holds its own copy of a key-to-value map and gives it equality, hashing and text output in which
 * Object[] values count by their elements, not by identity. Both constructors copy entries into a
 * fresh HashMap, so the source map's later changes never show here. The static block builds one
 * shared empty instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DataMap {

    /**
     * Shared instance with no entries, passed once through CommonUtils.serializeData before being
     * stored here.
     */
    public static final DataMap EMPTY;
    public final HashMap values;

    static {
        final LinkedHashMap map = new LinkedHashMap<String, Object>();
        final DataMap data = new DataMap(map);
        CommonUtils.serializeData(data);
        EMPTY = data;
    }

    public DataMap(final LinkedHashMap map) {
        this.values = new HashMap(map);
    }

    public DataMap(final DataMap other) {
        Objects.requireNonNull(other);
        this.values = new HashMap(other.values);
    }

    public final boolean hasStringValue(final String key) {
        final Object obj = this.values.get(key);
        // Gives false for an absent key or a null value; true for a String value.
        return obj != null && String.class.isAssignableFrom(obj.getClass());
    }

    @Override
    public final boolean equals(Object other) {
        final DataMap map = this;
        if (this == other) {
            return true;
        }
        if (other == null || !DataMap.class.equals(other.getClass())) {
            return false;
        }
        final DataMap map2 = (DataMap) other;
        final HashMap values = map2.values;
        final HashMap values2 = map.values;
        final Set s = values2.keySet();
        // Key sets must match before any value is checked, so a map with an extra key is never
        // equal even if shared keys agree.
        if (ResultUtils.equals(s, values.keySet())) {
            for (final String s2 : (Set<String>) s) {
                final Object value = values2.get(s2);
                final Object value2 = values.get(s2);
                final boolean same;
                if (value != null && value2 != null) {
                    // Arrays go through ArrayUtils.arraysEqual because Object[].equals is
                    // identity; a null on one side equals only a null on the other.
                    if (value instanceof Object[] && value2 instanceof Object[]) {
                        same = ArrayUtils.arraysEqual((Object[]) value, (Object[]) value2);
                    }
                    else {
                        same = value.equals(value2);
                    }
                }
                else {
                    same = value == value2;
                }
                if (same) {
                    continue;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final HashMap values = this.values;
        final Iterator iterator = values.entrySet().iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            final Object value = entry.getValue();
            if (value instanceof Object[]) {
                // An array entry mixes the key hash with Arrays.deepHashCode, so arrays with equal
                // elements hash alike. Other entries use Map.Entry's key-hash XOR value-hash, and
                // summing makes order irrelevant.
                n += (Objects.hashCode(entry.getKey()) ^ Arrays.deepHashCode((Object[]) value));
            }
            else {
                n += entry.hashCode();
            }
        }
        // One entry hashing to 5 gives 155; an empty map gives 0.
        return n * 31;
    }

    @Override
    public final String toString() {
        // Wraps the joined entries as "Data {" … "}".
        return StringUtils.concat(new StringBuilder("Data {"),
                CollectionUtils.joinToString((Iterable) values.entrySet(), null, null, null, 0, new ApplicationFlagCheck((byte) 16), 31), "}");
    }
}
