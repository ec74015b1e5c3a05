/*
 * Checks seven device settings and shows a pass or fail card for each, plus an overall verdict.
 * onCreate binds the views and wires the chips that open the matching settings screens, then
 * starts a StatusCheckTask. The task reads system state on a background thread and posts each
 * card's result back through runOnUiThread, while publishProgress drives the circular bar. It
 * reaches the activity only through a weak reference and, at the end, writes the overall verdict
 * to shared preferences. onPause cancels the current task, and onResume starts a fresh one once
 * the previous run has finished.
 */
package com.obdevia.deviceinfo;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Its view fields are filled in onCreate and are then written only from the task's main-thread
 * callbacks and the runnables it posts.
 */
public class AutomaticTestActivity extends AppCompatActivity {

    /**
     * The current check run. onResume replaces it with a new instance after it finishes, because
     * an AsyncTask instance can be executed only once.
     */
    private StatusCheckTask testTask;
    private TextView summaryText, progressPercText;
    private CircularProgressBar progressBar;

    private CardView progressCard;

    private ImageView statusImage;

    /**
     * The task sets each card's visibility when that card's check completes. The NFC card is left
     * untouched when the device has no NFC adapter.
     */
    private CardView lastRestartCard, usbDebuggingCard, screenBrightnessCard, screenTimeoutCard, screenLockCard, nfcCard, wifiCard;

    private TextView lastRestartText, usbDebuggingText, screenBrightnessText, screenTimeoutText, screenLockText, nfcText, wifiText;

    private ImageView lastRestartImage, usbDebuggingImage, screenBrightnessImage, screenTimeoutImage, screenLockImage, nfcImage, wifiImage;

    /**
     * The last-restart check has no chip. Each chip opens the settings screen for its check and is
     * made visible only when that check fails.
     */
    private Chip usbDebuggingChip, screenBrightnessChip, screenTimeoutChip, screenLockChip, nfcChip, wifiChip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try block, so any exception is printed and the rest of setup,
        // including starting the check, is skipped.
        try {
            // Lock this screen to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // The colors are read from static fields on MainActivity, so they hold whatever values
            // that class has at this point.
            int color = MainActivity.themeColor;
            int navColor = MainActivity.themeColorDark;

            AppSettings sharedPrefs = AppSettings.getInstance();

            // requireNonNull throws when the theme supplies no action bar, and the outer catch
            // then abandons setup.
            Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(color));
            Window window = getWindow();

            window.setStatusBarColor(navColor);

            // The task description gives the recents entry the app name, the icon and the theme
            // color.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(R.string.app_name), icon, color);
            setTaskDescription(taskDescription);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_test_automatic);

            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            progressBar = findViewById(R.id.progressTests);
            progressBar.setProgressBarColor(MainActivity.themeColor);

            summaryText = findViewById(R.id.txtSummary);
            progressPercText = findViewById(R.id.txtProgressPerc);

            statusImage = findViewById(R.id.imgStatus);

            lastRestartCard = findViewById(R.id.cardviewLastRestart);
            usbDebuggingCard = findViewById(R.id.cardviewUSBDebugging);
            screenBrightnessCard = findViewById(R.id.cardviewScreenBrightness);
            screenTimeoutCard = findViewById(R.id.cardviewScreenTimeout);
            screenLockCard = findViewById(R.id.cardviewScreenLock);
            nfcCard = findViewById(R.id.cardviewNFC);
            wifiCard = findViewById(R.id.cardviewWifi);

            lastRestartText = findViewById(R.id.txtLastRestartContent);
            usbDebuggingText = findViewById(R.id.txtUSBDebuggingContent);
            screenBrightnessText = findViewById(R.id.txtScreenBrightnessContent);
            screenTimeoutText = findViewById(R.id.txtScreenTimeoutContent);
            screenLockText = findViewById(R.id.txtScreenLockContent);
            nfcText = findViewById(R.id.txtNFCContent);
            wifiText = findViewById(R.id.txtWifiContent);

            lastRestartImage = findViewById(R.id.imgLastRestartTest);
            usbDebuggingImage = findViewById(R.id.imgUSBDebuggingTest);
            screenBrightnessImage = findViewById(R.id.imgScreenBrightnessTest);
            screenTimeoutImage = findViewById(R.id.imgScreenTimeoutTest);
            screenLockImage = findViewById(R.id.imgScreenLockTest);
            nfcImage = findViewById(R.id.imgNFCTest);
            wifiImage = findViewById(R.id.imgWifiTest);

            usbDebuggingChip = findViewById(R.id.chipOptimizeUSBDebugging);
            usbDebuggingChip.setChipBackgroundColor(ColorStateList.valueOf(MainActivity.themeColor));
            // Opens developer options. Where no activity handles that screen,
            // ActivityNotFoundException falls back to the top-level settings screen.
            usbDebuggingChip.setOnClickListener(view -> {
                Intent intent;
                try {
                    intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });

            screenBrightnessChip = findViewById(R.id.chipOptimizeScreenBrightness);
            screenBrightnessChip.setChipBackgroundColor(ColorStateList.valueOf(MainActivity.themeColor));
            screenBrightnessChip.setOnClickListener(view -> {
                // The brightness and timeout chips both open the display settings screen, where
                // both values are changed.
                Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                startActivity(intent);
            });

            screenTimeoutChip = findViewById(R.id.chipOptimizeScreenTimeout);
            screenTimeoutChip.setChipBackgroundColor(ColorStateList.valueOf(MainActivity.themeColor));
            screenTimeoutChip.setOnClickListener(view -> {
                Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                startActivity(intent);
            });

            screenLockChip = findViewById(R.id.chipOptimizeScreenLock);
            screenLockChip.setChipBackgroundColor(ColorStateList.valueOf(MainActivity.themeColor));
            screenLockChip.setOnClickListener(view -> {
                Intent intent;
                try {
                    // ACTION_SET_NEW_PASSWORD opens the system screen-lock setup, with the same
                    // fallback as the USB debugging chip.
                    intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });

            nfcChip = findViewById(R.id.chipOptimizeNFC);
            nfcChip.setChipBackgroundColor(ColorStateList.valueOf(MainActivity.themeColor));
            nfcChip.setOnClickListener(view -> {
                Intent intent;
                intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                startActivity(intent);
            });

            wifiChip = findViewById(R.id.chipOptimizeWifi);
            wifiChip.setChipBackgroundColor(ColorStateList.valueOf(MainActivity.themeColor));
            wifiChip.setOnClickListener(view -> {
                Intent intent;
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            });

            if (!sharedPrefs.isAdEnabled()) {
            }

            // execute runs onPreExecute right away on the main thread before doInBackground
            // starts. onResume, which follows onCreate, then sees a task that is not FINISHED and
            // does not start a second one.
            testTask = new StatusCheckTask(this);
            testTask.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. Each main-thread callback returns
     * early when the weak reference has been cleared.
     */
    private static class StatusCheckTask extends AsyncTask<Void, Integer, Void> {

        private WeakReference<AutomaticTestActivity> activityRef;

        StatusCheckTask(AutomaticTestActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The activity is resolved once, and this strong local keeps it reachable for the
            // whole run, so later posts never see null.
            AutomaticTestActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            // Every failing branch clears testPassed. The per-check flags record passes and are
            // checked together again at the end.
            boolean testPassed = true, lastRestartTest = false, usbDebuggingTest = false, screenBrightnessTest = false, screenTimeoutTest = false, screenLockTest = false, nfcTest = false, wifiTest = false;

            // Last Restart
            long restartTime = SystemClock.elapsedRealtime();

            // elapsedRealtime counts milliseconds since boot, including deep sleep. toDays
            // truncates, so 71 hours (255,600,000 ms) gives 2 and passes, while 72 hours gives 3
            // and fails.
            if (TimeUnit.MILLISECONDS.toDays(restartTime) >= 3) {
                // Views may only be touched on the main thread, so every result is posted with
                // runOnUiThread. The posted lambdas run later, in the order they were posted.
                activity.runOnUiThread(() -> {
                            activity.lastRestartText.setText(activity.getString(R.string.last_restart_status_failed));
                            activity.lastRestartImage.setImageResource(R.drawable.test_failed_alt);
                            activity.lastRestartCard.setVisibility(View.VISIBLE);
                        }
                );
                testPassed = false;
            } else {
                activity.runOnUiThread(() -> {
                            activity.lastRestartText.setText(activity.getString(R.string.last_restart_status_success));
                            activity.lastRestartImage.setImageResource(R.drawable.test_success_alt);
                            activity.lastRestartCard.setVisibility(View.VISIBLE);
                        }
                );
                lastRestartTest = true;
            }

            // publishProgress hands the value to onProgressUpdate on the main thread. It is called
            // five times in steps of 20, and the last call comes after the NFC check, so the bar
            // reads 100% before the Wi-Fi check runs.
            publishProgress(20);

            try {
                // The half-second pause between checks paces the card reveals and the bar
                // animation. An interrupt from cancel(true) ends the pause early and is only
                // printed. isCancelled is never consulted, so the following checks still run.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // USB Debugging
            ContentResolver cr = activity.getContentResolver();

            // ADB_ENABLED is 1 while USB debugging is on. The default of 0 makes a missing setting
            // count as off, which passes.
            int usbDebuggingEnabled = Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED, 0);

            if (usbDebuggingEnabled == 1) {
                activity.runOnUiThread(() -> {
                            activity.usbDebuggingText.setText(activity.getString(R.string.usb_debugging_status_failed));
                            activity.usbDebuggingImage.setImageResource(R.drawable.test_failed_alt);
                            activity.usbDebuggingChip.setVisibility(View.VISIBLE);
                            activity.usbDebuggingCard.setVisibility(View.VISIBLE);
                        }
                );
                testPassed = false;
            } else {
                activity.runOnUiThread(() -> {
                            activity.usbDebuggingText.setText(activity.getString(R.string.usb_debugging_status_success));
                            activity.usbDebuggingImage.setImageResource(R.drawable.test_success_alt);
                            activity.usbDebuggingChip.setVisibility(View.GONE);
                            activity.usbDebuggingCard.setVisibility(View.VISIBLE);
                        }
                );
                usbDebuggingTest = true;
            }

            publishProgress(40);

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Screen Brightness
            int brightness = 0;
            try {
                // Raw brightness runs from 0 to 255 and is scaled to a whole percent with integer
                // division. A value of 130 gives 13000/255 = 50 and passes, while 131 gives 51 and
                // fails. If the setting is missing, brightness stays 0 and the check passes.
                brightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            if (brightness > 50) {
                activity.runOnUiThread(() -> {
                            activity.screenBrightnessText.setText(activity.getString(R.string.screen_brightness_status_failed));
                            activity.screenBrightnessImage.setImageResource(R.drawable.test_failed_alt);
                            activity.screenBrightnessChip.setVisibility(View.VISIBLE);
                            activity.screenBrightnessCard.setVisibility(View.VISIBLE);
                        }
                );
                testPassed = false;
            } else {
                activity.runOnUiThread(() -> {
                            activity.screenBrightnessText.setText(activity.getString(R.string.screen_brightness_status_success));
                            activity.screenBrightnessImage.setImageResource(R.drawable.test_success_alt);
                            activity.screenBrightnessChip.setVisibility(View.GONE);
                            activity.screenBrightnessCard.setVisibility(View.VISIBLE);
                        }
                );
                screenBrightnessTest = true;
            }

            publishProgress(60);

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Screen Timeout
            int timeout = 0;
            try {
                // SCREEN_OFF_TIMEOUT is in milliseconds, and integer division turns it into
                // seconds. 30000 and 30999 both give 30 and pass, while 60000 gives 60 and fails.
                // A missing setting leaves 0, which passes.
                timeout = Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT) / 1000;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            if (timeout > 30) {
                activity.runOnUiThread(() -> {
                            activity.screenTimeoutText.setText(activity.getString(R.string.screen_timeout_status_failed));
                            activity.screenTimeoutImage.setImageResource(R.drawable.test_failed_alt);
                            activity.screenTimeoutChip.setVisibility(View.VISIBLE);
                            activity.screenTimeoutCard.setVisibility(View.VISIBLE);
                        }
                );
                testPassed = false;
            } else {
                activity.runOnUiThread(() -> {
                            activity.screenTimeoutText.setText(activity.getString(R.string.screen_timeout_status_success));
                            activity.screenTimeoutImage.setImageResource(R.drawable.test_success_alt);
                            activity.screenTimeoutChip.setVisibility(View.GONE);
                            activity.screenTimeoutCard.setVisibility(View.VISIBLE);
                        }
                );
                screenTimeoutTest = true;
            }

            publishProgress(80);

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Screen Lock
            KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // isDeviceSecure is true when a PIN, pattern or password is set. A null manager counts
            // as a failure. No progress is published after this check, so the bar stays at 80%
            // through the NFC check.
            if (keyguardManager != null && keyguardManager.isDeviceSecure()) {
                activity.runOnUiThread(() -> {
                            activity.screenLockText.setText(activity.getString(R.string.screen_lock_status_success));
                            activity.screenLockImage.setImageResource(R.drawable.test_success_alt);
                            activity.screenLockChip.setVisibility(View.GONE);
                            activity.screenLockCard.setVisibility(View.VISIBLE);
                        }
                );
                screenLockTest = true;
            } else {
                activity.runOnUiThread(() -> {
                            activity.screenLockText.setText(activity.getString(R.string.screen_lock_status_failed));
                            activity.screenLockImage.setImageResource(R.drawable.test_failed_alt);
                            activity.screenLockChip.setVisibility(View.VISIBLE);
                            activity.screenLockCard.setVisibility(View.VISIBLE);
                        }
                );
                testPassed = false;
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // NFC
            NfcManager nfcManager = (NfcManager) activity.getSystemService(Context.NFC_SERVICE);
            // requireNonNull throws NullPointerException out of doInBackground when
            // getSystemService returns null. A null adapter means the device has no NFC hardware.
            NfcAdapter mAdapter = Objects.requireNonNull(nfcManager).getDefaultAdapter();
            if (mAdapter != null) {
                // NFC switched on counts as a failure here, and switched off counts as a pass.
                if (mAdapter.isEnabled()) {
                    activity.runOnUiThread(() -> {
                                activity.nfcText.setText(activity.getString(R.string.nfc_status_failed));
                                activity.nfcImage.setImageResource(R.drawable.test_failed_alt);
                                activity.nfcChip.setVisibility(View.VISIBLE);
                                activity.nfcCard.setVisibility(View.VISIBLE);
                            }
                    );
                    testPassed = false;
                } else {
                    activity.runOnUiThread(() -> {
                                activity.nfcText.setText(activity.getString(R.string.nfc_status_success));
                                activity.nfcImage.setImageResource(R.drawable.test_success_alt);
                                activity.nfcChip.setVisibility(View.GONE);
                                activity.nfcCard.setVisibility(View.VISIBLE);
                            }
                    );
                    nfcTest = true;
                }
            } else {
                // Not Supported
                nfcTest = true;
            }

            publishProgress(100);

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Wifi
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                // Wi-Fi on but not connected fails. Wi-Fi off, or no manager at all, passes with
                // the success card shown.
                if (!NetworkUtil.isWifiConnected(activity)) {
                    activity.runOnUiThread(() -> {
                                activity.wifiText.setText(activity.getString(R.string.wifi_status_failed));
                                activity.wifiImage.setImageResource(R.drawable.test_failed_alt);
                                activity.wifiChip.setVisibility(View.VISIBLE);
                                activity.wifiCard.setVisibility(View.VISIBLE);
                            }
                    );
                    testPassed = false;
                } else {
                    activity.runOnUiThread(() -> {
                                // Connected Wi-Fi passes but hides the card entirely instead of
                                // showing a success line.
                                activity.wifiCard.setVisibility(View.GONE);
                            }
                    );
                    wifiTest = true;
                }
            } else {
                activity.runOnUiThread(() -> {
                            activity.wifiText.setText(activity.getString(R.string.wifi_status_success));
                            activity.wifiImage.setImageResource(R.drawable.test_success_alt);
                            activity.wifiChip.setVisibility(View.GONE);
                            activity.wifiCard.setVisibility(View.VISIBLE);
                        }
                );
                wifiTest = true;
            }

            // Uses the private preferences file "tests" and the key "automatic_test_status", which
            // holds 1 when every check passed and 0 otherwise.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("tests", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Recomputes the verdict from the seven per-check flags, so any flag still false
            // forces a fail.
            if (!lastRestartTest || !usbDebuggingTest || !screenBrightnessTest || !screenTimeoutTest || !screenLockTest || !nfcTest || !wifiTest) {
                testPassed = false;
            }

            if (testPassed) {
                // apply queues an asynchronous write, then commit writes synchronously on this
                // background thread. Both store the same value.
                editor.putInt("automatic_test_status", 1);
                editor.apply();
                editor.commit();

                activity.runOnUiThread(() -> {
                            activity.summaryText.setText(activity.getString(R.string.checking_success));
                            activity.statusImage.setImageResource(R.drawable.test_happy);
                        }
                );
            } else {
                editor.putInt("automatic_test_status", 0);
                editor.apply();
                editor.commit();

                activity.runOnUiThread(() -> {
                            activity.summaryText.setText(activity.getString(R.string.checking_failed));
                            activity.statusImage.setImageResource(R.drawable.test_sad);
                        }
                );
            }

            // Swaps the progress display for the happy or sad status image. It is posted after the
            // summary update, so both reach the main thread in that order.
            activity.runOnUiThread(() -> {
                activity.progressPercText.setVisibility(View.GONE);
                // INVISIBLE keeps the bar's space in the layout, while GONE removes the percent
                // text from it.
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.statusImage.setVisibility(View.VISIBLE);
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            // Adds nothing, because all final UI work was posted from doInBackground. For a
            // cancelled task, AsyncTask calls onCancelled instead of this method.
            super.onPostExecute(ignored);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            AutomaticTestActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Animates the bar to the newly published value over one second.
            activity.progressBar.setProgressWithAnimation(progress[0], 1000L);
            // For example, a value of 40 becomes "40%".
            String progPercText = progress[0] + "%";
            activity.progressPercText.setText(progPercText);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground and puts the screen into its checking
            // state.
            super.onPreExecute();
            AutomaticTestActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.summaryText.setText(activity.getString(R.string.checking));
            activity.statusImage.setVisibility(View.GONE);
            activity.progressPercText.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (testTask != null) {
            // cancel(true) interrupts the background thread, which only cuts short the current 500
            // ms pause. Because doInBackground posts its own UI updates, cards keep updating after
            // cancellation until the run returns.
            testTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (testTask != null) {
            // A task that is still PENDING or RUNNING is left alone and no rerun starts. This
            // includes one cancelled in onPause whose doInBackground has not yet returned.
            if (testTask.getStatus() == AsyncTask.Status.FINISHED) {
                testTask = new StatusCheckTask(this);
                testTask.execute();
            }
        }
    }
}
