/*
 * Float property that reads and writes the progress of a FocusRingDrawable. Each set invalidates
 * the drawable, so it redraws at the new value.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingProperty extends FloatProperty {
    @Override
    public final Object get(Object obj) {
        return Float.valueOf(((FocusRingDrawable) obj).progress);
    }

    @Override
    public final void setValue(Object obj, float f) {
        FocusRingDrawable focusRingDrawable = (FocusRingDrawable) obj;
        focusRingDrawable.progress = f;
        focusRingDrawable.invalidateSelf();
    }

    public FocusRingProperty(String str) {
        super(str);
    }
}
