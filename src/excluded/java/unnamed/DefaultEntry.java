/*
 * Concrete entry type that only passes its source on to BaseEntry.
 */
package unnamed;

public final class DefaultEntry extends BaseEntry {
    public DefaultEntry(EntrySource source) {
        super(source);
    }
}
