/*
 * Pairs a timestamp with a list of entries, keeping the list exactly as passed.
 */
package unnamed;

import java.util.List;

public final class TimedEntries {

    public final long timestamp;
    public final List entries;

    public TimedEntries(long l, List list) {
        timestamp = l;
        entries = list;
    }
}
