/*
 * Animation-end listener that resets the host view's horizontal translation to zero and then
 * applies a zero offset, passing the stored color and visibility flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideOutAnimatorListener extends AnimatorListenerAdapter {
    public final SlideHost owner;
    public final int primaryColor;
    public final boolean visible;

    public SlideOutAnimatorListener(SlideHost owner, boolean visible, int primaryColor) {
        super();
        this.owner = owner;
        this.visible = visible;
        this.primaryColor = primaryColor;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SlideHost slideHost = this.owner;
        // Runs once the animation ends, so the view returns to translation 0 from wherever the
        // animation left it.
        slideHost.view.setTranslationX(0.0f);
        slideHost.applyOffset(0.0f, this.primaryColor, this.visible);
    }
}
