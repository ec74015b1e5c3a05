/*
 * Subclass of z11$a that only passes its owner to the superclass.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class SavedStateAdapter extends z11$a {
    public SavedStateAdapter(ads_mobile_sdk.z11 owner) {
        super(owner);
    }
}
