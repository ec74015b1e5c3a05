/*
 * Runs a flashlight check. Once a torch camera and CameraManager are known, the torch is switched
 * on in onResume and off in onPause, and a button toggles it in between. setTorch and the torch
 * callback both update torchOn and call refreshUi, which syncs the glow view, status and hint
 * texts, and the button tint. Camera lookup is launched as a coroutine in the lifecycle scope from
 * onCreate. Until cameraManager and torchCameraId are both set, setTorch does nothing and the
 * button stays disabled.
 */
package com.obdevia.deviceinfo.tests;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.ColorAnimationListener;
import unnamed.FlashlightInitKt;
import unnamed.TestInfo;
import unnamed.SwitchingCallback;

import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;
import java.util.Objects;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.CoroutineLauncher;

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

import unnamed.BaseActivity;

public final class FlashlightTestActivity extends BaseActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public CameraManager cameraManager;
    public boolean callbackRegistered = false;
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
    /**
     * Reacts to torch changes from any source, but only for the chosen camera; a null
     * torchCameraId never matches. The reported state becomes torchOn, and the UI animates to it.
     */
    public final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            if (cameraId.equals(torchCameraId)) {
                torchOn = enabled;
                refreshUi(true);
            }
        }
    };

    public int primaryColor;
    public int onPrimaryColor;
    public int surfaceContainerColor;
    public int outlineColor;
    public int onSurfaceVariantColor;
    public int errorColor;

    /**
     * The current button color animation. It is cancelled before a new one starts and in
     * onDestroy.
     */
    public ValueAnimator tintAnimator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.ensureReady(FlashlightTestActivity.this)) return;

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_test_flashlight);

        View coordinatorLayout = findViewById(R.id.cordFlashlightTest);
        SwitchingCallback contentViewListener = new SwitchingCallback((byte) 23);
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, contentViewListener);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        MaterialButton imgBtnFailed = findViewById(R.id.imgBtnFailed);
        MaterialButton imgBtnSuccess = findViewById(R.id.imgBtnSuccess);

        // The result buttons record 0 for failed and 1 for passed, under the key "flashlight".
        imgBtnFailed.setOnClickListener(v -> TestInfo.storeResult(this, "flashlight", 0));
        imgBtnSuccess.setOnClickListener(v -> TestInfo.storeResult(this, "flashlight", 1));

        torchGlow = findViewById(R.id.torchGlow);
        torchToggleButton = findViewById(R.id.btnTorchToggle);
        torchStateText = findViewById(R.id.txtTorchState);
        torchHintText = findViewById(R.id.txtTorchHint);

        if (torchToggleButton != null) {
            // Each tap requests the opposite of the last known torch state.
            torchToggleButton.setOnClickListener(v -> setTorch(!torchOn));
        }

        {
            // Theme colors fall back to fixed ARGB literals when an attribute does not resolve.
            Integer primary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
            primaryColor = primary != null ? primary : 0xFF415F91;
        }
        {
            Integer onPrimary = MaterialColors.getColorOrNull(this, R.attr.colorOnPrimary);
            onPrimaryColor = onPrimary != null ? onPrimary : 0xFFFFFFFF;
        }
        {
            Integer surfaceContainerHigh = MaterialColors.getColorOrNull(this, R.attr.colorSurfaceContainerHigh);
            surfaceContainerColor = surfaceContainerHigh != null ? surfaceContainerHigh : 0xFFE7E8EE;
        }
        {
            Integer outline = MaterialColors.getColorOrNull(this, R.attr.colorOutline);
            outlineColor = outline != null ? outline : 0xFF74777F;
        }
        {
            Integer onSurfaceVariant = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
            onSurfaceVariantColor = onSurfaceVariant != null ? onSurfaceVariant : 0xFF44474E;
        }
        {
            Integer error = MaterialColors.getColorOrNull(this, R.attr.colorError);
            errorColor = error != null ? error : 0xFFBA1A1A;
        }

        // The toggle stays disabled until refreshUi runs with a non-null cameraManager.
        if (torchToggleButton != null) torchToggleButton.setEnabled(false);

        // The first refresh is not animated. lastTorchOn is still null, so the off colors are
        // applied at once.
        refreshUi(false);

        // Look up the torch camera in the activity's lifecycle scope.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        // The coroutine body hands this activity to initTorch. The launch runs in the activity's
        // lifecycle scope.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> torchSetup = (scope, c) -> FlashlightInitKt.initTorch(this, c);
        CoroutineLauncher.launch(lifecycleScope, null, null, torchSetup, 3);

    }

    @Override
    public final void onDestroy() {
        ValueAnimator animator = tintAnimator;
        if (animator != null) animator.cancel();
        // The callback is unregistered only when callbackRegistered is set. The flag is cleared
        // even if unregistering throws.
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
        // Leaving the screen turns the torch off, and returning turns it back on; both calls are
        // no-ops until the camera is known.
        setTorch(false);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTorch(true);
    }

    public final void setTorch(boolean value) {
        // Does nothing until both cameraManager and torchCameraId are set. It also returns early
        // when the torch is already in the requested state, for example setTorch(true) while
        // torchOn is true.
        if (cameraManager != null && torchCameraId != null) {
            if (torchOn == value) return;
            try {
                cameraManager.setTorchMode(torchCameraId, value);
                // torchOn is updated directly from the successful call, not only through the
                // callback.
                torchOn = value;
                torchUnavailable = false;
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failure to switch on marks the torch as unavailable. A failed switch-off
                // leaves both that flag and torchOn unchanged.
                if (value) torchUnavailable = true;
            }
            refreshUi(true);
        }
    }

    /**
     * Syncs every view with torchOn and torchUnavailable. The glow and the button tint change only
     * when their recorded state differs, so repeated calls with the same state just rewrite the
     * texts and the button's enabled state.
     */
    public final void refreshUi(boolean animate) {
        boolean isOn = torchOn;

        TorchGlowView glow = torchGlow;
        // glow.pulseRequested records the glow state already applied. Any running fade is
        // cancelled before heading to the new target.
        if (glow != null && isOn != glow.pulseRequested) {
            glow.pulseRequested = isOn;
            ValueAnimator animator = glow.glowAnimator;
            if (animator != null) {
                animator.cancel();
            }
            glow.glowAnimator = null;

            float targetIntensity;
            // Turning on starts the pulse and targets a level of 1; turning off cancels the pulse
            // and targets 0.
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

            // Fades over 300 ms from the current glowLevel, but only when animating and the view
            // is attached to a window. Otherwise the level jumps straight to the target and the
            // view redraws.
            if (animate && glow.isAttachedToWindow()) {
                ValueAnimator fadeAnimator = ValueAnimator.ofFloat(glow.glowLevel, targetIntensity);
                fadeAnimator.setDuration(300L);
                fadeAnimator.setInterpolator(new DecelerateInterpolator());
                fadeAnimator.addUpdateListener(a -> { glow.glowLevel = (Float) a.getAnimatedValue(); glow.invalidate(); });
                fadeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        glow.glowAnimator = null;
                    }
                });
                fadeAnimator.start();
                glow.glowAnimator = fadeAnimator;
            } else {
                glow.glowLevel = targetIntensity;
                glow.invalidate();
            }
        }

        if (torchStateText != null) {
            torchStateText.setText(isOn ? R.string.flashlight_is_on : R.string.flashlight_is_off);
        }

        // The hint shows the unavailable message in the error color after a failed switch-on;
        // otherwise it shows the toggle hint in the neutral color.
        if (torchUnavailable) {
            if (torchHintText != null) torchHintText.setText(R.string.flashlight_unavailable);
            if (torchHintText != null) torchHintText.setTextColor(errorColor);
        } else {
            if (torchHintText != null) torchHintText.setText(R.string.flashlight_toggle_hint);
            if (torchHintText != null) torchHintText.setTextColor(onSurfaceVariantColor);
        }

        MaterialButton button = torchToggleButton;
        if (button == null) return;

        // The button is enabled once cameraManager exists.
        if (cameraManager != null) button.setEnabled(true);

        // The tint changes only when the state differs from lastTorchOn, which is null before the
        // first call.
        if (Objects.equals(lastTorchOn, isOn)) return;

        // Start colors come from the previous state, with null treated as off. Going from off to
        // on, the background moves from surfaceContainer to primary and the icon from outline to
        // onPrimary.
        int previousButtonBg = Objects.equals(lastTorchOn, Boolean.TRUE) ? primaryColor : surfaceContainerColor;
        int previousGlyph = Objects.equals(lastTorchOn, Boolean.TRUE) ? onPrimaryColor : outlineColor;
        int targetBg = isOn ? primaryColor : surfaceContainerColor;
        int targetGlyph = isOn ? onPrimaryColor : outlineColor;
        lastTorchOn = isOn;

        ValueAnimator animator = tintAnimator;
        if (animator != null) animator.cancel();

        // A 200 ms animation from 0 to 1 passes the evaluator and both color pairs to the update
        // listener. Without animation, both tints are set straight to their targets.
        if (animate) {
            ArgbEvaluator evaluator = new ArgbEvaluator();
            ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 1f);
            colorAnimator.setDuration(200L);
            colorAnimator.addUpdateListener(new ColorAnimationListener(this, evaluator, previousButtonBg, targetBg, previousGlyph, targetGlyph, (byte) 0));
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
