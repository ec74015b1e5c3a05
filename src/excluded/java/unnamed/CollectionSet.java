/*
 * Presents a wrapped collection as a Set by reusing CollectionWrapper's behavior.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class CollectionSet extends ads_mobile_sdk.CollectionWrapper implements Set {
    public CollectionSet(Collection collection) {
        super(collection);
    }
}
