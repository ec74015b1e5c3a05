/*
 * Abstract ViewGroup base whose constructor always passes a null Context.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class PlaceholderViewGroup extends ViewGroup {
    protected PlaceholderViewGroup() {
        super(null);
    }
}
