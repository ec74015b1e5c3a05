/*
 * Runs a test of the volume-down key. The activity intercepts both volume keys, counts first
 * presses of volume-down, and shows progress in a status label, a press counter and a question
 * label. The status label's background is a single shape drawable whose fill and stroke are
 * recoloured in place. A volume-up press shows an error message, and resetRunnable restores the
 * normal state through refreshState 2 seconds later. A volume-down press cancels that pending
 * reset, plays a 600 ms pulse, vibrates briefly and refreshes. The success button stays disabled
 * until at least one target press is counted.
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
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.MicPulseView;
import com.obdevia.deviceinfo.utils.VolumeButtonsView;

import java.util.WeakHashMap;

import unnamed.BaseActivity;
import unnamed.VolumeDownClickListener;
import unnamed.VolumeButton;

public final class VolumeDownTestActivity extends BaseActivity {
    /**
     * onKeyDown matches key codes directly; these constants only tell the buttons view which key
     * to highlight and which names to show.
     */
    public static final VolumeButton TARGET_KEY = VolumeButton.VOLUME_DOWN;
    public static final VolumeButton WRONG_KEY = VolumeButton.VOLUME_UP;

    public static final int TARGET_KEY_NAME = R.string.volume_down_name;
    public static final int WRONG_KEY_NAME = R.string.volume_up_name;
    public Vibrator vibrator;
    /**
     * Counts only first key-down events of volume-down; auto-repeats while the key is held do not
     * add to it.
     */
    public int pressCount = 0;
    public TextView statusText;
    public TextView countText;
    public MaterialButton successButton;
    public VolumeButtonsView volumeButtons;
    /**
     * Bound to the main looper, so the delayed reset runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MicPulseView pulseView;
    public ValueAnimator ringAnimator;
    public TextView questionText;

    public int outlineColor;
    public int onSurfaceVariantColor;
    public int primaryContainerColor;
    public int onPrimaryContainerColor;
    public int errorContainerColor;
    public int onErrorContainerColor;

    /**
     * Built once in the constructor and shared: both refreshState and onKeyDown change its fill
     * and stroke, which shows on statusText's background.
     */
    public final MaterialShapeDrawable shapeDrawable;

    /**
     * A single instance is kept so removeCallbacks matches what postDelayed queued.
     */
    public final Runnable resetRunnable = this::refreshState;

    public VolumeDownTestActivity() {
        // All four corners use a rounded treatment and all four edges stay plain.
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment topRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        EdgeTreatment topEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();
        // Every corner shares the same size.
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5F);
        // RelativeCornerSize scales the radius by the smaller side of the bounds, so 0.5 gives
        // fully round ends: a 40 px tall, 200 px wide label gets a 20 px radius.
        ShapeAppearanceModel.Builder shape = ShapeAppearanceModel.builder();
        shape.setTopLeftCorner(topLeftCorner);
        shape.setTopRightCorner(topRightCorner);
        shape.setBottomRightCorner(bottomRightCorner);
        shape.setBottomLeftCorner(bottomLeftCorner);
        shape.setTopLeftCornerSize(cornerSize);
        shape.setTopRightCornerSize(cornerSize);
        shape.setBottomRightCornerSize(cornerSize);
        shape.setBottomLeftCornerSize(cornerSize);
        shape.setTopEdge(topEdge);
        shape.setRightEdge(rightEdge);
        shape.setBottomEdge(bottomEdge);
        shape.setLeftEdge(leftEdge);
        shapeDrawable = new MaterialShapeDrawable(shape.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When not ready, onCreate returns before any view is bound.
        if (!AppUtils.ensureReady(this)) {
            return;
        }

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_volume_down);
        View cord = findViewById(R.id.cordVolumeDownTest);

        SwitchingCallback insetsListener = new SwitchingCallback((byte) 14);
        ViewCompat.setOnApplyWindowInsetsListener(cord, insetsListener);
        setToolbar(findViewById(R.id.toolbar));

        volumeButtons = findViewById(R.id.phoneVolume);
        pulseView = findViewById(R.id.pulseVolume);
        statusText = findViewById(R.id.txtVolumeStatus);
        countText = findViewById(R.id.txtVolumeCount);
        questionText = findViewById(R.id.textView);

        if (volumeButtons != null) {
            volumeButtons.setTarget(TARGET_KEY);
        }

        MaterialButton failed = findViewById(R.id.imgBtnFailed);
        failed.setOnClickListener(new VolumeDownClickListener(this, (byte) 0));

        successButton = findViewById(R.id.imgBtnSuccess);
        if (successButton != null) {
            successButton.setOnClickListener(new VolumeDownClickListener(this, (byte) 1));
        }

        vibrator = this.getSystemService(android.os.Vibrator.class);

        // Each theme colour falls back to a fixed ARGB constant when the attribute cannot be
        // resolved.
        Integer out = MaterialColors.getColorOrNull(this, R.attr.colorOutline);
        outlineColor = out != null ? out : 0xFF74777F;
        Integer onSurfv = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
        onSurfaceVariantColor = onSurfv != null ? onSurfv : 0xFF44474E;
        Integer primCon = MaterialColors.getColorOrNull(this, R.attr.colorPrimaryContainer);
        primaryContainerColor = primCon != null ? primCon : 0xFFD6E3FF;
        Integer onPrimCon = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimaryContainer);
        onPrimaryContainerColor = onPrimCon != null ? onPrimCon : 0xFF284777;
        Integer errCon = MaterialColors.getColorOrNull(this, R.attr.colorErrorContainer);
        errorContainerColor = errCon != null ? errCon : 0xFFFFDAD6;
        Integer onErrCon = MaterialColors.getColorOrNull(this, R.attr.colorOnErrorContainer);
        onErrorContainerColor = onErrCon != null ? onErrCon : 0xFF93000A;

        if (statusText != null) {
            // Attached once; all later colour changes go through shapeDrawable itself.
            statusText.setBackground(shapeDrawable);
        }

        // With pressCount 0 this shows the waiting text, a transparent fill with an outline, and
        // disables success.
        refreshState();
    }

    @Override
    public final void onDestroy() {
        // Drops a pending reset so refreshState does not run after destruction.
        handler.removeCallbacks(resetRunnable);
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null event counts as a first press; held keys deliver repeats with a count above 0,
        // which are consumed below but otherwise ignored.
        boolean isFirst = (event != null ? event.getRepeatCount() : 0) == 0;
        switch (keyCode) {
            // Returning true consumes the event, even for repeats, so it is not passed to super.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isFirst) {
                    if (volumeButtons != null) {
                        volumeButtons.pressButton(WRONG_KEY);
                    }

                    if (statusText != null) {
                        statusText.setText(getString(R.string.volume_wrong_button, getString(WRONG_KEY_NAME),
                                getString(TARGET_KEY_NAME)));
                    }
                    if (statusText != null) {
                        statusText.setTextColor(onErrorContainerColor);
                    }

                    shapeDrawable.setFillColor(ColorStateList.valueOf(errorContainerColor));
                    // A zero-width stroke leaves only the error fill visible.
                    shapeDrawable.setStroke(0f, errorContainerColor);

                    // Removing before posting restarts the timer on every wrong press: presses at
                    // 0 ms and 1500 ms reset once, at 3500 ms.
                    handler.removeCallbacks(resetRunnable);
                    handler.postDelayed(resetRunnable, 2000);
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isFirst) {
                    pressCount++;
                    // The pending error reset is dropped because refreshState below restores the
                    // normal look right away.
                    handler.removeCallbacks(resetRunnable);
                    if (volumeButtons != null) {
                        volumeButtons.pressButton(TARGET_KEY);
                    }

                    if (ringAnimator != null) {
                        ringAnimator.cancel();
                    }
                    // Drives the pulse level from 100 down to 0 over 600 ms; cancelling the
                    // previous run lets quick presses restart it from full.
                    ringAnimator = ValueAnimator.ofInt(100, 0);
                    ringAnimator.setDuration(600);
                    ringAnimator.addUpdateListener(a -> { if (pulseView != null) pulseView.setLevel((Integer) a.getAnimatedValue()); });
                    ringAnimator.start();

                    // Only the vibrate call is guarded; the hasVibrator check runs outside the
                    // try.
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    refreshState();
                }
                return true;
        }
        // Keys other than the two volume keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume key releases are consumed too; super runs only for other keys because of
        // short-circuiting.
        return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || super.onKeyUp(keyCode, event);
    }

    public final void refreshState() {
        // Becomes true after the first target press and stays true, since pressCount is never
        // lowered.
        boolean detected = pressCount > 0;
        String key = getString(TARGET_KEY_NAME);

        if (detected) {
            if (statusText != null) {
                statusText.setText(getString(R.string.volume_pressed, key));
            }
            if (statusText != null) {
                statusText.setTextColor(onPrimaryContainerColor);
            }
            shapeDrawable.setFillColor(ColorStateList.valueOf(primaryContainerColor));
            shapeDrawable.setStroke(0f, primaryContainerColor);
            if (countText != null) {
                // The count is formatted into the string resource, for example 3 presses gives
                // that resource's text with 3.
                countText.setText(getString(R.string.volume_presses_detected, pressCount));
            }
            if (questionText != null) {
                questionText.setText(R.string.volume_question_done);
            }
        } else {
            if (statusText != null) {
                statusText.setText(getString(R.string.volume_waiting, key));
            }
            if (statusText != null) {
                statusText.setTextColor(onSurfaceVariantColor);
            }

            shapeDrawable.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
            // A stroke of density pixels equals 1 dp, for example 2.75 px on a screen with density
            // 2.75.
            float density = getResources().getDisplayMetrics().density;
            shapeDrawable.setStroke(density, outlineColor);
            if (countText != null) {
                countText.setText(R.string.volume_press_hint);
            }
            if (questionText != null) {
                questionText.setText(getString(R.string.volume_question_pending, key));
            }
        }

        if (successButton != null) {
            // Success can be chosen only once a target press has been detected.
            successButton.setEnabled(detected);
        }
    }
}
