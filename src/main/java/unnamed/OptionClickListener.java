/*
 * Saves a theme choice and applies it. A tap writes the option's enum name to default shared
 * preferences under theme_name, closes the picker dialog, then recreates the host fragment's
 * activity so the screen is rebuilt in the new theme.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.preference.PreferenceManager;

/** Theme picker item: stores the chosen colour theme, closes the picker and recreates the screen. */
public final class OptionClickListener implements View.OnClickListener {
    public final ThemeOption option;
    public final Dialog dialog;
    public final SettingsFragment host;
    public final byte kind;

    public OptionClickListener(ThemeOption option, Dialog dialog, SettingsFragment host, byte kind) {
        this.option = option;
        this.dialog = dialog;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(v.getContext()).edit()
                .putString("theme_name", option.name()).apply();
        dialog.dismiss();
        // A fragment no longer attached to an activity has nothing to recreate; the choice is
        // still saved.
        if (host.getActivity() != null) {
            host.getActivity().recreate();
        }
    }
}
