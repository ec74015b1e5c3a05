/*
 * Loads one app's network traffic or screen time for a time range on an IO thread, then writes the
 * totals and a per-day list into the calling activity's views. getAppItem adds up NetworkStats
 * buckets for each network type, and getAppScreenTime joins the ScreenTimeActivity usage map with
 * launch counts gathered from usage events. loadAppDataUsage and loadAppScreenTime each run their
 * query under Dispatchers.IO and stop early on a null result. They then fill the text views and
 * run DeviceInfoLoader through runLoader for the RecyclerView list. AppUsageUiCoroutine wraps
 * loadAppScreenTime as a suspend lambda so it can be launched.
 */
package unnamed

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.UsageStatsManager
import android.text.format.Formatter
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.tools.AppDataUsageActivity
import com.obdevia.deviceinfo.tools.AppScreenTimeActivity
import com.obdevia.deviceinfo.tools.ScreenTimeActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The per-app screen time load as a coroutine body the Java screen launches (kind 1). */
class AppUsageUiCoroutine(
    private val activity: AppScreenTimeActivity,
    private val start: Long,
    private val end: Long,
    continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the stored activity and range go straight to
     * loadAppScreenTime.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadAppScreenTime(activity, start, end)
}

/** One app's traffic in a range, per network type (0 mobile, 1 Wi-Fi). */
class AppTraffic(val mobileRxBytes: Long, val mobileTxBytes: Long, val wifiRxBytes: Long, val wifiTxBytes: Long)

/** One app's screen time in a range: foreground time, launches and last use. */
class AppScreenTime(val screenTime: Long, val opens: Int, val lastUsed: Long)

/**
 * Returns null only when NetworkStatsManager is unavailable; failed queries still give an
 * AppTraffic with zero totals.
 */
private fun getAppItem(activity: AppDataUsageActivity, startTime: Long, endTime: Long): AppTraffic? {
    val manager = activity.getSystemService(NetworkStatsManager::class.java) ?: return null
    /**
     * Sums every bucket of this app's uid over the range, and use closes the NetworkStats
     * afterwards. Any throwable is printed and yields 0 to 0, so one failing network type shows as
     * no traffic rather than aborting the load.
     */
    fun sum(type: Int): Pair<Long, Long> = runCatching {
        manager.queryDetailsForUid(type, null, startTime, endTime, activity.appUid).use { stats ->
            var rx = 0L
            var tx = 0L
            // A single Bucket is reused, because getNextBucket overwrites its fields on each step.
            val bucket = NetworkStats.Bucket()
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
                rx += bucket.rxBytes
                tx += bucket.txBytes
            }
            rx to tx
        }
    }.getOrElse { it.printStackTrace(); 0L to 0L }
    /**
     * 0 and 1 are ConnectivityManager's TYPE_MOBILE and TYPE_WIFI.
     */
    val mobile = sum(0)
    val wifi = sum(1)
    return AppTraffic(mobile.first, mobile.second, wifi.first, wifi.second)
}

private fun getAppScreenTime(activity: AppScreenTimeActivity, startTime: Long, endTime: Long): AppScreenTime? {
    val manager = activity.getSystemService(UsageStatsManager::class.java) ?: return null
    // The pair's first value is read as foreground time and its second as last use; a package
    // absent from the map gives null and so zeros below.
    val usage = ScreenTimeActivity.queryUsageMap(manager, startTime, endTime)[activity.appPackageName]
    // Launches per package, counted as the screen time list counts them (BinaryStringOp kind 2).
    val launches = LinkedHashMap<String, UsageCounter>()
    // The trailing callback does nothing, and launches is only read afterwards, so its counts come
    // through the BinaryStringOp that wraps it.
    DeviceUtils.queryUsageEvents(manager, startTime, endTime, BinaryStringOp(launches, 2)) { _: Any?, _: Any?, _: Any? -> }
    // With no usage and no launches this becomes 0, 0, 0, which loadAppScreenTime shows as a zero
    // duration, 0 opens and "-".
    return AppScreenTime(usage?.first ?: 0L, launches[activity.appPackageName]?.count ?: 0, usage?.second ?: 0L)
}

/**
 * Runs one job of a merged loader (DeviceInfoLoader, DeviceReportWriter) in the caller's scope and returns its result: its bodies never
 * suspend, so the call completes at once.
 */
@Suppress("UNCHECKED_CAST")
fun <T> CoroutineScope.runLoader(loader: Any): T = (loader as Function2<Any?, Any?, Any?>).invoke(this, null) as T

/**
 * View updates run back in the caller's context after withContext, so this must be launched on the
 * main thread.
 */
suspend fun loadAppDataUsage(activity: AppDataUsageActivity, startTime: Long, endTime: Long) {
    val appItem = withContext(Dispatchers.IO) {
        getAppItem(activity, startTime, endTime)
    } ?: return
    // Totals add receive and send, e.g. Wi-Fi rx 3 MB plus tx 1 MB gives 4 MB of Wi-Fi.
    val totalWifi = appItem.wifiRxBytes + appItem.wifiTxBytes
    val totalMobile = appItem.mobileRxBytes + appItem.mobileTxBytes
    val totalUsage = totalWifi + totalMobile
    activity.findViewById<TextView>(R.id.txtAppTotalUsage).text = Formatter.formatFileSize(activity, totalUsage)
    activity.findViewById<TextView>(R.id.txtAppWifiUsage).text =
        "${activity.getString(R.string.wifi_test)} ${Formatter.formatFileSize(activity, totalWifi)}"
    activity.findViewById<TextView>(R.id.txtAppMobileUsage).text =
        "${activity.getString(R.string.mobile_data)} ${Formatter.formatFileSize(activity, totalMobile)}"
    // Download and upload cut across network types: all received bytes, then all sent bytes.
    activity.findViewById<TextView>(R.id.txtTotalDownloadData).text =
        "${activity.getString(R.string.download)} ${Formatter.formatFileSize(activity, appItem.mobileRxBytes + appItem.wifiRxBytes)}"
    activity.findViewById<TextView>(R.id.txtTotalUploadData).text =
        "${activity.getString(R.string.upload)} ${Formatter.formatFileSize(activity, appItem.mobileTxBytes + appItem.wifiTxBytes)}"
    // Only 0, 1 and 2 have their own labels; any other dateRange is labelled as today.
    activity.findViewById<TextView>(R.id.txtAppDateRange).text = when (activity.dateRange) {
        0 -> activity.getString(R.string.today)
        1 -> activity.getString(R.string.last_7_days)
        2 -> activity.getString(R.string.last_30_days)
        else -> activity.getString(R.string.today)
    }
    // runLoader calls the loader body directly on the IO thread, and its list feeds the adapter
    // below.
    val dailyUsage = withContext(Dispatchers.IO) { runLoader<List<Any>>(DeviceInfoLoader(activity, null, 0)) }
    val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerDailyUsage)
    // A new layout manager and adapter are set on each call, replacing whatever list was shown
    // before.
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter = DailyUsageAdapter(dailyUsage, 1)
}

suspend fun loadAppScreenTime(activity: AppScreenTimeActivity, startTime: Long, endTime: Long) {
    val data = withContext(Dispatchers.IO) {
        getAppScreenTime(activity, startTime, endTime)
    } ?: return
    val lastUsed = data.lastUsed
    activity.findViewById<TextView>(R.id.txtAppTotalScreenTime).text =
        AccessChecker.formatDuration(activity, data.screenTime)
    activity.findViewById<TextView>(R.id.txtAppOpens).text = "${activity.getString(R.string.app_opens)} ${data.opens}"
    // Only the clock time in the activity's locale is shown, so over a 7- or 30-day range the day
    // of last use is not visible; 0 or less shows "-".
    activity.findViewById<TextView>(R.id.txtAppLastUsed).text = "${activity.getString(R.string.last_used)} ${if (lastUsed > 0) {
        SimpleDateFormat("hh:mm a", activity.locale).format(Date(lastUsed))
    } else {
        "-"
    }}"
    activity.findViewById<TextView>(R.id.txtAppDateRange).text = when (activity.dateRange) {
        0 -> activity.getString(R.string.today)
        1 -> activity.getString(R.string.last_7_days)
        2 -> activity.getString(R.string.last_30_days)
        else -> activity.getString(R.string.today)
    }
    // Same pattern as the data usage list, but with loader mode 1 and adapter mode 0.
    val dailyScreenTime = withContext(Dispatchers.IO) { runLoader<List<Any>>(DeviceInfoLoader(activity, null, 1)) }
    val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerDailyScreenTime)
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter = DailyUsageAdapter(dailyScreenTime, 0)
}
