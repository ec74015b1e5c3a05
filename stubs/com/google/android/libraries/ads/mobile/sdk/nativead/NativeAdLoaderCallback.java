package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/** Stand-in for the ads SDK's native ad load callback. */
public interface NativeAdLoaderCallback {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdFailedToLoad(LoadAdError error);
}
