/*
 * Base list that calls MutableList with false and declares RandomAccess.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractImmutableList extends MutableList implements RandomAccess, ListMarker {
    protected AbstractImmutableList() {
        super(false);
    }
}
