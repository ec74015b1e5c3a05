/*
 * Adds no behaviour of its own and only hands the delegate to the inherited constructor.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class AdRequestBridge
        extends z11$a
{
    public AdRequestBridge(ads_mobile_sdk.z11 delegate)
    {
        super(delegate);
    }
}
