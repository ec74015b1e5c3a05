/*
 * Drives the app's top-level screens under Robolectric: the launcher entry through the splash into
 * the main screen, the theme taken from saved preferences and from the settings screen, the back
 * key on the tab pager, the rate, About and Donate actions, the in-app update dialog and a
 * restored purchase. Most tests call DeviceInfo.load and set SplashActivity.isLoaded before
 * building an activity, then drain the main looper with idle so posted work has run before
 * asserting. Some state outlives a test: AppCompatDelegate's default night mode and the billing
 * test purchases are static, so restoreDefaultNightMode runs after every test and the purchase
 * list is emptied in a finally block.
 */
package com.obdevia.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.obdevia.deviceinfo.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.DeviceInfo;
import unnamed.PremiumManager;
import unnamed.SettingsFragment;
import unnamed.ThemeOption;

/**
 * Program start (issue 2): splash -> main screen, saved theme, back to the first tab; settings,
 * About, Donate and the update dialog (issue 12).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * Builds a fully set-up MainActivity with the device data loaded and the splash flag already
     * set, then drains the main looper; tests that need a plain main screen use this instead of
     * going through the splash.
     */
    private MainActivity startMain() {
        DeviceInfo.load(RuntimeEnvironment.getApplication());
        SplashActivity.isLoaded = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherLoadsDataThenOpensMainScreenWithToolbarAndTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the flag first means the assertion further down shows that the splash itself
        // set it, not an earlier test.
        SplashActivity.isLoaded = false;
        // The manifest's launcher intent for this package must resolve to the splash screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Polls up to 200 times, 50 ms apart (about 10 s of real time), because the splash's
        // loading may finish off the main thread; each round drains the looper and then checks
        // whether a next activity was started.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        assertTrue(SplashActivity.isLoaded);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The device data is in the holder: the RAM total is what ActivityManager reports.
        android.app.ActivityManager.MemoryInfo mem = new android.app.ActivityManager.MemoryInfo();
        ((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).getMemoryInfo(mem);
        // MemoryInfo.totalMem is in bytes and the holder stores mebibytes, e.g. 4294967296 /
        // 1048576 = 4096.0; the 0.01 tolerance absorbs floating-point rounding.
        assertEquals(mem.totalMem / (1024.0 * 1024.0), DeviceInfo.totalRamMb, 0.01);

        // The main screen is built from the very intent the splash started, so whatever that
        // intent carries reaches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.app_name), main.getSupportActionBar().getTitle().toString());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Twelve tabs: index 0 is the dashboard and index 11, the last, is the tests tab.
        assertEquals(12, tabs.getTabCount());
        assertEquals(app.getString(R.string.dashboard), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.tests), tabs.getTabAt(11).getText().toString());
    }

    /**
     * A night-mode change recreates every live AppCompat screen (also those other tests left
     * behind) on the main looper; the theme tests check the mode without running that queue, and
     * the default mode is restored for the next test (the queue is dropped between tests).
     */
    @After
    public void restoreDefaultNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void rateOpensTheStoreTheAppCameFromOrSaysNoStoreCanOpenIt() {
        MainActivity main = startMain();
        PackageManager pm = main.getPackageManager();
        // The install source is set to a store package and a resolver is registered for that
        // store's product-detail link, so the rate action finds a handler and the started intent
        // must carry exactly that URI.
        shadowOf(pm).setInstallSourceInfo(main.getPackageName(), "com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps");
        Intent samsung = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.obdevia.deviceinfo"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.sec.android.app.samsungapps";
        store.activityInfo.name = "ProductDetail";
        shadowOf(pm).addResolveInfoForIntent(samsung, store);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_rate));
        assertEquals(samsung.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());

        // From the Play Store, on a device without it: nothing opens the link.
        shadowOf(pm).setInstallSourceInfo(main.getPackageName(), "com.android.vending", "com.android.vending");
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_rate));
        // With the new install source no resolver is registered for its link, so nothing is
        // started and a toast with play_store_not_found is shown instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.play_store_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedDarkThemeIsApplied() {
        // commit writes synchronously, so the theme value is stored before the activity reads it
        // in onCreate.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("theme_pref", "theme_dark").commit();
        DeviceInfo.load(RuntimeEnvironment.getApplication());
        SplashActivity.isLoaded = true;
        // Only create is run and the looper is not drained: the night mode is checked as onCreate
        // left it, without processing the recreation that a mode change queues.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(MainActivity.isDarkTheme);
    }

    @Test
    public void backOnLaterTabReturnsToFirst() {
        MainActivity activity = startMain();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // Jumps to tab index 3 without smooth scrolling so the current item changes at once.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The back press is consumed by the pager: it returns to tab 0 and the activity does not
        // finish.
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void darkThemeChosenInSettingsSwitchesToNightMode() {
        DeviceInfo.load(RuntimeEnvironment.getApplication());
        SplashActivity.isLoaded = true;
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        ListPreference theme = fragment.findPreference("theme_pref");
        // callChangeListener runs the fragment's listener as a user choice would and must accept
        // the value; setValue then stores it, which is what the shared-preferences check reads.
        assertTrue(theme.callChangeListener("theme_dark"));
        theme.setValue("theme_dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("theme_dark", PreferenceManager.getDefaultSharedPreferences(activity).getString("theme_pref", null));
    }

    @Test
    public void colourPickerStoresThemeAndNewScreenUsesIt() {
        DeviceInfo.load(RuntimeEnvironment.getApplication());
        SplashActivity.isLoaded = true;
        // use_system_colors is stored as false before the settings screen is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("use_system_colors", false).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        Preference colour = fragment.findPreference("theme_color_pref");
        colour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.GridLayout grid = picker.findViewById(R.id.theme_grid);
        // The first swatch in the picker grid is expected to store ThemeOption.DEFAULT's name
        // under theme_name.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeOption.DEFAULT.name(), PreferenceManager.getDefaultSharedPreferences(activity).getString("theme_name", null));
        // A screen built after the choice must read the stored name into its currentTheme field.
        DonateActivity next = Robolectric.buildActivity(DonateActivity.class).setup().get();
        assertEquals(ThemeOption.DEFAULT.name(), next.currentTheme);
    }

    @Test
    public void aboutButtonOpensItsLink() {
        DeviceInfo.load(RuntimeEnvironment.getApplication());
        SplashActivity.isLoaded = true;
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The web button must start an ACTION_VIEW intent whose data is the app's site address.
        about.findViewById(R.id.btnWeb).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.deviceinfo.app/", opened.getDataString());
    }

    @Test
    public void donateListsProductsAndPurchaseLeavesAppUnpaid() {
        DeviceInfo.load(RuntimeEnvironment.getApplication());
        SplashActivity.isLoaded = true;
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The Donate screen's first product row is filled from the billing client used in tests:
        // the name Coffee and the price $0.99.
        assertEquals("Coffee", donate.holder.coffeeText.getText().toString());
        assertEquals("$0.99", donate.holder.coffeeButton.getText().toString());
        donate.holder.coffeeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking buy runs the purchase flow, yet PremiumManager still reports not premium
        // afterwards.
        assertFalse(PremiumManager.getInstance(donate).isPremium());
    }

    @Test
    public void restartInUpdateDialogCompletesTheDownloadedUpdate() {
        DeviceInfo.load(RuntimeEnvironment.getApplication());
        SplashActivity.isLoaded = true;
        FakeAppUpdateManager fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // The fake update manager reports an update with available version code 2.
        fake.setUpdateAvailable(2);
        // The fake is injected after the controller creates the object but before setup runs
        // onCreate, so the update check in onCreate talks to the fake; assigning it after setup
        // would be too late.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        activity.appUpdateManager = fake;
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The check in onCreate started the flexible flow; the user accepts and the download ends.
        assertTrue(fake.isConfirmationDialogVisible());
        // The fake's steps follow the order of a flexible update: the user accepts, the download
        // starts, then completes.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.updateDialog.isShowing());
        // Restart in the dialog completes the update: the fake shows its install splash and the
        // dialog is dismissed.
        activity.updateDialog.findViewById(R.id.btnRestart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fake.isInstallSplashScreenVisible());
        assertFalse(activity.updateDialog.isShowing());
    }

    @Test
    public void restoredPurchaseHidesRemoveAdsOnlyThen() throws Exception {
        MainActivity main = startMain();
        android.view.Menu menu = shadowOf(main).getOptionsMenu();
        // Before any purchase the remove-ads menu item is visible.
        assertTrue(menu.findItem(R.id.action_remove_ads).isVisible());
        // Only this test's own call makes the billing stand-in report a purchase.
        BillingClient.setTestPurchases(java.util.Collections.singletonList(new Purchase(
                "{\"productId\":\"donate_coffee\",\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":true}", "")));
        // The finally block empties the test purchase list so later tests see no purchase even if
        // this one throws.
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
            fragment.findPreference("pref_restore_purchases").performClick();
            // Polls up to 100 times, 20 ms apart, because the restore answer may arrive off the
            // main thread; the loop ends early once premium is set.
            for (int i = 0; i < 100 && !PremiumManager.getInstance(main).isPremium(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            BillingClient.setTestPurchases(java.util.Collections.emptyList());
        }
        assertTrue(PremiumManager.getInstance(main).isPremium());
        // invalidateOptionsMenu rebuilds the menu so the remove-ads item's visibility reflects the
        // new premium state.
        main.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_remove_ads).isVisible());
    }
}
