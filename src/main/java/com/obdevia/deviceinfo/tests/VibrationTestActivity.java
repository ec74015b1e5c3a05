/*
 * Runs a vibration test screen. A toggle starts or stops a looping vibration waveform, and an
 * animator uses the same timing to drive a rings view and shake the button. Two buttons store
 * result 0 or 1 under the "vibration" key. The running and pulse flags survive recreation through
 * the saved-state bundle. onPause and onWindowFocusChanged act only after onCreate has completed
 * (isInitialized). Both startVibration and stopVibration(true) end in updateUi, which refreshes
 * the labels every time but recolours the button only when the active state differs from
 * lastRunning.
 */
package com.obdevia.deviceinfo.tests;
import unnamed.SwitchingCallback;

import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;
import java.util.Objects;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.VibrationRingsView;

import java.util.WeakHashMap;

import unnamed.ChipStateListener;
import unnamed.ColorAnimationListener;
import unnamed.BaseActivity;
import unnamed.TestInfo;

public final class VibrationTestActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;

    /**
     * Set only as the last step of onCreate, so an early return from ensureReady leaves the
     * lifecycle callbacks inert.
     */
    public boolean isInitialized;
    /**
     * The user's wish to vibrate, defaulting to true so vibration starts on the first focused
     * resume; isVibrating instead records whether a vibrate call went through.
     */
    public boolean running = true;
    public boolean isVibrating;

    public Vibrator vibrator;
    public boolean hasVibrator;

    public ValueAnimator stateAnimator;
    /**
     * Uptime when the current run started; pulseFrame measures all timing from here so the visuals
     * line up with the waveform.
     */
    public long startTime;

    public VibrationRingsView ringsView;
    public MaterialButton toggleButton;
    public TextView stateText;
    public TextView hintText;
    public ChipGroup modeGroup;

    public int colorPrimary;
    public int colorOnPrimary;
    public int colorSurfaceContainerHigh;
    public int colorOutline;
    public int colorOnSurface;
    public int colorError;

    public ValueAnimator ringAnimator;
    /**
     * Null until the first updateUi, so that first call never matches and always applies the
     * button colours.
     */
    public Boolean lastRunning;

    public boolean pulseMode = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not ready the layout is never set, the view fields stay null and isInitialized
        // stays false.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_vibration);
        View cord = findViewById(R.id.cordVibrationTest);

        SwitchingCallback insetsListener = new SwitchingCallback((byte) 12);
        ViewCompat.setOnApplyWindowInsetsListener(cord, insetsListener);
        setToolbar(findViewById(R.id.toolbar));
        MaterialButton btnFailed = findViewById(R.id.imgBtnFailed);
        MaterialButton btnSuccess = findViewById(R.id.imgBtnSuccess);
        btnFailed.setOnClickListener(v -> TestInfo.storeResult(this, "vibration", 0));
        btnSuccess.setOnClickListener(v -> TestInfo.storeResult(this, "vibration", 1));
        // Restored before the chip lookup below, so the chip that gets checked matches the
        // restored mode.
        if (savedInstanceState != null) {
            running = savedInstanceState.getBoolean("vibration_running", true);
            pulseMode = savedInstanceState.getBoolean("vibration_pulse", true);
        }

        ringsView = findViewById(R.id.vibrationRings);
        toggleButton = findViewById(R.id.btnVibrationToggle);
        stateText = findViewById(R.id.txtVibrationState);
        hintText = findViewById(R.id.txtVibrationHint);
        modeGroup = findViewById(R.id.chipGroupVibrationMode);

        if (toggleButton != null) {
            // running is flipped before either call because updateUi reads it to choose the label
            // and colours.
            toggleButton.setOnClickListener(v -> { running = !running; if (running) startVibration(); else stopVibration(true); });
        }

        // The chip is checked before the group listener is attached, so this initial selection is
        // not reported to it.
        Chip pulseChip = findViewById(pulseMode ? R.id.chipVibrationPulse : R.id.chipVibrationSteady);
        if (pulseChip != null) {
            pulseChip.setChecked(true);
        }

        if (modeGroup != null) {
            modeGroup.setOnCheckedStateChangeListener(new ChipStateListener(this, (byte) 6));
        }

        this.vibrator = this.getSystemService(android.os.Vibrator.class);
        boolean hv = false;
        // Any exception from the query counts as no vibrator.
        try {
            hv = this.vibrator != null && this.vibrator.hasVibrator();
        } catch (Exception ignored) {
        }
        this.hasVibrator = hv;

        // Each theme colour falls back to a fixed ARGB constant when the attribute cannot be
        // resolved.
        Integer pr = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        this.colorPrimary = pr != null ? pr : 0xFF415F91;

        Integer on = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimary);
        this.colorOnPrimary = on != null ? on : 0xFFFFFFFF;

        Integer surf = MaterialColors.getColorOrNull(this, R.attr.colorSurfaceContainerHigh);
        this.colorSurfaceContainerHigh = surf != null ? surf : 0xFFE7E8EE;

        Integer outl = MaterialColors.getColorOrNull(this, R.attr.colorOutline);
        this.colorOutline = outl != null ? outl : 0xFF74777F;

        Integer onSurf = MaterialColors.getColorOrNull(this, R.attr.colorOnSurface);
        this.colorOnSurface = onSurf != null ? onSurf : 0xFF191C20;

        Integer err = MaterialColors.getColorOrNull(this, R.attr.colorError);
        this.colorError = err != null ? err : 0xFFBA1A1A;

        // Applies the initial look without animation; vibration itself starts later from
        // onWindowFocusChanged once the window is focused and resumed.
        updateUi(false);
        isInitialized = true;
    }

    @Override
    public final void onDestroy() {
        // Cancelling here keeps animator update callbacks from touching views after destruction.
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        if (stateAnimator != null) {
            stateAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (isInitialized) {
            // Stops the motor on every pause but leaves running untouched, so focus regained after
            // resuming restarts it; no UI animation because the label depends on running, which
            // has not changed.
            stopVibration(false);
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("vibration_running", running);
        outState.putBoolean("vibration_pulse", pulseMode);
    }

    // Restart only if we were already running and we’re visible.
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isInitialized) {
            return;
        }
        // RESUMED is the highest lifecycle state, so this comparison holds only while resumed; the
        // isVibrating check keeps each focus gain from restarting an active waveform.
        if (hasFocus && getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
            if (running && !isVibrating) {
                startVibration();
            }
        }
    }

    public final void startVibration() {
        // Without a motor only the UI refresh runs, and updateUi shows the no-motor message.
        if (vibrator == null || !hasVibrator) {
            updateUi(true);
            return;
        }

        long[] pattern;
        if (pulseMode) {
            // [delay, on, off]
            pattern = new long[]{0L, 600L, 400L};
        } else {
            // With repeat index 0 this loops 1000 ms on and 0 ms off, so the motor stays on
            // continuously.
            pattern = new long[]{0L, 1000L, 0L};
        }

        try {
            // Any earlier waveform is cancelled first; repeat index 0 loops the pattern from its
            // start until cancel. If vibrate throws, isVibrating stays false while the animation
            // below still runs.
            vibrator.cancel();
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0));
            isVibrating = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stateAnimator != null) {
            stateAnimator.cancel();
        }
        startTime = SystemClock.uptimeMillis();
        // The animated value is never read; the infinite 1000 ms animator only serves as a
        // per-frame clock for pulseFrame.
        stateAnimator = ValueAnimator.ofFloat(0f, 1f);
        stateAnimator.setDuration(1000);
        stateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        stateAnimator.setInterpolator(new LinearInterpolator());
        stateAnimator.addUpdateListener(a -> pulseFrame());
        stateAnimator.start();

        updateUi(true);
    }

    /** One frame of the running animation: the rings follow the pattern (on 600 ms of 1000 ms in pulse mode) and the button shakes. */
    public final void pulseFrame() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // In pulse mode the level follows the 1000 ms cycle: elapsed 1650 gives 650, which is not
        // below 600, so level 0; elapsed 2300 gives 300, so level 1.
        float level = (!pulseMode || elapsed % 1000L < 600L) ? 1f : 0f;
        if (ringsView != null) {
            ringsView.intensity = level;
            ringsView.animationTime = elapsed;
            ringsView.invalidate();
        }
        if (toggleButton != null) {
            // Gives up to 2 px of sideways shake and 1 degree of rotation; level 0 puts the button
            // at rest during the off part of a pulse.
            toggleButton.setTranslationX(level * 2f * (float) Math.sin(elapsed / 15.0));
            toggleButton.setRotation(level * (float) Math.sin(elapsed / 20.0));
        }
    }

    public final void stopVibration(boolean animateUi) {
        // Cleared before cancel so the flag is false even if cancel throws, letting
        // onWindowFocusChanged restart later.
        isVibrating = false;
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stateAnimator != null) {
            stateAnimator.cancel();
        }
        // Nulled so the next start builds a fresh animator and onDestroy has nothing left to
        // cancel.
        stateAnimator = null;

        if (ringsView != null) {
            ringsView.intensity = 0f;
            ringsView.invalidate();
        }

        if (toggleButton != null) {
            toggleButton.setTranslationX(0f);
        }
        if (toggleButton != null) {
            toggleButton.setRotation(0f);
        }

        // onPause passes false; the toggle passes true so the label and colours follow the new
        // running value.
        if (animateUi) {
            updateUi(true);
        }
    }

    public final void updateUi(boolean animate) {
        // The display counts as active only when the user wants vibration and a motor exists.
        boolean active = running && hasVibrator;

        if (!hasVibrator) {
            if (stateText != null) {
                stateText.setText(R.string.vibration_no_motor);
            }
            if (stateText != null) {
                stateText.setTextColor(colorError);
            }
            if (hintText != null) {
                hintText.setVisibility(View.GONE);
            }
            if (toggleButton != null) {
                toggleButton.setEnabled(false);
            }
            if (modeGroup != null) {
                modeGroup.setVisibility(View.GONE);
            }
        } else {
            if (stateText != null) {
                stateText.setText(active ? R.string.vibrating : R.string.stopped);
            }
            if (stateText != null) {
                stateText.setTextColor(colorOnSurface);
            }
            if (hintText != null) {
                hintText.setVisibility(View.VISIBLE);
            }
            if (toggleButton != null) {
                toggleButton.setEnabled(true);
            }
            if (modeGroup != null) {
                modeGroup.setVisibility(View.VISIBLE);
            }
        }

        // Labels above refresh on every call, but the colour transition runs only when active
        // changes.
        if (Objects.equals(lastRunning, active)) {
            return;
        }

        // Start colours come from the previous state, and null counts as not running, so the first
        // transition starts from the surface and outline pair.
        int startBg = Objects.equals(lastRunning, Boolean.TRUE) ? colorPrimary : colorSurfaceContainerHigh;
        int startIcon = Objects.equals(lastRunning, Boolean.TRUE) ? colorOnPrimary : colorOutline;
        int endBg = active ? colorPrimary : colorSurfaceContainerHigh;
        int endIcon = active ? colorOnPrimary : colorOutline;

        lastRunning = active;

        if (ringAnimator != null) {
            ringAnimator.cancel();
        }

        // Any running fade was cancelled above, so it cannot overwrite these end colours after
        // they are set.
        if (!animate) {
            if (toggleButton != null) {
                toggleButton.setBackgroundTintList(ColorStateList.valueOf(endBg));
            }
            if (toggleButton != null) {
                toggleButton.setIconTint(ColorStateList.valueOf(endIcon));
            }
            return;
        }

        // A 200 ms fade; the listener receives the evaluator together with the start and end
        // background and icon colours.
        ArgbEvaluator eval = new ArgbEvaluator();
        ringAnimator = ValueAnimator.ofFloat(0f, 1f);
        ringAnimator.setDuration(200);
        ringAnimator.addUpdateListener(new ColorAnimationListener(this, eval, startBg, endBg, startIcon, endIcon, (byte) 1));
        ringAnimator.start();
    }
}
