/*
 * Value wrapper around one list. Equality, hash and text output are all delegated to that list.
 */
package unnamed;

import java.util.List;

public final class UsageCache {

    public final List data;

    public UsageCache(List list) {
        data = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageCache)) {
            return false;
        } else {
            obj = (UsageCache) obj;
            // Equality compares list contents in order, as List.equals does, so data must not be
            // null.
            return data.equals(((UsageCache) (obj)).data);
        }
    }

    @Override
    public final int hashCode() {
        return data.hashCode();
    }

    @Override
    public final String toString() {
        // For example, a list [a, b] prints as UsageCache(data=[a, b]).
        return (new StringBuilder("UsageCache(data=")).append(data).append(')').toString();
    }
}
