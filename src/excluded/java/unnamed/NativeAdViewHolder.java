/*
 * Holds the views of one list row for a native ad: the card view is looked up once at
 * construction, while adHolder and nativeAdView stay null until callers set them.
 */
package unnamed;

import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.obdevia.deviceinfo.R;

public final class NativeAdViewHolder extends n02 {
    public final MaterialCardView cardView;
    public ads_mobile_sdk.y42 adHolder;
    public NativeAdView nativeAdView;

    public NativeAdViewHolder(View view) {
        super(view);
        View cardViewAd = view.findViewById(R.id.cardviewAd);
        // Throws ClassCastException if the cardviewAd view is not a MaterialCardView.
        this.cardView = (MaterialCardView) cardViewAd;
    }
}
