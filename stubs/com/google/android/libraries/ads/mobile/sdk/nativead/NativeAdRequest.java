package com.google.android.libraries.ads.mobile.sdk.nativead;

/** Stand-in for the ads SDK's native ad request (the ad unit id). */
public final class NativeAdRequest {
    public final String adUnitId;

    public NativeAdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
