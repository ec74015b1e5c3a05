/*
 * Shows a screen of automatic device checks: last restart, USB debugging, screen brightness,
 * screen timeout, screen lock, NFC and Wi-Fi, each with a card, a status image and a content text.
 * onCreate binds these views once into public fields and wires the shortcut chips to the system
 * Settings screen. loadSummary hands the activity itself to AutomaticTestRunner inside the
 * lifecycle scope, and it runs again on every resume and on every pull-to-refresh. updateProgress
 * moves the circular indicator and its percentage label.
 */
package com.obdevia.deviceinfo.tests;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import unnamed.AutomaticTestRunner;
import unnamed.BackCallback;
import unnamed.SwitchingCallback;

import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;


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

import unnamed.BaseActivity;

public final class AutomaticTestActivity extends BaseActivity {

    /**
     * Every view field is assigned only in onCreate and only when AppUtils.ensureReady passes, so
     * each one may be null; all uses in this class check for null first.
     */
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
        // When ensureReady returns false, no layout is set and every field stays null, yet
        // onResume still calls loadSummary.
        if (AppUtils.ensureReady(this)) {
            try {
                EdgeToEdge.enable(this);
                setContentView(R.layout.activity_test_automatic);
                SwitchingCallback insetsListener = new SwitchingCallback((byte) 11);
                View findViewById = findViewById(R.id.cordAutomaticTest);
                ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
                setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));

                swipeRefreshLayout = findViewById(R.id.swipeAutomaticTests);
                // findViewById returns null when the layout has no view with that id, hence the
                // guard before styling.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setColorSchemeColors(MainActivity.primaryColor);
                }
                // Only the dark theme gets its own spinner background color; otherwise the layout
                // default stays.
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

                // A single Intent is shared by all six chips, so each chip opens the general
                // Settings screen rather than a page for its own check.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);

                // Each missing chip is skipped on its own, so a layout without one of them still
                // gets listeners on the rest.
                if (usbDebuggingChip != null) {
                    usbDebuggingChip.setOnClickListener(v -> startActivity(intent));
                }
                if (screenBrightnessChip != null) {
                    screenBrightnessChip.setOnClickListener(v -> startActivity(intent));
                }
                if (screenTimeoutChip != null) {
                    screenTimeoutChip.setOnClickListener(v -> startActivity(intent));
                }
                if (screenLockChip != null) {
                    screenLockChip.setOnClickListener(v -> startActivity(intent));
                }
                if (nfcChip != null) {
                    nfcChip.setOnClickListener(v -> startActivity(intent));
                }
                if (wifiChip != null) {
                    wifiChip.setOnClickListener(v -> startActivity(intent));
                }

                getOnBackPressedDispatcher().addCallback(this, new BackCallback(this, (byte) 0));

                if (swipeRefreshLayout != null) {
                    // A pull-to-refresh reruns the same path as onResume, and each call starts a
                    // new, separate runner.
                    swipeRefreshLayout.setOnRefreshListener(this::loadSummary);
                }
            } catch (Exception e) {
                // A failure partway through setup is only printed, so the activity stays open with
                // just the fields assigned before the exception.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Running here rather than in onCreate refreshes the results each time the user comes
        // back, for example after changing a setting through one of the chips.
        loadSummary();
    }

    /**
     * Runs the checks on the main dispatcher (the runner reads the device state on IO itself and
     * touches the views only on main) with an exception handler attached, so failures in the
     * summary task go to that handler instead of the caller.
     */
    public final void loadSummary() {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this),
                Dispatchers.getMain().plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
                    e.printStackTrace();
                    return Unit.INSTANCE;
                })), null, (scope, c) -> new AutomaticTestRunner(this).runTests(c), 2);
    }

    /**
     * No clamping is done here, so the caller must pass a value the indicator accepts; for
     * example, 42 animates the ring to 42 and sets the label to "42%".
     */
    public final void updateProgress(int progress) {
        CircularProgressIndicator indicator = progressIndicator;
        if (indicator != null) {
            // The true argument animates the change from the current value instead of jumping to
            // the new one.
            indicator.setProgressCompat(progress, true);
        }
        // The label is built separately from the indicator, so it still updates when the indicator
        // is missing, and the reverse.
        String str = progress + "%";
        TextView textView = progressPercentageText;
        if (textView != null) {
            textView.setText(str);
        }
    }

    public static final int defaultState = 0;
}
