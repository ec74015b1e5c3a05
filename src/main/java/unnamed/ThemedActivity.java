package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public abstract class ThemedActivity extends DeviceId {
    public String currentTheme;

    @Override
    public void onCreate(Bundle savedInstanceState){
        ThemeManager.applyThemeToActivity(this);
        Context context = ThemeManager.appContext;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.defaultName(context), 0);
            prefs.getClass();
            currentTheme = prefs.getBoolean("use_system_colors", SystemColorSupport.isAvailable())? (SystemColorSupport.isAvailable() ? "SYSTEM" : ThemeManager.getCurrentTheme().name()) : ThemeManager.getCurrentTheme().name();
            super.onCreate(savedInstanceState);
        } else {
            Logger.reportIllegalState("ThemeManager used before init(context) or any Activity call — no Context available to fall back on");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        String previousTheme = currentTheme;
        Context context = ThemeManager.appContext;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.defaultName(context), 0);
            prefs.getClass();
            String theme = prefs.getBoolean("use_system_colors", SystemColorSupport.isAvailable())? (SystemColorSupport.isAvailable() ? "SYSTEM" : ThemeManager.getCurrentTheme().name()) : ThemeManager.getCurrentTheme().name();
            if (!ResultUtils.areEqual(previousTheme, theme)) {
                this.recreate();
            }
        } else {
            Logger.reportIllegalState("ThemeManager used before init(context) or any Activity call — no Context available to fall back on");
        }

    }
}
