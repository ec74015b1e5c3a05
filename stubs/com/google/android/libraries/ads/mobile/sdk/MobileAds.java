package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

/** Stand-in for the ads SDK entry point: there is no ads SDK here, so it never initialises. */
public final class MobileAds {
    private MobileAds() {
    }

    public static boolean isInitialized(Context context) {
        return false;
    }
}
