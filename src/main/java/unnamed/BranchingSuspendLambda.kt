/*
 * Suspend helpers that move a blocking query or load onto a background dispatcher with
 * withContext, then return to the caller's context to fill views or adapters from the result. Each
 * helper follows the same order: fetch first, then write to views, so view writes happen only
 * after the result is in. BranchingSuspendLambda wraps four of these helpers behind one suspend
 * (CoroutineScope) -> Unit, picking the helper by a kind byte and casting three untyped arguments
 * to the types that helper expects. The two refresh helpers catch failures at two levels, so their
 * swipe-refresh indicator is cleared even when the query or the update throws.
 */
package unnamed

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.SensorManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.tools.DataUsageActivity
import com.obdevia.deviceinfo.tools.ScreenTimeActivity
import com.obdevia.deviceinfo.utils.AppsGridLayoutManager
import com.obdevia.deviceinfo.utils.AppsLinearLayoutManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/// Loads the list in the background, then shows it with a layout manager for the orientation.
suspend fun loadPermissionApps(progress: ProgressBar, recycler: RecyclerView, fragment: PermissionBottomSheet) {
    // The spinner shows and the list hides until the load completes; the last two lines reverse
    // both.
    progress.visibility = View.VISIBLE
    recycler.visibility = View.GONE

    // The loader runs on Dispatchers.Default, so this call suspends without blocking the caller's
    // thread, and its result is typed as List<Any>.
    val sensorAppsList = withContext(Dispatchers.Default) {
        runLoader<List<Any>>(DeviceInfoLoader(fragment, null, 2))
    }

    // With no attached context, adapter is null: no items are set and the recycler gets a null
    // adapter below, but the spinner is still hidden at the end.
    val adapter = fragment.context?.let { PermissionAppsAdapter(it) }
    // Keep the scroll position across the list update
    val state: Parcelable? = recycler.layoutManager?.onSaveInstanceState()
    if (adapter != null) {
        // The list is copied into a new ArrayList before the adapter takes it.
        adapter.items = ArrayList(sensorAppsList)
        adapter.notifyDataSetChanged()
    }

    // Only landscape and portrait are matched; for any other orientation value the existing layout
    // manager is kept.
    if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        recycler.layoutManager = fragment.context?.let { AppsGridLayoutManager(it, 2) }
    } else if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        recycler.layoutManager = fragment.context?.let { AppsLinearLayoutManager(it) }
    }
    recycler.adapter = adapter
    // The saved state is restored onto whichever layout manager is now set, which may be a new
    // one, and only when an adapter exists.
    if (adapter != null && state != null) {
        recycler.layoutManager?.onRestoreInstanceState(state)
    }

    progress.visibility = View.GONE
    recycler.visibility = View.VISIBLE
}

/// DataUsageActivity – usage refresh
suspend fun refreshDataUsage(activity: DataUsageActivity) {
    // The outer runCatching catches failures in the cache write and adapter updates; the inner one
    // covers only the range lookup and query, replacing a failure with an empty list so all totals
    // come out as zero.
    val outcome = runCatching {
        val usage = runCatching {
            val (start, end) = activity.getTimeRange()
            // heavy query off main thread
            withContext(Dispatchers.IO) { activity.queryUsage(start, end) }.sortedByDescending { it.mobileTotal() + it.wifiTotal() }
        }.getOrElse {
            it.printStackTrace()
            emptyList()
        }
        // The result is cached under the current range key, including an empty result after a
        // failed query.
        activity.usageCache[activity.range] = DataUsageResult(usage)

        // All totals come from the same list: for two apps with mobile 100/wifi 50 and mobile
        // 0/wifi 30, mobile is 100 and wifi 80, so totalBytes is 180.
        val mobile = usage.sumOf { it.mobileTotal() }
        val wifi = usage.sumOf { it.wifiTotal() }
        val received = usage.sumOf { it.mobileRx + it.wifiRx }
        val sent = usage.sumOf { it.mobileTx + it.wifiTx }

        activity.adapter?.let { adapter ->
            adapter.title = activity.getDateLabel()
            adapter.totalBytes = mobile + wifi
            adapter.wifiBytes = wifi
            adapter.mobileBytes = mobile
            adapter.downloadBytes = received
            adapter.uploadBytes = sent
            // Only position 0 is redrawn after the summary fields change.
            adapter.notifyItemChanged(0)
        }
        activity.adapter?.let { adapter ->
            val items = ArrayList(usage)
            // allItems and the list passed to setAppItems are separate copies, so changing one
            // leaves the other as it was.
            adapter.allItems = items
            adapter.setAppItems(ArrayList(items))
        }
        activity.recycler.scrollToPosition(0)
    }
    outcome.exceptionOrNull()?.printStackTrace()
    // Runs after both catch levels, so the refresh indicator is cleared on success and on any
    // caught failure.
    activity.swipeRefresh.isRefreshing = false
}

/// ScreenTimeActivity – usage refresh
suspend fun refreshScreenTime(activity: ScreenTimeActivity) {
    val outcome = runCatching {
        val usage = runCatching {
            val (start, end) = activity.getDateRange()
            // heavy query off main thread
            withContext(Dispatchers.IO) { activity.queryUsage(start, end) }
        }.getOrElse {
            it.printStackTrace()
            // On failure the report holds no entries and a zero second value, and it is still
            // cached and shown.
            UsageReport(emptyList(), 0)
        }
        activity.usageCache[activity.period] = usage
        activity.showUsage(usage)
    }
    outcome.exceptionOrNull()?.printStackTrace()
    activity.swipeScreenTime.isRefreshing = false
}

/// Shows the two charge values in mAh.
suspend fun showChargeCounters(
    tvCurrent: TextView,
    tvLast: TextView,
    fragment: BatteryFragment,
) {
    // readCharge runs on Dispatchers.IO and returns a pair, destructured into the current and last
    // values.
    val (cur, last) = withContext(Dispatchers.IO) {
        fragment.readCharge()
    }
    tvCurrent.text = "$cur mAh"
    tvLast.text     = "$last mAh"
}

/// Checks Bluetooth LE off the main thread, then fills the layout or shows the button.
suspend fun loadBluetoothLe(
    fragment: ConnectivityTabFragment,
    layout: LinearLayout
) {
    val hasHw = withContext(Dispatchers.IO) {
        fragment.checkBluetoothLe()
    }
    // The result is stored on the fragment before it is tested, so the fragment's ready flag and
    // the branch below agree.
    fragment.ready = hasHw

    if (fragment.ready) {
        fragment.showBluetoothInfo(layout)
    } else {
        // If bluetoothButton is null, the no-hardware branch changes nothing on screen.
        fragment.bluetoothButton?.visibility = View.VISIBLE
    }
}

/// Binds the memory text while the fragment is at least started.
suspend fun bindMemoryType(
    fragment: SensorsFragment,
    monitor: StatusViewModel,
    holder: TextView
) = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // The memory type is shown each time the fragment reaches STARTED; collecting stops when it drops below it.
    monitor.state.collect { holder.text = it.memoryType }
}

/// SensorFragment – layout-manager + adapter
suspend fun loadSensorList(
    recycler: RecyclerView,
    fragment: SensorFragment,
    sm: SensorManager?
) {
    val list = withContext(Dispatchers.Default) {
        fragment.listSensors(sm)
    }
    val adapter = ThermalAdapter(list, 3)
    // Unlike loadPermissionApps, every orientation other than landscape gets a linear layout, and
    // the RecyclerView library's GridLayoutManager and LinearLayoutManager are used directly.
    if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        recycler.layoutManager = fragment.context?.let { GridLayoutManager(it, 2) }
    } else {
        recycler.layoutManager = fragment.context?.let { LinearLayoutManager(it) }
    }

    recycler.adapter = adapter
}

/// Shows the supported version as major.minor, or "not supported".
suspend fun showVulkanVersion(
    ver: TextView,
    fragment: PermissionBottomSheet,
    pm: PackageManager
) {
    // A missing Vulkan hardware-version feature yields 0, which selects the not-supported text.
    val ps = withContext(Dispatchers.IO) {
        pm.systemAvailableFeatures
            .firstOrNull { it.name == PackageManager.FEATURE_VULKAN_HARDWARE_VERSION }
            ?.version ?: 0
    }
    // The version int holds major in the bits from 22 up and minor in the 10 bits from 12, as
    // Vulkan packs versions; 0x401000 gives 1.1, and the low 12 patch bits are dropped.
    ver.text = if (ps > 0)
        "${fragment.getString(R.string.supported)} (${ps shr 22}.${(ps shr 12) and 0x3FF})"
    else fragment.getString(R.string.not_supported)
}

/**
 * The loaders above in the form the Java screens construct: the arguments in the order they pass them, an unused
 * completion slot, then the kind (0 = permission sheet list, 9 = battery charge counters, 12 = memory tab's memory type,
 * 13 = sensors tab list).
 */
class BranchingSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val completion: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each branch suspends until its helper returns, so for kind 12 this call completes only when
     * repeatOnLifecycle returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Arguments that don't match the kind fail their cast with ClassCastException; any kind
        // other than the four listed throws IllegalArgumentException.
        when (kind.toInt()) {
            0 -> loadPermissionApps(first as ProgressBar, second as RecyclerView, third as PermissionBottomSheet)
            9 -> showChargeCounters(first as TextView, second as TextView, third as BatteryFragment)
            12 -> bindMemoryType(first as SensorsFragment, second as StatusViewModel, third as TextView)
            // The sensor fragment arrives first and the recycler second, so they are swapped into
            // loadSensorList's parameter order; the sensor manager may be null.
            13 -> loadSensorList(second as RecyclerView, first as SensorFragment, third as SensorManager?)
            else -> throw IllegalArgumentException("BranchingSuspendLambda kind $kind")
        }
    }
}
