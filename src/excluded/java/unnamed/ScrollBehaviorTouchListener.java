/*
 * Reacts to accessibility touch-exploration changes for a view that has a hide-on-scroll behavior.
 * When exploration turns on and the behavior's j field equals 1, it calls w on the bottom behavior
 * (eventType 0) or x on the other behavior (any other eventType), passing the view. Turning
 * exploration off, or any other j value, does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class ScrollBehaviorTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final byte eventType;
    public final LayoutBehavior behavior;
    public final View view;
    
    public ScrollBehaviorTouchListener(final LayoutBehavior behavior, final View view, final byte eventType) {
        this.eventType = eventType;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean touchExplorationEnabled) {
        final byte eventType = this.eventType;
        final LayoutBehavior target = this.behavior;
        final View child = this.view;
        switch (eventType) {
            case 0: {
                // eventType 0 requires a HideBottomViewOnScrollBehavior and other values require a
                // HideViewOnScrollBehavior; a mismatched behavior fails with ClassCastException at
                // the cast.
                final HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior)target;
                if (!touchExplorationEnabled) {
                    break;
                }
                if (bottomBehavior.j == 1) {
                    bottomBehavior.w(child);
                    break;
                }
                break;
            }
            default: {
                final HideViewOnScrollBehavior viewBehavior = (HideViewOnScrollBehavior)target;
                if (!touchExplorationEnabled) {
                    break;
                }
                if (viewBehavior.j == 1) {
                    viewBehavior.x(child);
                    break;
                }
                break;
            }
        }
    }
}
