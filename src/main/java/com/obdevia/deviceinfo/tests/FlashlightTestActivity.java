package com.obdevia.deviceinfo.tests;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.TorchGlowView;

import java.util.WeakHashMap;

import unnamed.av2;
import unnamed.d91;
import unnamed.dp0;
import unnamed.ep0;
import unnamed.fp0;
import unnamed.gp0;
import unnamed.gp2;
import unnamed.hw2;
import unnamed.j43;
import unnamed.kh0;
import unnamed.n40;
import unnamed.nl;
import unnamed.pw2;
import unnamed.r2;
import unnamed.s90;
import unnamed.u11;
import unnamed.wu2;

/**
 * Flashlight test screen. It turns the torch on while resumed and off while paused; the glow,
 * state text, hint and toggle button all follow torchOn.
 */
public final class FlashlightTestActivity extends nl {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public CameraManager cameraManager;
    public boolean callbackRegistered = false;
    /**
     * Stays null until the torch camera lookup assigns it. Until then setTorch does nothing.
     */
    public String torchCameraId = null;

    public MaterialButton torchToggleButton;
    public TextView torchStateText;
    public TextView torchHintText;
    public TorchGlowView torchGlow;

    // Last state applied to the toggle button; null until the first refresh.
    public Boolean lastTorchOn = null;

    // Whether the torch is currently on, and whether it could not be switched.
    public boolean torchOn = false;
    public boolean torchUnavailable = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final gp0 torchCallback = new gp0(this);

    public int primaryColor;
    public int onPrimaryColor;
    public int surfaceContainerColor;
    public int outlineColor;
    public int onSurfaceVariantColor;
    public int errorColor;

    public ValueAnimator tintAnimator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wu2 windowController = av2.a;
        // Returns before any view is looked up. The later methods null-check every view field.
        if (!wu2.c(FlashlightTestActivity.this)) return;

        s90.d(this);

        setContentView(R.layout.activity_test_flashlight);

        View coordinatorLayout = findViewById(R.id.cordFlashlightTest);
        kh0 contentViewListener = new kh0((byte) 23);
        WeakHashMap map = pw2.a;
        hw2.c(coordinatorLayout, contentViewListener);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        u(toolbar);

        MaterialButton imgBtnFailed = findViewById(R.id.imgBtnFailed);
        MaterialButton imgBtnSuccess = findViewById(R.id.imgBtnSuccess);

        imgBtnFailed.setOnClickListener(new ep0(this, (byte) 0));
        imgBtnSuccess.setOnClickListener(new ep0(this, (byte) 1));

        torchGlow = findViewById(R.id.torchGlow);
        torchToggleButton = findViewById(R.id.btnTorchToggle);
        torchStateText = findViewById(R.id.txtTorchState);
        torchHintText = findViewById(R.id.txtTorchHint);

        if (torchToggleButton != null) {
            torchToggleButton.setOnClickListener(new ep0(this, (byte) 2));
        }

        {
            Integer primary = j43.p(this, R.attr.colorPrimary);
            primaryColor = primary != null ? primary : 0xFF415F91;
        }
        {
            Integer onPrimary = j43.p(this, R.attr.colorOnPrimary);
            onPrimaryColor = onPrimary != null ? onPrimary : 0xFFFFFFFF;
        }
        {
            Integer surfaceContainerHigh = j43.p(this, R.attr.colorSurfaceContainerHigh);
            surfaceContainerColor = surfaceContainerHigh != null ? surfaceContainerHigh : 0xFFE7E8EE;
        }
        {
            Integer outline = j43.p(this, R.attr.colorOutline);
            outlineColor = outline != null ? outline : 0xFF74777F;
        }
        {
            Integer onSurfaceVariant = j43.p(this, R.attr.colorOnSurfaceVariant);
            onSurfaceVariantColor = onSurfaceVariant != null ? onSurfaceVariant : 0xFF44474E;
        }
        {
            Integer error = j43.p(this, R.attr.colorError);
            errorColor = error != null ? error : 0xFFBA1A1A;
        }

        // Stays disabled until refreshUi runs with a non-null cameraManager.
        if (torchToggleButton != null) torchToggleButton.setEnabled(false);

        // The first refresh applies the colors without animation and records lastTorchOn.
        refreshUi(false);

        // Look up the torch camera in the activity's lifecycle scope.
        d91 lifecycleScope = n40.m(this);
        fp0 torchSetup = new fp0(this, null, (byte) 1);
        j43.v(lifecycleScope, null, null, torchSetup, 3);

    }

    @Override
    public final void onDestroy() {
        ValueAnimator animator = tintAnimator;
        if (animator != null) animator.cancel();
        // The flag is cleared even if unregistering throws, so it is never retried.
        if (callbackRegistered) {
            try {
                if (cameraManager != null) {
                    cameraManager.unregisterTorchCallback(torchCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callbackRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Turning the torch off on pause keeps it from staying lit while the screen is hidden.
        setTorch(false);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Before the camera lookup finishes, this does nothing.
        setTorch(true);
    }

    public final void setTorch(boolean value) {
        if (cameraManager != null && torchCameraId != null) {
            // Skips a redundant setTorchMode call and UI refresh when the torch is already in the
            // requested state.
            if (torchOn == value) return;
            try {
                cameraManager.setTorchMode(torchCameraId, value);
                torchOn = value;
                torchUnavailable = false;
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failed attempt to switch on sets torchUnavailable. A failed switch-off
                // keeps torchOn and the flag as they were, and any success clears the flag.
                if (value) torchUnavailable = true;
            }
            refreshUi(true);
        }
    }

    public final void refreshUi(boolean animate) {
        boolean isOn = torchOn;

        TorchGlowView glow = torchGlow;
        // The glow changes only when the state flips. Any running fade is cancelled, and the pulse
        // stops when switching off.
        if (glow != null && isOn != glow.torchOn) {
            glow.torchOn = isOn;
            ValueAnimator animator = glow.fadeAnimator;
            if (animator != null) {
                animator.cancel();
            }
            glow.fadeAnimator = null;

            float targetIntensity;
            if (isOn) {
                glow.startPulse();
                targetIntensity = 1.0f;
            } else {
                ValueAnimator pulseAnimator = glow.pulseAnimator;
                if (pulseAnimator != null) {
                    pulseAnimator.cancel();
                }
                glow.pulseAnimator = null;
                targetIntensity = 0.0f;
            }

            // Fades over 300 ms only when animating and attached to a window. Otherwise the
            // intensity jumps straight to 0 or 1 and the view redraws.
            if (animate && glow.isAttachedToWindow()) {
                ValueAnimator fadeAnimator = ValueAnimator.ofFloat(glow.intensity, targetIntensity);
                fadeAnimator.setDuration(300L);
                fadeAnimator.setInterpolator(new DecelerateInterpolator());
                fadeAnimator.addUpdateListener(new gp2(glow, (byte) 1));
                fadeAnimator.addListener(new r2(glow, (byte) 11));
                fadeAnimator.start();
                glow.fadeAnimator = fadeAnimator;
            } else {
                glow.intensity = targetIntensity;
                glow.invalidate();
            }
        }

        if (torchStateText != null) {
            torchStateText.setText(isOn ? R.string.flashlight_is_on : R.string.flashlight_is_off);
        }

        if (torchUnavailable) {
            if (torchHintText != null) torchHintText.setText(R.string.flashlight_unavailable);
            if (torchHintText != null) torchHintText.setTextColor(errorColor);
        } else {
            if (torchHintText != null) torchHintText.setText(R.string.flashlight_toggle_hint);
            if (torchHintText != null) torchHintText.setTextColor(onSurfaceVariantColor);
        }

        MaterialButton button = torchToggleButton;
        if (button == null) return;

        // The button is enabled as soon as a cameraManager exists and is never disabled here.
        if (cameraManager != null) button.setEnabled(true);

        if (u11.d(lastTorchOn, isOn)) return;

        int previousButtonBg = u11.d(lastTorchOn, Boolean.TRUE) ? primaryColor : surfaceContainerColor;
        int previousGlyph = u11.d(lastTorchOn, Boolean.TRUE) ? onPrimaryColor : outlineColor;
        int targetBg = isOn ? primaryColor : surfaceContainerColor;
        int targetGlyph = isOn ? onPrimaryColor : outlineColor;
        // Recorded before animating, so a refresh during the 200 ms tint compares against the new
        // state.
        lastTorchOn = isOn;

        ValueAnimator animator = tintAnimator;
        // Cancelled so that only one tint animation drives the button at a time.
        if (animator != null) animator.cancel();

        if (animate) {
            ArgbEvaluator evaluator = new ArgbEvaluator();
            ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 1f);
            colorAnimator.setDuration(200L);
            colorAnimator.addUpdateListener(new dp0(this, evaluator, previousButtonBg, targetBg, previousGlyph, targetGlyph, (byte) 0));
            colorAnimator.start();
            tintAnimator = colorAnimator;
        } else {
            MaterialButton b = torchToggleButton;
            if (b != null) b.setBackgroundTintList(ColorStateList.valueOf(targetBg));
            b = torchToggleButton;
            if (b != null) b.setIconTint(ColorStateList.valueOf(targetGlyph));
        }
    }

}
