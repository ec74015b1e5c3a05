/*
 * Interpolates between two packed ARGB colors for animation. Red, green and blue are unpacked to
 * 0..1, raised to the power 2.2, blended linearly by fraction, then raised to 1/2.2 and repacked;
 * alpha is blended directly, without the curve.
 */
package unnamed;

import android.animation.TypeEvaluator;

public abstract class ColorEvaluator implements TypeEvaluator {

    // Blends two ARGB colors, interpolating RGB in linear (gamma 2.2) space.
    public static Integer interpolateArgb(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue.intValue();
        float startA = ((float) ((startInt >> 24) & 255)) / 255.0f;
        int endInt = endValue.intValue();
        float startR = (float) Math.pow(((startInt >> 16) & 255) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((startInt >> 8) & 255) / 255.0f, 2.2d);
        float startB = (float) Math.pow((startInt & 255) / 255.0f, 2.2d);
        float endR = (float) Math.pow(((endInt >> 16) & 255) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((endInt >> 8) & 255) / 255.0f, 2.2d);
        float endB = (float) Math.pow((endInt & 255) / 255.0f, 2.2d);

        // Example: start red 0, end red 255, fraction 0.5 gives 0.5 in linear space, and
        // 0.5^(1/2.2) ≈ 0.73 yields about 186, not the 128 of a plain average.
        float blendR = (float) Math.pow((endR - startR) * fraction + startR, 0.45454545454545453d) * 255.0f;
        float blendG = (float) Math.pow((endG - startG) * fraction + startG, 0.45454545454545453d) * 255.0f;
        float blendB = (float) Math.pow((endB - startB) * fraction + startB, 0.45454545454545453d) * 255.0f;

        int blendA = Math.round(((((endInt >> 24) & 255) / 255.0f - startA) * fraction + startA) * 255.0f);

        // Channels are not clamped, so each stays within 0..255 only while fraction is within
        // 0..1.
        return Integer.valueOf((blendA << 24) | (Math.round(blendR) << 16) | (Math.round(blendG) << 8) | Math.round(blendB));
    }
}
