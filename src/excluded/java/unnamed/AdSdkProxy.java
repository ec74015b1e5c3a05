/*
 * Subclass of z11$a that hands the given parent z11 straight to the superclass constructor.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class AdSdkProxy extends z11$a {

    public AdSdkProxy(ads_mobile_sdk.z11 parent) {
        super(parent);
    }
}
