/*
 * Serves as both a preference-change listener and a window-insets listener, with the byte kind
 * choosing the behavior of each. For insets, every kind except 4 applies one inset mask as view
 * padding and consumes the insets. Kind 4 uses another mask and passes the insets on. For
 * preferences, kind 1 sets the night mode from a theme string, and every other kind sets the
 * application locales. The two callbacks share no state beyond kind.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;

// Универсальный класс для замены анонимных реализаций функциональных интерфейсов,
// который использует byte 'kind' для переключения между различной логикой.
public final class SwitchingCallback implements Preference.OnPreferenceChangeListener, OnApplyWindowInsetsListener {
    /**
     * Fixed at construction; both callbacks switch on it.
     */
    public final byte kind;

    /**
     * The same kind value drives both callbacks, so an instance built for one interface falls into
     * that value's branch of the other.
     */
    public SwitchingCallback(byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat snapshot) {
        // All cases except 4, including default, do the same thing: they apply mask 647 as padding
        // and return CONSUMED, so no child view sees these insets.
        switch (kind) {
            case 0: {
                // A null view throws here, before the insets are read.
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 3: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 4: {
                view.getClass();
                // Kind 4 uses mask 519 instead.
                Insets padding = snapshot.getInsets(519);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                // Returning the original snapshot rather than CONSUMED lets the insets reach child
                // views after this padding is applied.
                return snapshot;
            }
            case 7: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 12: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 14: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 15: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 16: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 17: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 18: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 19: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 20: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

	@Override
    public final boolean onPreferenceChange(Preference name, Object selectionArg) {
        // Only kind 1 handles theme; every other kind, with no case of its own, falls to the
        // locale branch.
        switch (kind) {
        case 1:
            // A null value throws here, outside the try below, so it escapes the callback instead
            // of being caught.
            selectionArg.getClass();
            // Light, dark and system default each pick their night mode. Any other string
            // leaves the mode unchanged.
            if (selectionArg.equals("theme_light")) {
               AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else if (selectionArg.equals("theme_dark")) {
               AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else if (selectionArg.equals("theme_system_default")) {
               AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            }
        break;
		default:
            selectionArg.getClass();
            try {
                LocaleListCompat locales;
                // "default" maps to an empty locale list, which AppCompat treats as following the
                // system locales. Anything else is read as language tags.
                if (selectionArg.equals("default")) {
                   locales = LocaleListCompat.getEmptyLocaleList();
                } else {
                   // A value that is not a String fails this cast. The exception is caught below,
                   // so the locale is left as it was.
                   locales = LocaleListCompat.forLanguageTags((String) selectionArg);
                }
                locales.getClass();
                AppCompatDelegate.setApplicationLocales(locales);
            } catch (Exception e) {
                e.printStackTrace();
            }
        break;
        }
        // Returning true accepts every change, so the preference stores the new value even for
        // unknown theme strings or failed locale updates.
        return true;
    }

}
