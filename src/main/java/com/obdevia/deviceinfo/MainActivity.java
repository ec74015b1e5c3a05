package com.obdevia.deviceinfo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

import unnamed.ActionDispatcher;
import unnamed.ActionDispatcherKind;
import unnamed.AppAlertDialog;
import unnamed.AppDialog;
import unnamed.AppUtils;
import unnamed.AppUtilsHolder;
import unnamed.BackCallback;
import unnamed.BuildGroupsAsync;
import unnamed.ClassRefs;
import unnamed.CpuRefreshController;
import unnamed.DialogParams;
import unnamed.DispatchCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.ExecutorTask;
import unnamed.HostActivity;
import unnamed.InsetsListener;
import unnamed.LazyValue;
import unnamed.LazyViewModel;
import unnamed.ListenerRegistry;
import unnamed.MainActivityClickListener;
import unnamed.MainExecutors;
import unnamed.MainMenuCallback;
import unnamed.MainPagerAdapter;
import unnamed.MainThreadExecutor;
import unnamed.MaterialAlertDialog;
import unnamed.NightModeHelper;
import unnamed.Objects2;
import unnamed.PageChangeListener;
import unnamed.PreferenceManagerWrapper;
import unnamed.ResultLauncher;
import unnamed.ReviewTracker;
import unnamed.StatusViewModel;
import unnamed.UpdateDialogClickListener;
import unnamed.UpdateInfoHandler;
import unnamed.UpdateManager;
import unnamed.UpdateTask;
import unnamed.ViewInsetsCompat;
import unnamed.ViewTagStore;

/**
 * Main screen: applies the saved theme, sets up the tabbed pager and back handling, counts
 * launches for the review prompt and checks for app updates.
 */
public final class MainActivity extends HostActivity {
    /**
     * These statics are shared by the whole process and are overwritten each time onCreate reaches
     * the theme step.
     */
    public static int primaryColor;
    public static int onPrimaryColor;
    public static int overlayColor;
    public static boolean isDarkTheme;
    public static boolean useCelsius;

    public ViewPager2 viewPager;
    public SharedPreferences prefs;
    public AppAlertDialog updateDialog;

    // Lazy managers
    public final LazyValue appUpdateManagerLazy =
            new LazyValue(new ActionDispatcher(this, (byte) 8));

    // Activity result launcher
    public final ResultLauncher updateResultLauncher =
            (ResultLauncher) registerForActivityResult(new InsetsListener((byte) 22), new ActionDispatcherKind((byte) 2));

    // Play Core listener, registered in onCreate and removed in onDestroy
    public final ExecutorTask installStateListener =
            new ExecutorTask(this);

    // ViewModel for system status
    public final LazyViewModel viewModelLazy =
            new LazyViewModel(ClassRefs.of(StatusViewModel.class),
                    new MainActivityClickListener(this, (byte) 1),
                    new MainActivityClickListener(this, (byte) 0),
                    new MainActivityClickListener(this, (byte) 2));

    public final UpdateManager getAppUpdateManager() {
        return (UpdateManager) appUpdateManagerLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stop here if the app isn't ready to start
        AppUtils appUtils = AppUtilsHolder.instance;
        // Returning here skips all setup, so prefs, viewPager and the update listener stay unset
        // for this instance.
        if (!AppUtils.ensureReady(this)) return;

        //get prefs
        prefs = getSharedPreferences(PreferenceManagerWrapper.getPreferencesName(this), 0);
        String theme = prefs.getString("theme_pref", "theme_system_default");
        // An unrecognised theme value leaves isDarkTheme at whatever an earlier instance set.
        if (theme != null) {
            switch (theme) {
                case "theme_light":
                    NightModeHelper.setDefaultNightMode(1);
                    isDarkTheme = false;
                    break;
                case "theme_dark":
                    NightModeHelper.setDefaultNightMode(2);
                    isDarkTheme = true;
                    break;
                case "theme_system_default":
                    NightModeHelper.setDefaultNightMode(-1);
                    int nightModeFlags =
                            getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    // A night flag other than YES or NO, such as undefined, also leaves
                    // isDarkTheme unchanged.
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
        Integer androidPrimaryColor = BuildGroupsAsync.resolveColor(this, android.R.attr.colorPrimary);
        // Falls back to black when the attribute does not resolve to a color.
        primaryColor = androidPrimaryColor != null ? androidPrimaryColor : Color.BLACK;
        Integer androidOnPrimaryColor = BuildGroupsAsync.resolveColor(this, R.attr.colorOnPrimary);
        onPrimaryColor = androidOnPrimaryColor != null ? androidOnPrimaryColor : Color.BLACK;
        // isDarkTheme reflects the effective runtime theme
        overlayColor = isDarkTheme ? 0x10FFFFFF : 0x10000000;
        // A missing preference counts as Celsius; any other stored value means not Celsius.
        useCelsius = Objects2.areEqual(prefs.getString("temperature_unit_pref",
                "item_celsius"), "item_celsius");

        //status
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_main);
        View mainView = findViewById(R.id.cordMain);
        InsetsListener insetsListener = new InsetsListener((byte) 21);
        WeakHashMap viewRegistry = ViewTagStore.registry;
        ViewInsetsCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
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
        new CpuRefreshController(tabLayout, viewPager, new DispatchCallback(this, (byte) 19)).attach();

        //system status
        ((StatusViewModel) this.viewModelLazy.getValue()).refresh(false);

        // Only a fresh start counts, so recreation after rotation or other configuration changes
        // does not inflate the launch count.
        if (savedInstanceState == null) {
            // Count launches for the review prompt
            final LinkedHashSet reviewEntries = ReviewTracker.entries;
            SharedPreferences prefs = getSharedPreferences(
                    PreferenceManagerWrapper.getPreferencesName(this),
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The first-launch time is written once and never moved by later launches.
            if (!prefs.contains("review_first_launch_ms"))
                editor.putLong("review_first_launch_ms", System.currentTimeMillis());
            // A missing count reads as 0, so the first launch stores 1.
            editor.putInt("review_launch_count", prefs.getInt("review_launch_count", 0) + 1);
            editor.apply();
        }
        // The back callback starts disabled; the page change listener is given it along with the
        // activity.
        BackCallback backCallback = new BackCallback(this, (byte) 2, false);
        PageChangeListener pageChangeListener = new PageChangeListener(backCallback, this);
        ((ArrayList) viewPager.c.b).add(pageChangeListener);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        //menu
        MainMenuCallback menuCallback = new MainMenuCallback(this);
        this.menuHostHelper.addMenuProvider(menuCallback);

        // Register the Play Core listener
        UpdateManager updateManager = getAppUpdateManager();
        ExecutorTask listener = installStateListener;
        // Locks are taken manager first, then registry, the same order as in onDestroy; keep that
        // order in both places so the two paths cannot deadlock.
        synchronized (updateManager) {
            ListenerRegistry registry = updateManager.listenerRegistry;
            synchronized (registry) {
                registry.logger.log("registerListener");
                if (listener == null) {
                    throw new NullPointerException("Registered Play Core listener should not be null.");
                }
                registry.listeners.add(listener);
                // The receiver state is refreshed after every add or remove so it matches the
                // current listener set.
                registry.updateReceiver();
            }
        }

        // Ask if an update is available
        UpdateTask updateInfoTask = getAppUpdateManager().getAppUpdateInfo();
        UpdateInfoHandler updateInfoHandler = new UpdateInfoHandler(this, (byte) 1);
        DispatchCallback successCallback = new DispatchCallback(updateInfoHandler, (byte) 17);
        MainThreadExecutor mainThread = MainExecutors.MAIN_THREAD;
        // Both listeners run on the main thread, so they may touch views.
        updateInfoTask.addOnSuccessListener(mainThread, successCallback);
        // Only this first check has a failure listener; the check in onResume ignores failures.
        updateInfoTask.addOnFailureListener(mainThread, new InsetsListener((byte) 20));
    }

    // Check the update state again on every resume
    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh launch asks for update info twice.
        UpdateTask updateInfoTask = getAppUpdateManager().getAppUpdateInfo();
        UpdateInfoHandler updateInfoHandler = new UpdateInfoHandler(this, (byte) 0);
        DispatchCallback successCallback = new DispatchCallback(updateInfoHandler, (byte) 18);
        updateInfoTask.addOnSuccessListener(MainExecutors.MAIN_THREAD, successCallback);
    }

    @Override
    public final void onDestroy() {
        // Dismiss dialog to avoid window leak on configuration change
        AppDialog dialog = updateDialog;
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Unregister the Play Core listener
        UpdateManager updateManager = getAppUpdateManager();
        ExecutorTask listener = installStateListener;
        synchronized (updateManager) {
            ListenerRegistry registry = updateManager.listenerRegistry;
            synchronized (registry) {
                registry.logger.log("unregisterListener");
                if (listener == null) {
                    throw new NullPointerException("Unregistered Play Core listener should not be null.");
                }
                registry.listeners.remove(listener);
                registry.updateReceiver();
            }
        }
        // The listener is removed before the superclass teardown runs.
        super.onDestroy();
    }

    public final void showUpdateDialog() {
        // Don't create a dialog if the activity is finishing or already destroyed
        if (isFinishing() || isDestroyed()) return;
        // Guard: avoid showing a duplicate dialog if one is already visible
        Dialog dialog = updateDialog;
        if (dialog != null && dialog.isShowing()) return;
        View customView = getLayoutInflater().inflate(R.layout.update_dialog, null);

        final MaterialAlertDialog builder = new MaterialAlertDialog(this);
        DialogParams params = (DialogParams) builder.params;
        params.view = customView;
        // Back presses and taps outside do not close this dialog.
        params.cancelable = false;
        // Any earlier dialog that is no longer showing is simply replaced.
        updateDialog = builder.create();

        MaterialButton btnLater = customView.findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new UpdateDialogClickListener(this, (byte) 0));

        MaterialButton btnRestart = customView.findViewById(R.id.btnRestart);
        btnRestart.setOnClickListener(new UpdateDialogClickListener(this, (byte) 1));

        Dialog shownDialog = updateDialog;
        if (shownDialog != null) {
            shownDialog.show();
        }
    }
}
