package unnamed

import android.text.format.Formatter
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.tools.AppDataUsageActivity
import com.obdevia.deviceinfo.tools.AppScreenTimeActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAppDataUsage(activity: AppDataUsageActivity, startTime: Long, endTime: Long) {
    // The query runs on IO. A null result returns before any view is changed.
    val appItem = withContext(Dispatchers.IO) {
        getAppItem(activity, startTime, endTime)
    } ?: return
    // For example, 3 MB Wi-Fi received plus 1 MB sent gives 4 MB Wi-Fi. Adding 2 MB mobile gives a
    // 6 MB total.
    val totalWifi = appItem.wifiRxBytes + appItem.wifiTxBytes
    val totalMobile = appItem.mobileRxBytes + appItem.mobileTxBytes
    val totalUsage = totalWifi + totalMobile
    activity.findViewById<TextView>(R.id.txtAppTotalUsage).text = Formatter.formatFileSize(activity, totalUsage)
    activity.findViewById<TextView>(R.id.txtAppWifiUsage).text =
        "${activity.getString(R.string.wifi_test)} ${Formatter.formatFileSize(activity, totalWifi)}"
    activity.findViewById<TextView>(R.id.txtAppMobileUsage).text =
        "${activity.getString(R.string.mobile_data)} ${Formatter.formatFileSize(activity, totalMobile)}"
    activity.findViewById<TextView>(R.id.txtTotalDownloadData).text =
        "${activity.getString(R.string.download)} ${Formatter.formatFileSize(activity, appItem.mobileRxBytes + appItem.wifiRxBytes)}"
    activity.findViewById<TextView>(R.id.txtTotalUploadData).text =
        "${activity.getString(R.string.upload)} ${Formatter.formatFileSize(activity, appItem.mobileTxBytes + appItem.wifiTxBytes)}"
    // Any dateRange other than 1 or 2 is labelled as today.
    activity.findViewById<TextView>(R.id.txtAppDateRange).text = when (activity.dateRange) {
        0 -> activity.getString(R.string.today)
        1 -> activity.getString(R.string.last_7_days)
        2 -> activity.getString(R.string.last_30_days)
        else -> activity.getString(R.string.today)
    }
    // The summary is already on screen while the daily list loads on IO.
    val dailyUsage = withContext(Dispatchers.IO) {
        getDailyDataUsage(activity)
    }
    val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerDailyUsage)
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter = DailyUsageAdapter(dailyUsage, 1)
}

suspend fun loadAppScreenTime(activity: AppScreenTimeActivity, startTime: Long, endTime: Long) {
    val data = withContext(Dispatchers.IO) {
        getAppScreenTime(activity, startTime, endTime)
    } ?: return
    val lastUsed = data.lastUsed
    activity.findViewById<TextView>(R.id.txtAppTotalScreenTime).text =
        TimeUtils.epochToFormattedTime(activity, data.screenTime)
    activity.findViewById<TextView>(R.id.txtAppOpens).text = "${activity.getString(R.string.app_opens)} ${data.opens}"
    // A lastUsed of zero or less shows "-". Otherwise only a 12-hour time with AM/PM marker in the
    // activity locale is shown, without the date.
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
    // The daily list is fetched only after the summary views are filled.
    val dailyScreenTime = withContext(Dispatchers.IO) {
        getDailyScreenTime(activity)
    }
    val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerDailyScreenTime)
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter = DailyUsageAdapter(dailyScreenTime, 0)
}
