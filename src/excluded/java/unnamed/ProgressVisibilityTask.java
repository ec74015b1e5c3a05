/*
 * A Runnable that shows (mode 0) or hides (any other mode) a ProgressView. Showing records the
 * show time when a minimum hide delay is set and makes the view visible. Hiding asks the current
 * drawable to change visibility, makes the view invisible only when neither its progress nor its
 * indeterminate drawable is still visible, and resets showStartTime to -1.
 */
package unnamed;

import android.os.SystemClock;

public final class ProgressVisibilityTask implements Runnable {

    public final byte mode;
    public final ProgressView indicator;

    public ProgressVisibilityTask(ProgressView progressView, byte b) {
        this.mode = b;
        this.indicator = progressView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ProgressView progressView = this.indicator;
                // With a minHideDelay of 0 or less the earlier showStartTime is left untouched.
                if (progressView.minHideDelay > 0) {
                    progressView.showStartTime = SystemClock.uptimeMillis();
                }
                progressView.setVisibility(0);
                return;
            default:
                ProgressView progressView2 = this.indicator;
                ((ProgressDrawable) progressView2.getCurrentDrawable()).changeVisibility(false, false, true);
                if ((progressView2.getProgressDrawable() == null || !progressView2.getProgressDrawable().isVisible()) && (progressView2.getIndeterminateDrawable() == null || !progressView2.getIndeterminateDrawable().isVisible())) {
                    // 4 is View.INVISIBLE, so the view keeps its layout space; the 0 above is
                    // View.VISIBLE.
                    progressView2.setVisibility(4);
                }
                // Reset even when a drawable kept the view visible.
                progressView2.showStartTime = -1L;
                return;
        }
    }
}
