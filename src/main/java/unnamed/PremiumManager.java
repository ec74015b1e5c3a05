package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * The ad-free (premium) state: the "is_ad_free" flag that BillingManager stores when it has
 * processed a verified purchase (and clears when a full restore finds none).
 */
public final class PremiumManager {
    public final Context context;

    private PremiumManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PremiumManager getInstance(Context context) {
        return new PremiumManager(context);
    }

    public boolean isPremium() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_ad_free", false);
    }
}
