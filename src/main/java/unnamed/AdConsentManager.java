package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The app's consent helper over the consent SDK: gathers consent at start, holds the consent
 * information (whether ads may be requested) and tells whether the privacy-options entry is needed.
 */
public final class AdConsentManager {
    private static AdConsentManager instance;
    public final ConsentInformation consentInformation;

    private AdConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized AdConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Updates the consent information and shows the consent form when one is required. */
    public void gatherConsent(Activity activity, ConsentForm.OnConsentFormDismissedListener onDone) {
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onDone),
                onDone::onConsentFormDismissed);
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onDone) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onDone);
    }
}
