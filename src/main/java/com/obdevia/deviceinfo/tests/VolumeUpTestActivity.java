/*
 * Runs a volume-up key test screen. onKeyDown counts first presses of volume up and shows a
 * wrong-button message for volume down, while updateUi redraws the status text, count, question
 * and success button from pressCount alone. Both paths recolor the one shape drawable behind the
 * status text. A main-thread Handler runs updateUi two seconds after a wrong press to restore the
 * normal state. A press animator drives the pulse view, and onDestroy cancels it along with any
 * pending reset.
 */
package com.obdevia.deviceinfo.tests;
import unnamed.SwitchingCallback;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.MicPulseView;
import com.obdevia.deviceinfo.utils.VolumeButtonsView;

import unnamed.BaseActivity;
import unnamed.TestInfo;
import unnamed.VolumeButton;

/**
 * Volume-up key test.
 *
 * Counts presses of the volume-up key. A volume-down press shows a
 * wrong-button message and schedules a reset after two seconds. The success
 * button is enabled once at least one volume-up press was detected.
 */
public final class VolumeUpTestActivity extends BaseActivity {

    /**
     * The key to press and the key treated as wrong; the two name resources fill the placeholders
     * of the waiting, pressed and wrong-button messages.
     */
    public static final VolumeButton TARGET_KEY = VolumeButton.VOLUME_UP;
    public static final VolumeButton WRONG_KEY = VolumeButton.VOLUME_DOWN;
    public static final int TARGET_NAME = R.string.volume_up_name;
    public static final int WRONG_NAME = R.string.volume_down_name;

    // ── Views ─────────────────────────────────────────────────────────────
    public Vibrator             vibrator;
    /**
     * Any of these can be null after findViewById, so every later use checks first; they also stay
     * null if onCreate returns early.
     */
    public VolumeButtonsView    volumeButtons;
    public MicPulseView         pulseView;
    public TextView             statusText;
    public TextView             countText;
    public TextView             questionText;
    public MaterialButton       successButton;

    // ── Colors (read from theme in onCreate) ──────────────────────────────
    public int outlineColor; // colorOutline
    /**
     * The six theme colors are filled in onCreate, and updateUi and the wrong-key branch pick
     * among them for text, fill and stroke.
     */
    public int onSurfaceVariantColor; // colorOnSurfaceVariant
    public int primaryContainerColor; // colorPrimaryContainer
    public int onPrimaryContainerColor; // colorOnPrimaryContainer
    public int errorContainerColor; // colorErrorContainer
    public int onErrorContainerColor; // colorOnErrorContainer

    // ── State ─────────────────────────────────────────────────────────────
    public int pressCount;
    /**
     * A new press cancels this animator before starting its own, and onDestroy cancels whatever is
     * left.
     */
    public ValueAnimator pressAnimator;
    /**
     * One drawable is set as the status background and then recolored in place by updateUi and the
     * volume-down branch. It is final, so the constructor builds it.
     */
    public final MaterialShapeDrawable statusBackground;
    public final Handler               handler = new Handler(Looper.getMainLooper());
    /**
     * Since this only calls updateUi, it restores whichever of the waiting or pressed states
     * pressCount dictates.
     */
    public final Runnable              resetRunnable = this::updateUi;

    public VolumeUpTestActivity() {
        // Shape for the status text background: all corners and edges set, corner size 0.5.
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment topRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        EdgeTreatment topEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();
        RelativeCornerSize halfSize = new RelativeCornerSize(0.5F);
        ShapeAppearanceModel.Builder shape = ShapeAppearanceModel.builder();
        shape.setTopLeftCorner(topLeftCorner);
        shape.setTopRightCorner(topRightCorner);
        shape.setBottomRightCorner(bottomRightCorner);
        shape.setBottomLeftCorner(bottomLeftCorner);
        shape.setTopLeftCornerSize(halfSize);
        shape.setTopRightCornerSize(halfSize);
        shape.setBottomRightCornerSize(halfSize);
        shape.setBottomLeftCornerSize(halfSize);
        shape.setTopEdge(topEdge);
        shape.setRightEdge(rightEdge);
        shape.setBottomEdge(bottomEdge);
        shape.setLeftEdge(leftEdge);
        statusBackground = new MaterialShapeDrawable(shape.build());
    }

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the readiness check fails, the method returns before any view is found, leaving every
        // view field null.
        if (!AppUtils.ensureReady(this)) { return; }

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_volume_up);

        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.cordVolumeUpTest), new SwitchingCallback((byte) 15));
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));

        volumeButtons = findViewById(R.id.phoneVolume);
        pulseView     = findViewById(R.id.pulseVolume);
        statusText    = findViewById(R.id.txtVolumeStatus);
        countText     = findViewById(R.id.txtVolumeCount);
        questionText  = findViewById(R.id.textView);

        if (volumeButtons != null) {
            volumeButtons.setTarget(TARGET_KEY);
        }
        MaterialButton failBtn = (MaterialButton) findViewById(R.id.imgBtnFailed);
        // Failing stores 0 under "volumeup"; success stores 1 and is enabled only once a volume-up
        // press has been counted.
        failBtn.setOnClickListener(v -> TestInfo.storeResult(this, "volumeup", 0));
        successButton = (MaterialButton) findViewById(R.id.imgBtnSuccess);
        if (successButton != null) {
            successButton.setOnClickListener(v -> TestInfo.storeResult(this, "volumeup", 1));
        }

        // getSystemService can return null, which onKeyDown checks before vibrating.
        vibrator = this.getSystemService(android.os.Vibrator.class);

        Integer c;
        // Each attribute is read on its own, so a missing one falls back alone to its fixed ARGB
        // default.
        c = MaterialColors.getColorOrNull(this, R.attr.colorOutline);              outlineColor            = (c != null) ? c : 0xFF74777F;
        c = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);     onSurfaceVariantColor   = (c != null) ? c : 0xFF44474E;
        c = MaterialColors.getColorOrNull(this, R.attr.colorPrimaryContainer);     primaryContainerColor   = (c != null) ? c : 0xFFD6E3FF;
        c = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);   onPrimaryContainerColor = (c != null) ? c : 0xFF284777;
        c = MaterialColors.getColorOrNull(this, R.attr.colorErrorContainer);       errorContainerColor     = (c != null) ? c : 0xFFFFDAD6;
        c = MaterialColors.getColorOrNull(this, R.attr.colorOnErrorContainer);     onErrorContainerColor   = (c != null) ? c : 0xFF93000A;

        if (statusText != null) {
            // The background must be attached before updateUi runs, since updateUi only changes
            // the drawable's fill and stroke.
            statusText.setBackground(statusBackground);
        }

        // With pressCount still 0 this draws the waiting state and leaves the success button
        // disabled.
        updateUi();
    }

    @Override
    public final void onDestroy() {
        // Dropping the pending reset and cancelling the animator keeps callbacks from touching
        // views after the activity is gone.
        handler.removeCallbacks(resetRunnable);
        ValueAnimator animator = pressAnimator;
        if (animator != null) { animator.cancel(); }
        super.onDestroy();
    }

    // =========================================================================
    // Key interceptor
    // =========================================================================

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 marks the initial down event. Holding a key sends repeats that are
        // consumed but neither counted nor restyled. A null event counts as a first press.
        boolean firstPress = (event != null ? event.getRepeatCount() : 0) == 0;
        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_VOLUME_UP: {
                if (firstPress) {
                    // Nothing in this class lowers pressCount, so once it reaches 1 the pressed
                    // state stays.
                    ++pressCount;

                    // A reset pending from an earlier volume-down press is cancelled, because
                    // updateUi at the end of this branch replaces the wrong-button message at
                    // once.
                    handler.removeCallbacks(resetRunnable);

                    VolumeButtonsView buttons = volumeButtons;
                    if (buttons != null) { buttons.pressButton(TARGET_KEY); }

                    ValueAnimator oldAnimator = pressAnimator;
                    if (oldAnimator != null) { oldAnimator.cancel(); }
                    // Each counted press restarts the pulse level falling from 100 to 0 over 600
                    // ms.
                    ValueAnimator animator = ValueAnimator.ofInt(100, 0);
                    animator.setDuration(600);
                    animator.addUpdateListener(a -> { if (pulseView != null) pulseView.setLevel((Integer) a.getAnimatedValue()); });
                    animator.start();
                    pressAnimator = animator;

                    Vibrator vib = vibrator;
                    if ((vib != null && vib.hasVibrator())) {
                        try {
                            // This is a 400 ms one-shot vibration at the default amplitude.
                            // Any failure is only logged, so the press still counts and updateUi
                            // still runs.
                            vib.vibrate(VibrationEffect.createOneShot(400L, VibrationEffect.DEFAULT_AMPLITUDE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    updateUi();
                }
                // Returning true consumes volume up, repeats included, so it is not passed on to
                // the default key handling.
                return true;
            }
            case android.view.KeyEvent.KEYCODE_VOLUME_DOWN: {
                if (firstPress) {
                    VolumeButtonsView buttons = volumeButtons;
                    // A wrong press shows on the buttons view and in the status text but never
                    // changes pressCount.
                    if (buttons != null) { buttons.pressButton(WRONG_KEY); }

                    TextView status = statusText;
                    if (status != null) {
                        status.setText(getString(R.string.volume_wrong_button, getString(WRONG_NAME), getString(TARGET_NAME)));
                    }

                    TextView status2 = statusText;
                    if (status2 != null) { status2.setTextColor(onErrorContainerColor); }

                    ColorStateList fill = ColorStateList.valueOf(errorContainerColor);
                    // Fill and stroke use the same error color with zero width, so no separate
                    // outline shows.
                    statusBackground.setFillColor(fill);

                    statusBackground.setStroke(0.0f, errorContainerColor);

                    // Removing before posting restarts the two-second window on each wrong press
                    // instead of queueing several resets: presses at 0 s and 1.5 s give one reset
                    // at 3.5 s.
                    handler.removeCallbacks(resetRunnable);

                    handler.postDelayed(resetRunnable, 2000);
                }
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Up events of both volume keys are consumed too, matching onKeyDown, so neither half
            // of a press reaches the default handling.
            case android.view.KeyEvent.KEYCODE_VOLUME_UP:
            case android.view.KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    // =========================================================================
    // UI update
    // =========================================================================

    public final void updateUi() {
        // The screen state follows from pressCount alone, which is why the delayed reset can
        // simply call this method.
        boolean pressed = pressCount > 0;

        String targetName = getString(TARGET_NAME);

        if (pressed) {
            TextView status = statusText;
            if (status != null) {
                status.setText(getString(R.string.volume_pressed, targetName));
            }

            TextView status2 = statusText;
            if (status2 != null) { status2.setTextColor(onPrimaryContainerColor); }

            ColorStateList fill = ColorStateList.valueOf(primaryContainerColor);
            statusBackground.setFillColor(fill);

            // A zero-width stroke in the fill color leaves the pressed state without a visible
            // outline.
            statusBackground.setStroke(0.0f, primaryContainerColor);

            TextView count = countText;
            if (count != null) {
                // The count is formatted into the string, so three presses show the resource text
                // with 3.
                count.setText(getString(R.string.volume_presses_detected, pressCount));
            }

            TextView question = questionText;
            if (question != null) {
                question.setText(R.string.volume_question_done);
            }

        } else {
            TextView status = statusText;
            if (status != null) {
                status.setText(getString(R.string.volume_waiting, targetName));
            }

            TextView status2 = statusText;
            if (status2 != null) { status2.setTextColor(onSurfaceVariantColor); }

            // Fill 0 is fully transparent, so in the waiting state only the outline shows.
            ColorStateList fill = ColorStateList.valueOf(0);
            statusBackground.setFillColor(fill);

            // The stroke width is the density in pixels, which is 1 dp: at density 3.0 the outline
            // is 3 px wide.
            float density = getResources().getDisplayMetrics().density;
            statusBackground.setStroke(density, outlineColor);

            TextView count = countText;
            if (count != null) {
                count.setText(R.string.volume_press_hint);
            }

            TextView question = questionText;
            if (question != null) {
                question.setText(getString(R.string.volume_question_pending, targetName));
            }
        }

        if (successButton != null) {
            // Enabled exactly when at least one volume-up press was counted.
            successButton.setEnabled(pressed);
        }
    }

}
