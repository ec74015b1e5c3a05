package unnamed;

import android.view.View;

/**
 * Makes the view visible when the animation starts and applies the target visibility when it
 * ends, unless the animation was cancelled.
 */
public final class VisibilityToggleListener extends n83 {
    public final cp2 holder;
    public final byte endState;
    public boolean cancelled;

    public VisibilityToggleListener(cp2 holder, int endState) {
        this.holder = holder;
        this.endState = (byte) endState;
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel() {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd() {
        if (!cancelled) {
            holder.a.setVisibility(endState);
        }
    }

    @Override
    public final void onAnimationStart() {
        holder.a.setVisibility(View.VISIBLE);
    }
}
