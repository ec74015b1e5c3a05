/*
 * Applies a font-variation-settings string to a TextView's typeface, folding in the system font
 * weight adjustment on API 31 and later. applyFontVariation derives the new typeface on a shared
 * scratch Paint, stores it in a process-wide bounded cache, then hands it to the callback.
 * appliedTypeface remembers the last result so the next call can notice if the TextView's paint
 * typeface was swapped from outside; in that case the paint's current typeface becomes the source
 * instead.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Objects;

public final class FontVariationHelper {

    public final TextView textView;

    public final TypefaceCallback callback;

    /**
     * Source typeface the settings are applied to, unless the paint no longer holds
     * appliedTypeface.
     */
    public Typeface currentTypeface;

    /**
     * Last typeface delivered to the callback; compared with the paint's typeface on each call.
     */
    public Typeface appliedTypeface;

    /**
     * The settings as passed in, before any weight adjustment was merged into them.
     */
    public String appliedSettings;

    public FontVariationHelper(TextView textView, TypefaceCallback newTypefaceCallback) {
        this.textView = textView;
        callback = newTypefaceCallback;
    }

    /**
     * Returns true and notifies the callback when a typeface is found in the cache or built;
     * returns false without touching appliedTypeface or appliedSettings when the Paint rejects the
     * settings.
     */
    public final boolean applyFontVariation(String newSettings) {
        Typeface sourceTypeface = currentTypeface;
        TextView textView = this.textView;

        Paint paint = textView.getPaint();
        if (appliedTypeface != paint.getTypeface()) {
            Log.w("FontVarSettings", "getPaint().getTypeface() changed unexpectedly. App code should not modify the result of getPaint().");
            sourceTypeface = paint.getTypeface();
        }


        int fontWeightAdjustment = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            fontWeightAdjustment = textView.getContext().getResources()
                    .getConfiguration().fontWeightAdjustment;
        }
        // Integer.MAX_VALUE is the platform's undefined adjustment value, so it is treated as no
        // adjustment.
        if (fontWeightAdjustment == Integer.MAX_VALUE) {
            fontWeightAdjustment = 0;
        }

        // Resulting typefaces are cached per typeface, settings and weight adjustment
        FontVariationKey key = new FontVariationKey(
                sourceTypeface, newSettings,
                fontWeightAdjustment);

        BoundedCache cache = FontVariationCache.typefaceCache;
        Typeface resultTypeface;
        resultTypeface = (Typeface) cache.get(key);

        if (resultTypeface == null) {
            // One Paint is created lazily and reused for every derivation, so only the typeface
            // and settings set below decide the result.
            Paint workingPaint = FontVariationCache.sharedPaint;
            if (workingPaint == null) {
                workingPaint = new Paint();
                FontVariationCache.sharedPaint = workingPaint;
            }

            String modifiedSettings = newSettings;
            // With no adjustment the settings pass through unchanged; otherwise they are parsed
            // into axes, the weight axis is shifted, and the axes are written back to a string.
            if (fontWeightAdjustment != 0) {

                FontVariationAxis[] axes;
                if (TextUtils.isEmpty(newSettings)) {
                    axes = new FontVariationAxis[0];
                } else {
                    axes = FontVariationAxis.fromFontVariationSettings(newSettings);
                }

                // Shift the weight axis by the adjustment, adding it when missing
                int weightIndex = -1;
                if (axes != null) {

                    for (int i = 0; i < axes.length; i++) {
                        FontVariationAxis axis = axes[i];
                        if ("".equals(axis.getTag())) {
                            weightIndex = i;

                            // Clamped to 1..1000, e.g. a style value of 700 with an adjustment of
                            // 400 gives 1100 and is stored as 1000.
                            float newValue = axis.getStyleValue() + fontWeightAdjustment;
                            axes[i] = new FontVariationAxis("",
                                    newValue < 1.0f ? 1.0f : Math.min(newValue, 1000.0f));
                        }
                    }

                    if (weightIndex == -1) {
                        axes = Arrays.copyOf(axes, axes.length + 1);

                        // A missing weight axis starts from 400, so an adjustment of 300 adds a
                        // weight of 700.
                        float newValue = fontWeightAdjustment + 400.0f;
                        axes[axes.length - 1] = new FontVariationAxis("",
                                newValue < 1.0f ? 1.0f : Math.min(newValue, 1000.0f));
                    }

                    modifiedSettings = FontVariationAxis.toFontVariationSettings(axes);
                }
            }

            // Clearing an identical setting first keeps the next call from treating it as
            // unchanged and skipping the re-derivation from the new source typeface.
            if (Objects.equals(workingPaint.getFontVariationSettings(),
                    modifiedSettings)) {

                workingPaint.setFontVariationSettings(null);
            }
            workingPaint.setTypeface(sourceTypeface);

            // Only successful results are cached; a rejected settings string is derived again on
            // every call.
            boolean success = workingPaint.setFontVariationSettings(modifiedSettings);
            if (success) {
                resultTypeface = workingPaint.getTypeface();
                cache.put(key, resultTypeface);
            } else {
                resultTypeface = null;
            }
        }

        if (resultTypeface != null) {
            this.appliedTypeface = resultTypeface;

            // The callback receives the typeface before appliedSettings is updated.
            callback.accept(resultTypeface);
            this.appliedSettings = newSettings;
            return true;
        }
        return false;
    }
}
