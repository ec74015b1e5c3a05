/*
 * Draws fast-scroll thumbs and tracks on top of a RecyclerView and switches them between states 0,
 * 1 and 2. The constructor sizes the drawables, wires a 0-to-1 show animator and registers itself
 * and a scroll listener with the view. drawOver paints the bars from cached thumb centers and
 * lengths while an animation phase is active, and resets state when the view size changes.
 * setState swaps the thumb's drawable state and reschedules the shared hide runnable.
 * showScrollbar starts or resumes the fade-in, which both setState and the animator listeners work
 * through.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FastScrollbar extends ScrollDecoration
{
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * Animation phase. drawOver paints nothing while it is 0, and showScrollbar sets it to 1,
     * starting a fade-in only from phase 0 or 3.
     */
    public byte animationState;
    public final TaskRunnable hideRunnable;
    public final StateListDrawable horizontalThumbDrawable;
    public final int horizontalThumbHeight;
    public RecyclerView recyclerView;
    public final StateListDrawable verticalThumbDrawable;
    public final Drawable verticalTrackDrawable;
    /**
     * Two-element ranges; computeOffset reads such an array as start at index 0 and end at index
     * 1.
     */
    public final int[] verticalRange;
    public final int horizontalTrackHeight;
    public final Drawable horizontalTrackDrawable;
    public final int[] horizontalRange;
    public float horizontalPosition;
    public int recyclerViewHeight;
    /**
     * Thumb center and length along the scroll axis, in view pixels. Drawing and the hit tests
     * both treat the thumb as spanning center minus half the length to center plus half the
     * length.
     */
    public int verticalThumbCenterY;
    public byte scrollState;
    public int verticalThumbHeight;
    public final int verticalTrackWidth;
    public final int verticalThumbWidth;
    public final ValueAnimator showHideAnimator;
    public int recyclerViewWidth;
    public boolean verticalVisible;
    public final int scrollbarMargin;
    public float verticalPosition;
    public boolean horizontalVisible;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public byte lastScrollState;
    public final int scrollbarOffset;
    
    /**
     * Each thumb and track dimension is the larger of defaultWidth and the drawable's intrinsic
     * width. A drawable narrower than defaultWidth is therefore still laid out defaultWidth wide.
     */
    public FastScrollbar(final RecyclerView recyclerView, final StateListDrawable verticalThumbDrawable, final Drawable verticalTrackDrawable, final StateListDrawable horizontalThumbDrawable, final Drawable horizontalTrackDrawable, final int defaultWidth, final int scrollbarMargin, final int scrollbarOffset) {
        super();
        this.recyclerViewWidth = 0;
        this.recyclerViewHeight = 0;
        this.verticalVisible = false;
        this.horizontalVisible = false;
        this.scrollState = 0;
        this.lastScrollState = 0;
        this.verticalRange = new int[2];
        this.horizontalRange = new int[2];
        // The animator's current value is read back by showScrollbar so a new fade-in resumes from
        // wherever the last animation stopped.
        this.showHideAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
        this.animationState = 0;
        this.hideRunnable = new TaskRunnable(this, (byte)5);
        final ScrollbarScrollListener listener = new ScrollbarScrollListener(this);
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        this.scrollbarMargin = scrollbarMargin;
        this.scrollbarOffset = scrollbarOffset;
        verticalThumbDrawable.setAlpha(255);
        verticalTrackDrawable.setAlpha(255);
        this.showHideAnimator.addListener(new ScrollbarAnimatorListener(this));
        this.showHideAnimator.addUpdateListener(new AnimationUpdateHandler(this, (byte)1));
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            // Detach from the previously attached RecyclerView first.
            final RecyclerView recyclerView2 = this.recyclerView;
            final ArrayList p = recyclerView2.p;
            final LayoutManagerBase n = recyclerView2.n;
            if (n != null) {
                n.assertNotInLayoutOrScroll("Cannot remove item decoration during a scroll  or layout");
            }
            p.remove(this);
            if (p.isEmpty()) {
                recyclerView2.setWillNotDraw(recyclerView2.getOverScrollMode() == 2);
            }
            com.obdevia.deviceinfo.R();
            recyclerView2.requestLayout();
            final RecyclerView recyclerView3 = this.recyclerView;
            recyclerView3.q.remove(this);
            if (recyclerView3.r == this) {
                recyclerView3.r = null;
            }
            final ArrayList j0 = this.recyclerView.j0;
            if (j0 != null) {
                j0.remove(listener);
            }
            this.recyclerView.removeCallbacks(this.hideRunnable);
        }
        this.recyclerView = recyclerView;
        // Registers this object with the view through h and its q list, and the scroll listener
        // through i, so the view calls back into both from now on.
        this.recyclerView.h(this);
        this.recyclerView.q.add(this);
        this.recyclerView.i(listener);
    }
    
    /**
     * Converts a pointer move from n to n2 into a scroll distance: the move is divided by the
     * range length and scaled by n3 minus n5. Example: n=100, n2=150, range {0,500}, n3=1000,
     * n5=200 gives (50/500)*800 = 80. The result is kept only if n4+80 stays within 0 to below
     * 800, else 0. An empty range returns 0 before any division.
     */
    public static int computeOffset(final float n, final float n2, final int[] array, final int n3, final int n4, final int n5) {
        final int n6 = array[1] - array[0];
        if (n6 == 0) {
            return 0;
        }
        final int n7 = n3 - n5;
        final int n8 = (int)((n2 - n) / n6 * n7);
        final int n9 = n4 + n8;
        if (n9 < n7 && n9 >= 0) {
            return n8;
        }
        return 0;
    }
    
    @Override
    public final void drawOver(final Canvas canvas, final RecyclerView view) {
        // After a size change this frame draws nothing. The new size is cached and setState(0)
        // invalidates the view, so the next frame draws with correct dimensions.
        if (this.recyclerViewWidth != this.recyclerView.getWidth() || this.recyclerViewHeight != this.recyclerView.getHeight()) {
            this.recyclerViewWidth = this.recyclerView.getWidth();
            this.recyclerViewHeight = this.recyclerView.getHeight();
            this.setState(0);
            return;
        }
        if (this.animationState != 0) {
            if (this.verticalVisible) {
                // In left-to-right layout the vertical bar sits at the right edge, at x equal to
                // the view width minus the thumb width. n2 is the thumb's top edge, derived from
                // its center.
                final int n = this.recyclerViewWidth - this.verticalThumbWidth;
                final int n2 = this.verticalThumbCenterY - this.verticalThumbHeight / 2;
                this.verticalThumbDrawable.setBounds(0, 0, this.verticalThumbWidth, this.verticalThumbHeight);
                this.verticalTrackDrawable.setBounds(0, 0, this.verticalTrackWidth, this.recyclerViewHeight);
                // Layout direction 1 is right-to-left. The track is drawn at x 0, and the thumb is
                // mirrored by a negative x scale after translating by its width, so it still
                // covers x 0 to thumb width. Each translate and scale is undone in reverse order,
                // leaving the canvas as it was.
                if (this.recyclerView.getLayoutDirection() == 1) {
                    this.verticalTrackDrawable.draw(canvas);
                    canvas.translate((float)this.verticalThumbWidth, (float)n2);
                    canvas.scale(-1.0f, 1.0f);
                    this.verticalThumbDrawable.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate((float)(-this.verticalThumbWidth), (float)(-n2));
                }
                else {
                    canvas.translate((float)n, 0.0f);
                    this.verticalTrackDrawable.draw(canvas);
                    canvas.translate(0.0f, (float)n2);
                    this.verticalThumbDrawable.draw(canvas);
                    canvas.translate((float)(-n), (float)(-n2));
                }
            }
            if (this.horizontalVisible) {
                // The horizontal bar sits along the bottom edge: the track spans the full width,
                // and the thumb is shifted right by its left edge n4. Both translations are
                // reversed afterwards.
                final int n3 = this.recyclerViewHeight - this.horizontalThumbHeight;
                final int n4 = this.horizontalThumbCenterX - this.horizontalThumbWidth / 2;
                this.horizontalThumbDrawable.setBounds(0, 0, this.horizontalThumbWidth, this.horizontalThumbHeight);
                this.horizontalTrackDrawable.setBounds(0, 0, this.recyclerViewWidth, this.horizontalTrackHeight);
                canvas.translate(0.0f, (float)n3);
                this.horizontalTrackDrawable.draw(canvas);
                canvas.translate((float)n4, 0.0f);
                this.horizontalThumbDrawable.draw(canvas);
                canvas.translate((float)(-n4), (float)(-n3));
            }
        }
    }
    
    /**
     * A point hits the horizontal thumb when it is in the bottom band one thumb-height tall and
     * within half the thumb width of the thumb's center x.
     */
    public final boolean isOnHorizontalThumb(final float n, final float n2) {
        return n2 >= this.recyclerViewHeight - this.horizontalThumbHeight && n >= this.horizontalThumbCenterX - this.horizontalThumbWidth / 2 && n <= this.horizontalThumbCenterX + this.horizontalThumbWidth / 2;
    }
    
    /**
     * The x test flips with layout direction: right-to-left uses x 0 to thumb width, otherwise the
     * last thumb-width pixels. Example: width 1080, thumb width 48, center 500, length 200 accepts
     * x of at least 1032 and y from 400 to 600.
     */
    public final boolean isOnVerticalThumb(final float n, final float n2) {
        boolean b;
        if (this.recyclerView.getLayoutDirection() == 1) {
            b = (n <= this.verticalThumbWidth);
        }
        else {
            b = (n >= this.recyclerViewWidth - this.verticalThumbWidth);
        }
        return b && n2 >= this.verticalThumbCenterY - this.verticalThumbHeight / 2 && n2 <= this.verticalThumbCenterY + this.verticalThumbHeight / 2;
    }
    
    /**
     * Entering state 2 marks the thumb pressed and cancels any pending hide. Any nonzero state
     * also shows the bar, while state 0 only invalidates the view. The new state is stored last
     * because every check here compares against the old one.
     */
    public final void setState(final int newState) {
        final View recyclerView = this.recyclerView;
        final TaskRunnable hideRunnable = this.hideRunnable;
        final StateListDrawable verticalThumbDrawable = this.verticalThumbDrawable;
        if (newState == 2 && this.scrollState != 2) {
            verticalThumbDrawable.setState(FastScrollbar.PRESSED_STATE_SET);
            recyclerView.removeCallbacks(hideRunnable);
        }
        if (newState == 0) {
            recyclerView.invalidate();
        }
        else {
            this.showScrollbar();
        }
        // Leaving state 2 clears the pressed look and schedules the hide after 1200 ms; otherwise
        // state 1 schedules it after 1500 ms. Removing before posting keeps at most one hide
        // pending, so repeated calls restart the countdown instead of stacking.
        if (this.scrollState == 2 && newState != 2) {
            verticalThumbDrawable.setState(FastScrollbar.EMPTY_STATE_SET);
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, 1200L);
        }
        else if (newState == 1) {
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, 1500L);
        }
        this.scrollState = (byte)newState;
    }
    
    /**
     * Phases other than 0 and 3 return at once. Phase 3 cancels the running animator first. The
     * animator then restarts from its current value toward 1 over 500 ms, so a bar faded out to
     * 0.4 fades back in from 0.4 instead of jumping.
     */
    public final void showScrollbar() {
        final byte animationState = this.animationState;
        final ValueAnimator showHideAnimator = this.showHideAnimator;
        if (animationState != 0) {
            if (animationState != 3) {
                return;
            }
            showHideAnimator.cancel();
        }
        this.animationState = 1;
        showHideAnimator.setFloatValues(new float[] { (float)showHideAnimator.getAnimatedValue(), 1.0f });
        showHideAnimator.setDuration(500L);
        showHideAnimator.setStartDelay(0L);
        showHideAnimator.start();
    }
}
