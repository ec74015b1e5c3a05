package unnamed;

import android.view.Choreographer;

/** Counts frames for the floating monitor's FPS value and updates it about once a second. */
public final class FrameCallbackHandler implements Choreographer.FrameCallback {
    public final StatsCollector stats;
    public long windowStartNanos;

    public FrameCallbackHandler(StatsCollector stats, byte kind) {
        this.stats = stats;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (windowStartNanos == 0L) {
            windowStartNanos = frameTimeNanos;
        }
        stats.frameCount++;
        long elapsed = frameTimeNanos - windowStartNanos;
        if (elapsed >= 1_000_000_000L) {
            stats.fps = stats.frameCount * 1_000_000_000f / elapsed;
            stats.frameCount = 0;
            windowStartNanos = frameTimeNanos;
        }
        // Reposted while it is still the collector's callback; removeOverlay clears it.
        if (stats.frameCallback == this) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
