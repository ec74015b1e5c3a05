package unnamed

import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout

/**
 * The Device and CPU tabs' swipe-to-refresh: a swipe runs onRefresh; beginRefresh shows the
 * spinner until the status load ends (stopRefresh) or, at the latest, for STOP_AFTER_MS.
 */
class CpuRefreshController(
    @JvmField val swipeLayout: ExpressiveSwipeRefreshLayout,
    @Suppress("UNUSED_PARAMETER") viewModel: StatusViewModel,
    onRefresh: Runnable,
) {
    @JvmField var isRefreshing = false

    @JvmField val stopRefreshRunnable = Runnable { stopRefresh() }

    init {
        swipeLayout.setOnRefreshListener { onRefresh.run() }
    }

    fun beginRefresh() {
        isRefreshing = true
        swipeLayout.isRefreshing = true
        swipeLayout.removeCallbacks(stopRefreshRunnable)
        swipeLayout.postDelayed(stopRefreshRunnable, STOP_AFTER_MS)
    }

    fun stopRefresh() {
        isRefreshing = false
        swipeLayout.removeCallbacks(stopRefreshRunnable)
        swipeLayout.isRefreshing = false
    }

    companion object {
        const val STOP_AFTER_MS = 15_000L
    }
}
