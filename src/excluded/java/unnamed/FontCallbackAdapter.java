/*
 * Passes a font load result into a TextStyleSpec and then on to a TypefaceCallback: on success the
 * loaded typeface is restyled and stored in the spec, on failure only the resolved flag is set,
 * and in both cases the callback is told last.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontCallbackAdapter extends FontLoadCallback {
    public final TypefaceCallback execute;

    public final TextStyleSpec appearance;

    public FontCallbackAdapter(TextStyleSpec textStyleSpec, TypefaceCallback typefaceCallback) {
        this.appearance = textStyleSpec;
        this.execute = typefaceCallback;
    }

    @Override // unnamed.FontLoadCallback
    public final void onFontLoaded(Typeface typeface) {
        TextStyleSpec spec = this.appearance;
        // Typeface.create applies the spec's textStyle to the loaded family before it replaces
        // spec.font.
        spec.font = Typeface.create(typeface, spec.textStyle);
        spec.fontResolved = true;
        this.execute.onLoaded(spec.font, false);
    }

    @Override // unnamed.FontLoadCallback
    public final void onFontRequestFailed(int i) {
        TextStyleSpec spec = this.appearance;
        // The spec counts as resolved even though font keeps its previous value.
        spec.fontResolved = true;
        this.execute.onFailed(i);
    }
}
