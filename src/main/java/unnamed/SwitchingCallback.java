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

    public SwitchingCallback(byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat snapshot) {
        // Every kind pads the view by the insets it reads. The kinds differ only in the inset mask
        // and in what is returned.
        switch (kind) {
            case 0: {
                view.getClass();
                // Kind 4 uses mask 519; every other kind uses 647.
                Insets e = snapshot.getInsets(647);
                // Throws NullPointerException if no insets come back for the mask.
                e.getClass();
                view.setPadding(e.left, e.top, e.right, e.bottom);
                // Returns CONSUMED rather than the snapshot that came in.
                return WindowInsetsCompat.CONSUMED;
            }
            case 3: {
                view.getClass();
                Insets padding = snapshot.getInsets(647);
                padding.getClass();
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 4: {
                view.getClass();
                Insets padding2 = snapshot.getInsets(519);
                padding2.getClass();
                view.setPadding(padding2.left, padding2.top, padding2.right, padding2.bottom);
                // Only kind 4 passes the snapshot on unchanged.
                return snapshot;
            }
            case 7: {
                view.getClass();
                Insets padding3 = snapshot.getInsets(647);
                padding3.getClass();
                view.setPadding(padding3.left, padding3.top, padding3.right, padding3.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 12: {
                view.getClass();
                Insets padding4 = snapshot.getInsets(647);
                padding4.getClass();
                view.setPadding(padding4.left, padding4.top, padding4.right, padding4.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 14: {
                view.getClass();
                Insets padding5 = snapshot.getInsets(647);
                padding5.getClass();
                view.setPadding(padding5.left, padding5.top, padding5.right, padding5.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 15: {
                view.getClass();
                Insets padding6 = snapshot.getInsets(647);
                padding6.getClass();
                view.setPadding(padding6.left, padding6.top, padding6.right, padding6.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 16: {
                view.getClass();
                Insets padding7 = snapshot.getInsets(647);
                padding7.getClass();
                view.setPadding(padding7.left, padding7.top, padding7.right, padding7.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 17: {
                view.getClass();
                Insets padding8 = snapshot.getInsets(647);
                padding8.getClass();
                view.setPadding(padding8.left, padding8.top, padding8.right, padding8.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 18: {
                view.getClass();
                Insets padding9 = snapshot.getInsets(647);
                padding9.getClass();
                view.setPadding(padding9.left, padding9.top, padding9.right, padding9.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 19: {
                view.getClass();
                Insets padding10 = snapshot.getInsets(647);
                padding10.getClass();
                view.setPadding(padding10.left, padding10.top, padding10.right, padding10.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 20: {
                view.getClass();
                Insets padding11 = snapshot.getInsets(647);
                padding11.getClass();
                view.setPadding(padding11.left, padding11.top, padding11.right, padding11.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                view.getClass();
                Insets padding12 = snapshot.getInsets(647);
                padding12.getClass();
                view.setPadding(padding12.left, padding12.top, padding12.right, padding12.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

	@Override
    public final boolean onPreferenceChange(Preference name, Object selectionArg) {
        // Kind 1 handles the theme setting. Every other kind treats the value as a locale tag
        // list.
        switch (kind) {
        case 1:
            // A null value throws NullPointerException here, before any comparison.
            selectionArg.getClass();
            // Light maps to night mode 1, dark to 2, and system default to -1. Any other string
            // leaves the mode unchanged.
            if (selectionArg.equals("theme_light")) {
               AppCompatDelegate.setDefaultNightMode(1);
            } else if (selectionArg.equals("theme_dark")) {
               AppCompatDelegate.setDefaultNightMode(2);
            } else if (selectionArg.equals("theme_system_default")) {
               AppCompatDelegate.setDefaultNightMode(-1);
            }
        break;
		default:
            selectionArg.getClass();
            try {
                LocaleListCompat font;
                // "default" selects the empty locale list. Any other value is cast to String and
                // parsed as tags.
                if (selectionArg.equals("default")) {
                   font = LocaleListCompat.getEmptyLocaleList();
                } else {
                   font = LocaleListCompat.forLanguageTags((String) selectionArg);
                }
                font.getClass();
                AppCompatDelegate.setApplicationLocales(font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        break;
        }
        return true;
    }

}
