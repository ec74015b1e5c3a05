/*
 * Animates the background tint and icon tint of a toggle button from start to end colors as a
 * ValueAnimator runs, for either the flashlight or the vibration test screen. On each frame it
 * reads the animated fraction, interpolates both color pairs with the shared ArgbEvaluator and
 * applies the results to the host activity's button.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.tests.FlashlightTestActivity;
import com.obdevia.deviceinfo.tests.VibrationTestActivity;

public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {


    /**
     * Selects the host type: 0 means a FlashlightTestActivity and any other value a
     * VibrationTestActivity. The host must match, or the cast in onAnimationUpdate fails.
     */
    public final byte animationMode;
    /**
     * Colors are packed ARGB ints passed straight to ArgbEvaluator.evaluate.
     */
    public final int backgroundEnd;
    public final int backgroundStart;
    public final ArgbEvaluator evaluator;
    public final ThemedActivity host;
    public final int iconEnd;
    public final int iconStart;

    public ColorAnimationListener(ThemedActivity host, ArgbEvaluator evaluator, int backgroundStart, int backgroundEnd, int iconStart, int iconEnd, byte animationMode) {
        this.animationMode = animationMode;
        this.host = host;
        this.evaluator = evaluator;
        this.backgroundStart = backgroundStart;
        this.backgroundEnd = backgroundEnd;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        byte mode = animationMode;
        int iconEnd = this.iconEnd;
        int iconStart = this.iconStart;
        int backgroundEnd = this.backgroundEnd;
        int backgroundStart = this.backgroundStart;
        ArgbEvaluator argbEvaluator = evaluator;
        ThemedActivity activity = host;
        if (mode != 0) {
            VibrationTestActivity vibrationTestActivity = (VibrationTestActivity) activity;
            final int flags = VibrationTestActivity.NO_FLAGS;
            float fraction = animation.getAnimatedFraction();
            // A fraction of 0 yields backgroundStart and 1 yields backgroundEnd; values in between
            // blend the two colors.
            Object backgroundValue = argbEvaluator.evaluate(fraction, backgroundStart, backgroundEnd);
            // getClass only forces a NullPointerException if the evaluator returned null, before
            // the unboxing cast.
            backgroundValue.getClass();
            int backgroundColor = ((Integer) backgroundValue).intValue();
            Object iconValue = argbEvaluator.evaluate(fraction, iconStart, iconEnd);
            iconValue.getClass();
            int iconColor = ((Integer) iconValue).intValue();
            MaterialButton button = vibrationTestActivity.toggleButton;
            // The button field is checked on every frame, so any frame that runs while it is null
            // changes nothing.
            if (button != null) {
                button.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
            MaterialButton iconButton = vibrationTestActivity.toggleButton;
            if (iconButton != null) {
                iconButton.setIconTint(ColorStateList.valueOf(iconColor));
            }
        } else {
            // Same steps as the vibration branch, but applied to torchToggleButton.
            FlashlightTestActivity flashlightTestActivity = (FlashlightTestActivity) activity;
            float fraction = animation.getAnimatedFraction();
            Object backgroundValue = argbEvaluator.evaluate(fraction, backgroundStart, backgroundEnd);
            backgroundValue.getClass();
            int backgroundColor = ((Integer) backgroundValue).intValue();
            Object iconValue = argbEvaluator.evaluate(fraction, iconStart, iconEnd);
            iconValue.getClass();
            int iconColor = ((Integer) iconValue).intValue();
            MaterialButton button = flashlightTestActivity.torchToggleButton;
            if (button != null) {
                button.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
            MaterialButton iconButton = flashlightTestActivity.torchToggleButton;
            if (iconButton != null) {
                iconButton.setIconTint(ColorStateList.valueOf(iconColor));
            }
        }
    }
}
