/*
 * Sets up the app's main screen. onCreate applies the saved theme and temperature unit, caches
 * theme colors in static fields, and builds a tabbed ViewPager2. It also counts launches, wires
 * back and menu handling, and starts a Play in-app update check. One lazily created
 * AppUpdateManager is shared by onCreate, onResume and onDestroy, which register, query and
 * unregister the same install-state listener. showUpdateDialog keeps its dialog in updateDialog so
 * onDestroy can dismiss it.
 */
package com.obdevia.deviceinfo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.BackCallback;
import unnamed.MainActivityClickListener;
import unnamed.MainMenuCallback;
import unnamed.MainPagerAdapter;
import unnamed.PageChangeListener;
import unnamed.StatusViewModel;
import unnamed.SwitchingCallback;
import unnamed.UpdateInfoHandler;
import unnamed.UpdateStateListener;

public final class MainActivity extends AppCompatActivity {
    /**
     * Static, so these are rewritten by each onCreate that passes the readiness check and are
     * shared by all instances; until then they hold Java defaults (0 and false).
     */
    public static int primaryColor;
    public static int onPrimaryColor;
    public static int overlayColor;
    public static boolean isDarkTheme;
    /**
     * True when the temperature preference is missing or equals "item_celsius"; any other stored
     * value gives false.
     */
    public static boolean useCelsius;

    public ViewPager2 viewPager;
    public SharedPreferences prefs;
    /**
     * Holds the last dialog built by showUpdateDialog and is never cleared, so checks use
     * isShowing as well as null.
     */
    public AlertDialog updateDialog;

    // Lazy managers
    public AppUpdateManager appUpdateManager;

    // Activity result launcher
    public final ActivityResultLauncher<IntentSenderRequest> updateResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> { });

    // Play Core listener, registered in onCreate and removed in onDestroy
    public final UpdateStateListener installStateListener =
            new UpdateStateListener(this);

    /**
     * Builds the manager on first call and reuses it, so registration in onCreate and removal in
     * onDestroy act on the same instance.
     */
    public final AppUpdateManager getAppUpdateManager() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        return appUpdateManager;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stop here if the app isn't ready to start
        // Returning here skips all setup, so prefs, viewPager and the update listener stay unset
        // for this instance.
        if (!AppUtils.ensureReady(this)) return;

        //get prefs
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored value picks an AppCompat night mode, matching its case label: 1 for light, 2
        // for dark, -1 to follow the system. An unrecognized value changes neither the mode nor
        // isDarkTheme.
        String theme = prefs.getString("theme_pref", "theme_system_default");
        if (theme != null) {
            switch (theme) {
                case "theme_light":
                    AppCompatDelegate.setDefaultNightMode(1);
                    isDarkTheme = false;
                    break;
                case "theme_dark":
                    AppCompatDelegate.setDefaultNightMode(2);
                    isDarkTheme = true;
                    break;
                case "theme_system_default":
                    AppCompatDelegate.setDefaultNightMode(-1);
                    int nightModeFlags =
                            getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    // If the configuration reports neither yes nor no, isDarkTheme keeps the value
                    // an earlier instance left, or false on a first run.
                    switch (nightModeFlags) {
                        case Configuration.UI_MODE_NIGHT_YES:
                            isDarkTheme = true;
                            break;
                        case Configuration.UI_MODE_NIGHT_NO:
                            isDarkTheme = false;
                            break;
                    }
                    break;
            }
        }
        // getColorOrNull yields null when the attribute does not resolve in the current theme, and
        // each color then falls back to black.
        Integer androidPrimaryColor = MaterialColors.getColorOrNull(this, android.R.attr.colorPrimary);
        primaryColor = androidPrimaryColor != null ? androidPrimaryColor : Color.BLACK;
        Integer androidOnPrimaryColor = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimary);
        onPrimaryColor = androidOnPrimaryColor != null ? androidOnPrimaryColor : Color.BLACK;
        // isDarkTheme reflects the effective runtime theme
        overlayColor = isDarkTheme ? 0x10FFFFFF : 0x10000000;
        useCelsius = Objects.equals(prefs.getString("temperature_unit_pref",
                "item_celsius"), "item_celsius");

        //status
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        View mainView = findViewById(R.id.cordMain);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new SwitchingCallback((byte) 21));
        //toolbar
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
        //viewpager
        this.viewPager = findViewById(R.id.viewPager);
        MainPagerAdapter mainPageAdapter = new MainPagerAdapter(this, (byte) 1);
        viewPager.setAdapter(mainPageAdapter);
        // Keep two pages on each side alive while paging
        viewPager.setOffscreenPageLimit(2);

        //tabLayout
        final TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Tab labels come from the adapter's page titles; attach must run after setAdapter,
        // because the mediator needs the adapter to create the tabs.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(mainPageAdapter.getPageTitle(position))).attach();

        //system status
        new ViewModelProvider(this).get(StatusViewModel.class).refresh(false);

        // savedInstanceState is null only on a fresh start, so recreations such as rotation are
        // not counted. The first-launch time is written once and never overwritten, and the count
        // starts from 0.
        if (savedInstanceState == null) {
            // Count launches for the review prompt
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            if (!prefs.contains("review_first_launch_ms"))
                editor.putLong("review_first_launch_ms", System.currentTimeMillis());
            editor.putInt("review_launch_count", prefs.getInt("review_launch_count", 0) + 1);
            editor.apply();
        }
        // The same back callback goes to both the page-change listener and the dispatcher, so page
        // changes can reach the object that handles back presses; the dispatcher ties it to this
        // activity's lifecycle.
        BackCallback backCallback = new BackCallback(this, (byte) 2, false);
        PageChangeListener pageChangeListener = new PageChangeListener(backCallback, this);
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        //menu
        MainMenuCallback menuCallback = new MainMenuCallback(this);
        addMenuProvider(menuCallback);

        // Register the Play Core listener
        getAppUpdateManager().registerListener(installStateListener);

        // Ask if an update is available
        Task<AppUpdateInfo> updateInfoTask = getAppUpdateManager().getAppUpdateInfo();
        // Both listeners are scoped to this activity, so the task stops calling them once the
        // activity stops; a failed check is only logged.
        updateInfoTask.addOnSuccessListener(this, new UpdateInfoHandler(this, (byte) 1));
        updateInfoTask.addOnFailureListener(this, e -> Log.w("MainActivity", "update check failed", e));
    }

    // Check the update state again on every resume
    @Override
    public final void onResume() {
        super.onResume();
        // This query reacts only to success and passes the handler a different mode byte than
        // onCreate.
        Task<AppUpdateInfo> updateInfoTask = getAppUpdateManager().getAppUpdateInfo();
        updateInfoTask.addOnSuccessListener(this, new UpdateInfoHandler(this, (byte) 0));
    }

    @Override
    public final void onDestroy() {
        // Dismiss dialog to avoid window leak on configuration change
        AlertDialog dialog = updateDialog;
        // Dismissal comes before super.onDestroy so the dialog window goes away while the activity
        // window still exists.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Unregister the Play Core listener
        if (appUpdateManager != null) {
            // Reads the field instead of calling getAppUpdateManager, so no manager is created
            // just to unregister when onCreate returned early.
            appUpdateManager.unregisterListener(installStateListener);
        }
        super.onDestroy();
    }

    public final void showUpdateDialog() {
        // Don't create a dialog if the activity is finishing or already destroyed
        if (isFinishing() || isDestroyed()) return;
        // Guard: avoid showing a duplicate dialog if one is already visible
        Dialog dialog = updateDialog;
        // While a dialog is visible, repeated calls return here, so at most one update dialog
        // shows at a time.
        if (dialog != null && dialog.isShowing()) return;
        View customView = getLayoutInflater().inflate(R.layout.update_dialog, null);

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setView(customView);
        // Non-cancelable, so back presses and outside touches leave it open; only the two buttons
        // are wired to act.
        builder.setCancelable(false);
        // Assigned before the buttons are wired, so listeners built with this activity can reach
        // the new dialog through the public updateDialog field.
        updateDialog = builder.create();

        MaterialButton btnLater = customView.findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new MainActivityClickListener(this, (byte) 0));

        MaterialButton btnRestart = customView.findViewById(R.id.btnRestart);
        btnRestart.setOnClickListener(new MainActivityClickListener(this, (byte) 1));

        Dialog shownDialog = updateDialog;
        if (shownDialog != null) {
            shownDialog.show();
        }
    }
}
