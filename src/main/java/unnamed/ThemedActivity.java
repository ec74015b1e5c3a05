/*
 * Base activity that applies the app theme before creation and recreates itself when the theme
 * choice changes. onCreate records a theme key, either SYSTEM for dynamic colours or the current
 * theme's enum name. onResume recomputes that key and calls recreate on any difference, so a
 * change made on another screen takes effect on return. Both methods need CommonUtils.appContext
 * and throw without it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.google.android.material.color.DynamicColors;

public abstract class ThemedActivity extends AppCompatActivity {
    public String currentTheme;

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The theme is applied before super.onCreate so it is in place when the activity's views
        // are built.
        CommonUtils.applyThemeToActivity(this);
        Context context = CommonUtils.appContext;
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.getClass();
            // The preference defaults to whether dynamic colours exist; when it is on but they are
            // unavailable, the key falls back to the theme's name rather than SYSTEM.
            currentTheme = prefs.getBoolean("use_system_colors", DynamicColors.isDynamicColorAvailable())? (DynamicColors.isDynamicColorAvailable() ? "SYSTEM" : CommonUtils.getCurrentTheme().name()) : CommonUtils.getCurrentTheme().name();
            super.onCreate(savedInstanceState);
        } else {
            throw new IllegalStateException("ThemeManager used before init(context) or any Activity call — no Context available to fall back on");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        String previousTheme = currentTheme;
        Context context = CommonUtils.appContext;
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.getClass();
            String theme = prefs.getBoolean("use_system_colors", DynamicColors.isDynamicColorAvailable())? (DynamicColors.isDynamicColorAvailable() ? "SYSTEM" : CommonUtils.getCurrentTheme().name()) : CommonUtils.getCurrentTheme().name();
            // Objects.equals compares the keys by value; recreate runs onCreate again, which
            // stores the new key.
            if (!java.util.Objects.equals(previousTheme, theme)) {
                this.recreate();
            }
        } else {
            throw new IllegalStateException("ThemeManager used before init(context) or any Activity call — no Context available to fall back on");
        }

    }

    /** The screens' toolbar helpers (three names in the callers): the toolbar becomes the action bar. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
