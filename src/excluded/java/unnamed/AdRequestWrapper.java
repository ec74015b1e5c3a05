/*
 * Subclass that only passes its source object on to the z11$a constructor.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class AdRequestWrapper extends z11$a {
    public AdRequestWrapper(ads_mobile_sdk.z11 source) {
        super(source);
    }
}
