/*
 * Builds the settings screen from R.xml.settings, looks up each known key, and gives each one
 * found a listener, visibility, state or summary. Every lookup is null-checked, so keys missing
 * from the XML are skipped. The system-color switch and the theme-color preference read the
 * default SharedPreferences of CommonUtils.appContext, which must be set before this runs. List
 * preferences open their dialog through onDisplayPreferenceDialog; every other type gets the
 * default handling.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.color.DynamicColors;
import com.obdevia.deviceinfo.R;

public final class SettingsFragment extends PreferenceFragmentCompat {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Kept as a field so the same preference can get a click listener first and later have its
     * enabled state and summary set.
     */
    public Preference themeColorPref;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        this.themeColorPref = findPreference("theme_color_pref");
        if (themeColorPref != null) {
            // Each key gets a SettingsPreferenceListener with this fragment and its own kind byte;
            // kind 0 goes to the theme-color preference.
            this.themeColorPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, (byte) 0));
        }

        SwitchPreferenceCompat sw = (SwitchPreferenceCompat) findPreference("use_system_colors");
        if (sw != null) {
            boolean available = DynamicColors.isDynamicColorAvailable();
            // The switch is hidden where dynamic color is unavailable, but it still receives its
            // stored state and a listener.
            sw.setVisible(available);
            Context appContext = CommonUtils.appContext;
            // Throws IllegalStateException when no app context has been stored, instead of reading
            // preferences without one.
            if (appContext == null) {
                throw new IllegalStateException("ThemeManager used before init(context) or any Activity call \u2014 no Context available to fall back on");
            }
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            // When the key was never written, the default is whether dynamic color is available,
            // so on such devices the switch starts checked.
            sw.setChecked(sharedPreferences.getBoolean("use_system_colors", DynamicColors.isDynamicColorAvailable()));
            sw.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, (byte) 3));
        }

        Preference colorPref = this.themeColorPref;
        if (colorPref != null) {
            Context appContext = CommonUtils.appContext;
            if (appContext == null) {
                throw new IllegalStateException("ThemeManager used before init(context) or any Activity call \u2014 no Context available to fall back on");
            }
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            // The color choice only applies while system colors are not in use
            boolean enabled = !(sharedPreferences.getBoolean("use_system_colors", DynamicColors.isDynamicColorAvailable()) && DynamicColors.isDynamicColorAvailable());
            // Example: a stored true on a device with dynamic color disables the preference, while
            // a stored true where dynamic color is unavailable leaves it enabled.
            colorPref.setEnabled(enabled);
            // The summary is the label resource of the theme returned by
            // CommonUtils.getCurrentTheme().
            colorPref.setSummary(getString(CommonUtils.getCurrentTheme().labelRes));
        }

        SwitchingCallback toggleListener;
        ListPreference themePref = (ListPreference) findPreference("theme_pref");
        if (themePref != null) {
            // The theme and language lists share SwitchingCallback, told apart by kinds 1 and 2,
            // and get no fragment reference.
            toggleListener = new SwitchingCallback((byte) 1);
            themePref.setOnPreferenceChangeListener(toggleListener);
        }

        ListPreference languagePref = (ListPreference) findPreference("language_pref");
        if (languagePref != null) {
            toggleListener = new SwitchingCallback((byte) 2);
            languagePref.setOnPreferenceChangeListener(toggleListener);
        }

        Preference versionPref = findPreference("app_version_pref");
        if (versionPref != null) {
            // The version summary is a fixed string, not read from package info at run time.
            versionPref.setSummary("3.4.4.7 (346)");
        }

        Preference rateUs = findPreference("pref_rate_us");
        if (rateUs != null) {
            rateUs.setOnPreferenceClickListener(new SettingsPreferenceListener(this, (byte) 4));
        }

        Preference pref_donate = findPreference("pref_donate");
        if (pref_donate != null) {
            pref_donate.setOnPreferenceClickListener(new SettingsPreferenceListener(this, (byte) 5));
        }

        Preference pref_export = findPreference("pref_export_data");
        if (pref_export != null) {
            pref_export.setOnPreferenceClickListener(new SettingsPreferenceListener(this, (byte) 6));
        }

        Preference privacyPolicyPref = findPreference("privacy_policy_pref");
        if (privacyPolicyPref != null) {
            privacyPolicyPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, (byte) 7));
        }

        Preference clearDataPref = findPreference("pref_clear_data");
        if (clearDataPref != null) {
            clearDataPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, (byte) 8));
        }

        Preference restorePremiumPref = findPreference("pref_restore_purchases");
        if (restorePremiumPref != null) {
            // Restore-purchases uses kind 1, so the kind bytes do not follow the order of the
            // keys.
            restorePremiumPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, (byte) 1));
        }

        Preference privacyOptionsPref = findPreference("privacy_options_pref");
        // Without an attached context, both the visibility update and the listener for privacy
        // options are skipped.
        Context ctx = getContext();
        if (ctx != null) {
            AdConsentManager consentManager = AdConsentManager.getInstance(ctx);
            if (privacyOptionsPref != null) {
                // Shown only while the consent SDK says privacy options are required.
                privacyOptionsPref.setVisible(consentManager.isPrivacyOptionsRequired());
            }

            if (privacyOptionsPref != null) {
                privacyOptionsPref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, (byte) 2));
            }
        }
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof ListPreference) {
            // Builds a ListPreferenceDialogFragmentCompat for this preference's key, targeted at
            // this fragment with request code 0, and shows it on the parent fragment manager under
            // the preference dialog tag.
            ListPreferenceDialogFragmentCompat f = ListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
            f.setTargetFragment(this, 0);
            f.show(this.getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        } else {
            // Other preference types keep the default dialog behavior.
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
