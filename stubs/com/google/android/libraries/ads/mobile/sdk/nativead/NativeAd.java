package com.google.android.libraries.ads.mobile.sdk.nativead;

/** Stand-in for the ads SDK's native ad. The stand-in never loads one, so no instance exists. */
public interface NativeAd {
    void destroy();
}
