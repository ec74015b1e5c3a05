/*
 * Wraps a runnable so it runs on the current thread with a given traffic-stats tag and, if asked,
 * a given uid. Afterwards the thread is put back as it was.
 */
package unnamed;

import android.net.TrafficStats;

import org.chromium.net.ThreadStatsUid;

/** A Runnable that adjusts thread stats of the current thread. */
public final class ThreadStatsRunnable implements Runnable {
  public final int threadTag;
  public final boolean useUid;
  public final int uid;
  public final Runnable delegate;

  public ThreadStatsRunnable(int threadTag, boolean useUid, int uid, Runnable delegate) {
    this.threadTag = threadTag;
    this.useUid = useUid;
    this.uid = uid;
    this.delegate = delegate;
  }

  @Override
  public final void run() {
    // The previous tag is saved, so a thread reused from a pool gets its own tag back after the
    // delegate.
    int oldTag = TrafficStats.getThreadStatsTag();
    TrafficStats.setThreadStatsTag(threadTag);
    Runnable origin = this.delegate;
    // The same flag decides both the set below and the clear in finally, so a uid is cleared only
    // when one was set.
    boolean shouldSetUid = this.useUid;
    if (shouldSetUid) {
      ThreadStatsUid.set(uid);
    }
    try {
      origin.run();
    } finally {
      // Runs even when the delegate throws. The uid is cleared, not restored to an earlier value,
      // while the tag goes back to the saved one.
      if (shouldSetUid) {
        ThreadStatsUid.clear();
      }
      TrafficStats.setThreadStatsTag(oldTag);
    }
  }
}
