/*
 * One-shot pre-draw hook. On the first pre-draw after it is registered, it unregisters itself
 * whether or not the state matches. Only when the behavior's a field equals the saved state does
 * it call the behavior's w method with the callback view, the anchor and a value read from the
 * callback as a FloatingActionButton.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableTarget callback;
    public final byte expandedState;
    public final ExpandableBehavior behavior;
    public final View anchorView;

    public ExpandOnPreDrawListener(ExpandableBehavior behavior, View anchor, int expandedState, ExpandableTarget callback) {
        this.behavior = behavior;
        this.anchorView = anchor;
        // The state is narrowed to a byte, so values outside -128 to 127 wrap: 200 becomes -56 and
        // would not match an a field of 200.
        this.expandedState = (byte) expandedState;
        this.callback = callback;
    }

    @Override
    public final boolean onPreDraw() {
        View anchor = this.anchorView;
        anchor.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        int stateField = behavior.a;
        byte expectedState = this.expandedState;
        boolean stateMatches = stateField == expectedState;
        if (stateMatches) {
            ExpandableTarget source = this.callback;
            FloatingActionButton fab = (FloatingActionButton) source;
            behavior.w((View) source, anchor, fab.o.b, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
