/*
 * Single-method contract for building an ad from an Android context, request and callback.
 */
package unnamed;

import android.content.Context;

public interface ContextualAdProvider {
    Object createAd(Context context, ads_mobile_sdk.ve request, ads_mobile_sdk.d3 callback);
}
