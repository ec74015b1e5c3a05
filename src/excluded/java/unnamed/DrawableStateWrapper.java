/*
 * Drawable constant state with two modes chosen by the constructor. Kind 0 forwards queries to a
 * wrapped ConstantState and builds a fresh CallbackDrawable around each drawable it creates. Kind
 * 1 holds one WrappedDrawable and uses the base class for most answers.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    /**
     * 0 means state is a Drawable.ConstantState and 1 means it is a WrappedDrawable; every cast
     * below relies on this pairing.
     */
    public final byte kind;
    public final Object state;

    public DrawableStateWrapper(Drawable.ConstantState constantState) {
        super();
        this.kind = 0;
        this.state = constantState;
    }

    @Override
    public final boolean canApplyTheme() {
        return kind != 0 ? super.canApplyTheme() : ((Drawable.ConstantState) this.state).canApplyTheme();
    }

    @Override
    public final int getChangingConfigurations() {
        return kind != 0 ? 0 : ((Drawable.ConstantState) this.state).getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        if (kind != 0) {
            // Kind 1 hands back the same held instance on every call rather than a new drawable.
            return (WrappedDrawable) this.state;
        }
        CallbackDrawable callbackDrawable = new CallbackDrawable(null);
        callbackDrawable.delegate = ((Drawable.ConstantState) this.state).newDrawable();
        // Routes the new delegate's callbacks to the wrapper's callback object. The same three
        // steps repeat in the overloads below, differing only in the Resources and Theme passed
        // on.
        callbackDrawable.delegate.setCallback(callbackDrawable.callback);
        return callbackDrawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        if (kind != 0) {
            return super.newDrawable(resources);
        }
        CallbackDrawable callbackDrawable = new CallbackDrawable(null);
        callbackDrawable.delegate = ((Drawable.ConstantState) this.state).newDrawable(resources);
        callbackDrawable.delegate.setCallback(callbackDrawable.callback);
        return callbackDrawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        if (kind != 0) {
            return super.newDrawable(resources, theme);
        }
        CallbackDrawable callbackDrawable = new CallbackDrawable(null);
        callbackDrawable.delegate = ((Drawable.ConstantState) this.state).newDrawable(resources, theme);
        callbackDrawable.delegate.setCallback(callbackDrawable.callback);
        return callbackDrawable;
    }

    public DrawableStateWrapper(WrappedDrawable wrappedDrawable) {
        super();
        kind = 1;
        this.state = wrappedDrawable;
    }
}
