package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.obdevia.deviceinfo.R;

/**
 * Settings screen: inflates R.xml.settings, then attaches listeners to its preferences by key;
 * every lookup tolerates a missing key and skips it.
 */
public final class SettingsFragment extends PreferenceFragmentBase {
    public static final int DEFAULT_VALUE = 0;
    public Preference themeColorPref;

    @Override
    public final void onCreatePreferences(String rootKey) {
        // Inflation needs the preference manager created in onCreate; if it is missing, the method
        // stops here.
        PreferenceManagerWrapper fallbackPrefs = this.preferenceManager;
        if (fallbackPrefs == null) {
            Logger.throwIllegalState("This should be called after super.onCreate.");
            return;
        }
        Context context = this.requireContext();
        // While noCommit is set, defaults written during inflation gather in one editor instead of
        // being committed one by one; that editor is applied once and the flag is cleared below.
        fallbackPrefs.noCommit = true;
        PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, fallbackPrefs);
        XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
        PreferenceGroup root;
        try {
            root = inflater.inflate(parser);
        } finally {
            parser.close();
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) root;
        preferenceScreen.k(fallbackPrefs);
        SharedPreferences.Editor editor = fallbackPrefs.editor;
        if (editor != null) {
            editor.apply();
        }
        fallbackPrefs.noCommit = false;
        Preference target = preferenceScreen;
        // A non-null rootKey shows only the nested screen with that key, and that preference must
        // itself be a PreferenceScreen.
        if (rootKey != null) {
            target = preferenceScreen.y(rootKey);
            if (!(target instanceof PreferenceScreen)) {
                Logger.throwIllegalArgument(ReflectionUtils.concat3("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                return;
            }
        }

        PreferenceScreen newRoot = (PreferenceScreen) target;
        PreferenceManagerWrapper prefrenceManager = this.preferenceManager;
        PreferenceGroup prevRoot = prefrenceManager.preferenceScreen;
        // The old root is detached before being replaced. A rebuild message is queued only after
        // init and only if none is pending, so repeated swaps post a single message.
        if (newRoot != prevRoot) {
            if (prevRoot != null) {
                prevRoot.n();
            }

            prefrenceManager.preferenceScreen = newRoot;
            hasPreferences = true;
            if (initDone && !handler.hasMessages(1)) {
                handler.obtainMessage(1).sendToTarget();
            }
        }
        this.themeColorPref = findPreference("theme_color_pref");
        if (themeColorPref != null) {
            this.themeColorPref.f = new SettingsPreferenceListener(this, (byte) 0);
        }

        SwitchPreferenceCompat sw = (SwitchPreferenceCompat) findPreference("use_system_colors");
        if (sw != null) {
            boolean available = SystemColorSupport.isAvailable();
            // On a change, any pending adapter sync is removed and posted again, so the list
            // refreshes once rather than once per change.
            if (sw.w != available) {
                sw.w = available;
                PreferenceListAdapter adapter = sw.G;
                if (adapter != null) {
                    Handler adapterHandler = adapter.handler;
                    SyncRunnable syncRunnable = adapter.syncRunnable;
                    adapterHandler.removeCallbacks(syncRunnable);
                    adapterHandler.post(syncRunnable);
                }
            }
            Context appContext = ThemeManager.appContext;
            if (appContext == null) {
                Logger.throwStateError("ThemeManager used before init(context) or any Activity call \u2014 no Context available to fall back on");
                return;
            }
            // The stored choice comes from the app context's default shared preferences; when
            // unset, it defaults to whether system colors are available.
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(PreferenceManagerWrapper.getDefaultSharedPreferencesName(appContext), 0);
            sw.y(sharedPreferences.getBoolean("use_system_colors", SystemColorSupport.isAvailable()));
            sw.e = new SettingsPreferenceListener(this, (byte) 3);
        }

        Preference colorPref = this.themeColorPref;
        if (colorPref != null) {
            Context appContext = ThemeManager.appContext;
            if (appContext == null) {
                Logger.throwStateError("ThemeManager used before init(context) or any Activity call \u2014 no Context available to fall back on");
                return;
            }
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(PreferenceManagerWrapper.getDefaultSharedPreferencesName(appContext), 0);
            // The color choice only applies while system colors are not in use
            boolean enabled = !(sharedPreferences.getBoolean("use_system_colors", SystemColorSupport.isAvailable()) && SystemColorSupport.isAvailable());
            // Updated only when the computed flag differs from the current one.
            if (colorPref.p != enabled) {
                colorPref.p = enabled;
                colorPref.i(colorPref.w());
                colorPref.h();
            }
            colorPref.v(getString(ThemeManager.currentThemeColor().nameRes));
        }

        SwitchingCallback toggleListener;
        ListPreference themePref = (ListPreference) findPreference("theme_pref");
        if (themePref != null) {
            toggleListener = new SwitchingCallback((byte) 1);
            themePref.e = toggleListener;
        }

        ListPreference languagePref = (ListPreference) findPreference("language_pref");
        if (languagePref != null) {
            toggleListener = new SwitchingCallback((byte) 2);
            languagePref.e = toggleListener;
        }

        Preference versionPref = findPreference("app_version_pref");
        if (versionPref != null) {
            // The version text is a literal and does not follow the installed package.
            versionPref.v("3.4.4.7 (346)");
        }

        // The byte given to each SettingsPreferenceListener selects the action it runs, so each
        // code must stay paired with its key.
        Preference rateUs = findPreference("pref_rate_us");
        if (rateUs != null) {
            rateUs.f = new SettingsPreferenceListener(this, (byte) 4);
        }

        Preference pref_donate = findPreference("pref_donate");
        if (pref_donate != null) {
            pref_donate.f = new SettingsPreferenceListener(this, (byte) 5);
        }

        Preference pref_export = findPreference("pref_export_data");
        if (pref_export != null) {
            pref_export.f = new SettingsPreferenceListener(this, (byte) 6);
        }

        Preference privacyPolicyPref = findPreference("privacy_policy_pref");
        if (privacyPolicyPref != null) {
            privacyPolicyPref.f = new SettingsPreferenceListener(this, (byte) 7);
        }

        Preference clearDataPref = findPreference("pref_clear_data");
        if (clearDataPref != null) {
            clearDataPref.f = new SettingsPreferenceListener(this, (byte) 8);
        }

        Preference restorePremiumPref = findPreference("pref_restore_purchases");
        if (restorePremiumPref != null) {
            restorePremiumPref.f = new SettingsPreferenceListener(this, (byte) 1);
        }

        Preference privacyOptionsPref = findPreference("privacy_options_pref");
        // Privacy options are handled only while a context is available; otherwise the preference
        // keeps its inflated state and gets no click listener.
        Context ctx = getContext();
        if (ctx != null) {
            EUConsentManager consentManager = EUConsentManager.provider.forContext(ctx);
            if (privacyOptionsPref != null) {
                // Shown only while the consent privacy-options status is exactly 3.
                boolean visible = consentManager.consentInfo.privacyOptionsStatus() == 3;
                if (privacyOptionsPref.w != visible) {
                    privacyOptionsPref.w = visible;
                    PreferenceListAdapter adapter = privacyOptionsPref.G;
                    if (adapter != null) {
                        Handler adapterHandler = adapter.handler;
                        SyncRunnable syncRunnable = adapter.syncRunnable;
                        adapterHandler.removeCallbacks(syncRunnable);
                        adapterHandler.post(syncRunnable);
                    }
                }
            }

            if (privacyOptionsPref != null) {
                privacyOptionsPref.f = new SettingsPreferenceListener(this, consentManager);
            }
        }
    }

    @Override
    public final void onDisplayPreferenceDialog(DialogPreference preference) {
        // List preferences open ListChoiceDialogFragment, targeted back at this fragment; every
        // other dialog type goes to the base handling.
        if (preference instanceof ListPreference) {
            ListChoiceDialogFragment f = new ListChoiceDialogFragment();
            Bundle b = new Bundle(1);
            b.putString("key", preference.l);
            f.setArguments(b);
            f.setTargetFragment(this);
            f.show(this.getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
