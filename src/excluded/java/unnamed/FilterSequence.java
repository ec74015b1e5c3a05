/*
 * Pairs a source CodecSequence with a filtered flag and a CodecSortKey, and each iterator() call
 * hands this whole instance to a new FilterIterator.
 */
package unnamed;

import java.util.Iterator;

public final class FilterSequence implements CodecSequence {
    public final CodecSequence source;
    public final boolean filtered;
    public final CodecSortKey comparator;

    public FilterSequence(CodecSequence source, boolean filtered, CodecSortKey comparator) {
        this.source = source;
        this.filtered = filtered;
        this.comparator = comparator;
    }

    @Override
    public final Iterator iterator() {
        return new FilterIterator(this);
    }
}
