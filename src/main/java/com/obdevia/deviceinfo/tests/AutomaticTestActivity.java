package com.obdevia.deviceinfo.tests;

import ads_mobile_sdk.or1;
import ads_mobile_sdk.y42;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import unnamed.ActivityGuards;
import unnamed.AdConsent;
import unnamed.AdPreferenceStore;
import unnamed.AdPreferences;
import unnamed.AdTask;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.ConsentManagerFactory;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.Destroyable;
import unnamed.ExceptionHandler;
import unnamed.ExceptionHandlerKey;
import unnamed.InsetsListener;
import unnamed.IoDispatchers;
import unnamed.LifecycleScopes;
import unnamed.RefreshListener;
import unnamed.ScreenSetup;
import unnamed.SettingsChipClickListener;
import unnamed.StringConcat;
import unnamed.SummaryTask;
import unnamed.ViewInsets;

/**
 * Screen that shows the automatic device checks, with a chip per check that opens the system
 * Settings and an overall progress ring and percentage.
 */
public final class AutomaticTestActivity extends BaseActivity {

    public ExpressiveSwipeRefreshLayout swipeRefreshLayout;
    public CircularProgressIndicator progressIndicator;
    public TextView summaryText;
    public TextView progressPercentageText;
    public ImageView statusImage;
    public ImageView lastRestartTestImage;
    public ImageView usbDebuggingTestImage;
    public ImageView screenBrightnessTestImage;
    public ImageView screenTimeoutTestImage;
    public ImageView screenLockTestImage;
    public ImageView nfcTestImage;
    public ImageView wifiTestImage;
    public TextView lastRestartText;
    public TextView usbDebuggingText;
    public TextView screenBrightnessText;
    public TextView screenTimeoutText;
    public TextView screenLockText;
    public TextView nfcText;
    public TextView wifiText;
    public Chip usbDebuggingChip;
    public Chip screenBrightnessChip;
    public Chip screenTimeoutChip;
    public Chip screenLockChip;
    public Chip nfcChip;
    public Chip wifiChip;
    public y42 adView;
    public or1 adManager;

    public MaterialCardView lastRestartCard;
    public MaterialCardView usbDebuggingCard;
    public MaterialCardView screenBrightnessCard;
    public MaterialCardView screenTimeoutCard;
    public MaterialCardView screenLockCard;
    public MaterialCardView nfcCard;
    public MaterialCardView wifiCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the guard refuses, nothing below runs and every view field stays null, which is why
        // later methods null-check them.
        if (ActivityGuards.INSTANCE.canStart(this)) {
            // An exception anywhere in setup is only printed, so the screen can be left partly
            // wired; later handlers must tolerate null fields.
            try {
                ScreenSetup.apply(this);
                setContentView(R.layout.activity_test_automatic);
                InsetsListener insetsListener = new InsetsListener((byte) 11);
                View findViewById = findViewById(R.id.cordAutomaticTest);
                ViewInsets.setOnApplyWindowInsetsListener(findViewById, insetsListener);
                setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));

                swipeRefreshLayout = findViewById(R.id.swipeAutomaticTests);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setColorSchemeColors(MainActivity.themeColor);
                }
                // The progress background is changed only in dark theme; light theme keeps the
                // layout default.
                if (MainActivity.isDarkTheme) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.DarkcolorPrimary));
                    }
                }

                progressIndicator = findViewById(R.id.progressTests);
                summaryText = findViewById(R.id.txtSummary);
                progressPercentageText = findViewById(R.id.txtProgressPercentage);
                statusImage = findViewById(R.id.imgStatus);

                usbDebuggingChip = findViewById(R.id.chipCheckUSBDebugging);
                screenBrightnessChip = findViewById(R.id.chipCheckScreenBrightness);
                screenTimeoutChip = findViewById(R.id.chipCheckScreenTimeout);
                screenLockChip = findViewById(R.id.chipCheckScreenLock);
                nfcChip = findViewById(R.id.chipCheckNFC);
                wifiChip = findViewById(R.id.chipCheckWifi);

                lastRestartCard = findViewById(R.id.cardViewLastRestart);
                usbDebuggingCard = findViewById(R.id.cardViewUSBDebugging);
                screenBrightnessCard = findViewById(R.id.cardViewScreenBrightness);
                screenTimeoutCard = findViewById(R.id.cardViewScreenTimeout);
                screenLockCard = findViewById(R.id.cardViewScreenLock);
                nfcCard = findViewById(R.id.cardViewNFC);
                wifiCard = findViewById(R.id.cardViewWifi);

                lastRestartText = findViewById(R.id.txtLastRestartContent);
                usbDebuggingText = findViewById(R.id.txtUSBDebuggingContent);
                screenBrightnessText = findViewById(R.id.txtScreenBrightnessContent);
                screenTimeoutText = findViewById(R.id.txtScreenTimeoutContent);
                screenLockText = findViewById(R.id.txtScreenLockContent);
                nfcText = findViewById(R.id.txtNFCContent);
                wifiText = findViewById(R.id.txtWifiContent);

                lastRestartTestImage = findViewById(R.id.imgLastRestartTest);
                usbDebuggingTestImage = findViewById(R.id.imgUSBDebuggingTest);
                screenBrightnessTestImage = findViewById(R.id.imgScreenBrightnessTest);
                screenTimeoutTestImage = findViewById(R.id.imgScreenTimeoutTest);
                screenLockTestImage = findViewById(R.id.imgScreenLockTest);
                nfcTestImage = findViewById(R.id.imgNFCTest);
                wifiTestImage = findViewById(R.id.imgWifiTest);

                // One Settings intent is shared by all six chips; the byte tag tells the listener
                // which chip was clicked.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);

                if (usbDebuggingChip != null) {
                    usbDebuggingChip.setOnClickListener(new SettingsChipClickListener(this, intent, (byte) 0));
                }
                if (screenBrightnessChip != null) {
                    screenBrightnessChip.setOnClickListener(new SettingsChipClickListener(this, intent, (byte) 1));
                }
                if (screenTimeoutChip != null) {
                    screenTimeoutChip.setOnClickListener(new SettingsChipClickListener(this, intent, (byte) 2));
                }
                if (screenLockChip != null) {
                    screenLockChip.setOnClickListener(new SettingsChipClickListener(this, intent, (byte) 3));
                }
                if (nfcChip != null) {
                    nfcChip.setOnClickListener(new SettingsChipClickListener(this, intent, (byte) 4));
                }
                if (wifiChip != null) {
                    wifiChip.setOnClickListener(new SettingsChipClickListener(this, intent, (byte) 5));
                }

                ConsentManagerFactory consentFactory = AdConsent.FACTORY;
                boolean canRequestAds = consentFactory.get(this).canRequestAds();

                AdPreferenceStore adPreferenceStore = AdPreferences.STORE;

                // Launches only when consent does not allow ad requests and the stored ad
                // preference is enabled.
                if (!canRequestAds) {
                    if (adPreferenceStore.get(this).state.isEnabled()) {
                        CoroutineLauncher.launch(LifecycleScopes.of(this), null, null, new AdTask(this, null, (byte) 0), 3);
                    }
                }

                getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 0));

                // The same condition is queried again rather than reusing canRequestAds, so this
                // launch sees any consent change made since the check above.
                if (!consentFactory.get(this).canRequestAds()) {
                    if (adPreferenceStore.get(this).state.isEnabled()) {
                        CoroutineLauncher.launch(LifecycleScopes.of(this), null, null, new AdTask(this, null, (byte) 1), 3);
                    }
                }

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, (byte) 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The ad is destroyed before super.onDestroy() and the field cleared, so nothing touches a
        // destroyed ad afterwards.
        Destroyable ad = adView;
        if (ad != null) {
            ad.destroy();
        }
        adView = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Summary is reloaded on every resume, so checks refresh after the user returns from
        // Settings via a chip.
        loadSummary();
    }

    /**
     * Runs on the IO dispatcher with an exception handler attached, so failures in the summary
     * task go to that handler instead of the caller.
     */
    public final void loadSummary() {
        CoroutineLauncher.launch(LifecycleScopes.of(this), CoroutineContexts.plus(IoDispatchers.IO, new ExceptionHandler(ExceptionHandlerKey.INSTANCE, (byte) 0)), null, new SummaryTask(this, null), 2);
    }

    /**
     * Null-safe because onCreate may have bailed out before the views were found. Example:
     * progress 42 animates the ring to 42 and shows "42%".
     */
    public final void updateProgress(int progress) {
        CircularProgressIndicator indicator = progressIndicator;
        if (indicator != null) {
            indicator.setProgressCompat(progress, true);
        }
        String str = StringConcat.join(progress, "%");
        TextView textView = progressPercentageText;
        if (textView != null) {
            textView.setText(str);
        }
    }

    public static final int defaultState = 0;
}
