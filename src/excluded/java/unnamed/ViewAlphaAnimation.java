/*
 * Animation that fades the holder's progress drawable by linearly interpolating its alpha between
 * two values on each frame.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ViewAlphaAnimation extends Animation {
    public final SwipeRefreshLayoutHolder holder;
    public final int startAlpha;
    public final short endAlpha;

    public ViewAlphaAnimation(SwipeRefreshLayoutHolder holder, int startAlpha, int endAlpha){
        super();
        this.holder = holder;
        this.startAlpha = startAlpha;
        this.endAlpha = (short) endAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        ProgressDrawable progressDrawable = holder.progressDrawable;
        int i = startAlpha;
        // For example, start 0 and end 255 at time 0.5 give 127.5, which becomes 127 because the
        // int cast truncates toward zero.
        int i2 = (int) ((endAlpha - i) * interpolatedTime + i);
        progressDrawable.setAlpha(i2);
    }
}
