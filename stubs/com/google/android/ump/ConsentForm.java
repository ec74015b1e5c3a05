package com.google.android.ump;

/** Stand-in for the consent SDK's form callbacks. */
public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private ConsentForm() {
    }
}
