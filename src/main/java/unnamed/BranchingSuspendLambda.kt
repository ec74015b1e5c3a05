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
suspend fun loadBranchOne(progress: ProgressBar, recycler: RecyclerView, fragment: SensorsFragmentHolder) {
    progress.visibility = View.VISIBLE
    recycler.visibility = View.GONE

    val sensorAppsList = withContext(Dispatchers.Default) {
        fragment.loadItems()
    }

    // With no context the adapter is null and the recycler is left without one.
    val adapter = fragment.context?.let { AppSensorsAdapter(it) }
    if (adapter != null) {
        val newItems = ArrayList(sensorAppsList)
        // Keep the scroll position across the list update
        val state: Parcelable? = adapter.recyclerView?.layoutManager?.onSaveInstanceState()
        ListDiffer(adapter.items, newItems, ItemComparison(19), ItemComparison(20)).dispatchTo(adapter)
        if (state != null) {
            adapter.recyclerView!!.layoutManager!!.onRestoreInstanceState(state)
        }
    }

    // Orientations other than landscape and portrait leave the layout manager unchanged.
    if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        recycler.layoutManager = fragment.context?.let { AppsGridLayoutManager(2) }
    } else if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        recycler.layoutManager = fragment.context?.let { AppsLinearLayoutManager() }
    }
    recycler.adapter = adapter

    progress.visibility = View.GONE
    recycler.visibility = View.VISIBLE
}

/// Collects a channel-backed flow: produces into a channel and emits everything it receives.
suspend fun loadBranchTwo(scope: CoroutineScope, collector: wp0, flow: zt) {
    // A capacity of -3 (Channel.OPTIONAL_CHANNEL) becomes -2 (Channel.BUFFERED) before the channel
    // is built; every other capacity is passed through unchanged.
    val capacity = if (flow.b == -3) -2 else flow.b
    val channel = Channel<Any?>(capacity, flow.c)
    val producer = nw1(scope.newCoroutineContext(flow.a), channel)
    // ATOMIC start means the producer body starts running even if the scope is cancelled before it
    // is dispatched.
    producer.Y(CoroutineStart.ATOMIC, producer) { flow.collectTo(this) }
    np4.o(collector, producer, true)
}

/// Queues an update message for the store's writer and waits for its result.
suspend fun queueUpdate(scope: CoroutineScope, store: c90, transform: suspend (Any?) -> Any?): Any? {
    val ack = CompletableDeferred<Any?>()
    val message = oj1(transform, ack, store.h.b(), scope.coroutineContext)
    val actor = store.l
    val result = actor.e.trySend(message)
    // A closed queue rethrows the cause it was closed with, or a ClosedSendChannelException if it
    // closed normally.
    if (result.isClosed) {
        throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
    }
    // Any other failed send, such as a full queue, fails this check with IllegalStateException.
    check(result.isSuccess)
    // Start the consumer only when the queue was empty
    if (actor.b.a.getAndIncrement() == 0) {
        actor.c.launch { actor.consumeMessages() }
    }
    // Suspends until the writer completes the ack with the transform's result or failure.
    return ack.await()
}

/// DataUsageActivity – usage refresh
suspend fun loadBranchThree(activity: DataUsageActivity) {
    val outcome = runCatching {
        val usage = runCatching {
            val (start, end) = activity.getTimeRange()
            // heavy query off main thread
            withContext(Dispatchers.IO) { activity.queryUsage(start, end) }.sortedWith(UsageComparator(5))
        }.getOrElse {
            it.printStackTrace()
            emptyList()
        }
        activity.usageByUid[activity.INITIAL_VALUE] = CachedUsage(usage)

        val mobile = usage.sumOf { it.totalMobile() }
        val wifi = usage.sumOf { it.totalWifi() }
        val received = usage.sumOf { it.mobileRx + it.wifiRx }
        val sent = usage.sumOf { it.mobileTx + it.wifiTx }

        activity.dataUsageAdapter?.let { adapter ->
            adapter.rangeLabel = activity.getRangeLabel()
            // Total is mobile plus wifi, e.g. 300 + 700 = 1000.
            adapter.totalUsage = mobile + wifi
            adapter.wifiUsage = wifi
            adapter.mobileUsage = mobile
            adapter.receivedUsage = received
            adapter.sentUsage = sent
            adapter.notifyItemChanged(0)
        }
        activity.dataUsageAdapter?.let { adapter ->
            val items = ArrayList(usage)
            adapter.items = items
            adapter.setItems(ArrayList(items))
        }
        activity.recyclerDataUsage.g0(0)
    }
    // The refresh indicator is cleared even when the update above fails.
    outcome.exceptionOrNull()?.printStackTrace()
    activity.swipeDataUsage.isRefreshing = false
}

/// Runs the block and hands its result, failure or cancellation to the completer.
suspend fun loadBranchFour(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Any?,
    completer: ks
) {
    try {
        completer.a(block(scope))
    } catch (ce: CancellationException) {
        // Mark as cancelled and release the references once the future is cancelled
        completer.d = true
        val future = completer.b
        // References are dropped only when cancel succeeds; a future that already completed keeps
        // them.
        if (future != null && future.b.cancel(true)) {
            completer.a = null
            completer.b = null
            completer.c = null
        }
    } catch (t: Throwable) {
        completer.b(t)
    }
}

/// Tracks the network constraint and sends its state until the channel closes.
suspend fun loadBranchFive(producer: ProducerScope<Any?>, constraints: p10, controller: oo1) {
    var request: NetworkRequest? = constraints.b.a
    if (request == null) {
        val networkType = constraints.a
        // NOT_REQUIRED leaves the request null, so the flow closes at once without registering
        // anything.
        if (networkType == ro1.NOT_REQUIRED) {
            request = null
        } else {
            var builder = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            // The temporarily-not-metered capability only exists from API 30.
            if (Build.VERSION.SDK_INT >= 30 && networkType == ro1.TEMPORARILY_UNMETERED) {
                request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build()
            } else {
                // Ordinals other than 2, 3 and 4 add nothing beyond internet and validated.
                when (networkType.ordinal) {
                    2 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    3 -> builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                    4 -> builder = builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                }
                request = builder.build()
            }
        }
    }
    if (request == null) {
        producer.close()
        return
    }
    val networkRequest: NetworkRequest = request

    // Launched as a child of the producer, so it is cancelled when the producer closes.
    val timeoutJob = producer.launch { controller.reportTimeout(producer) }
    val listener = ConstraintListener(timeoutJob, producer, 7)
    val unregister: () -> Unit = if (Build.VERSION.SDK_INT >= 30) {
        val sharedCallback = qd2.a
        val connectivityManager = controller.a
        run register@{
            // All listeners share one registry and one default-network callback under this lock.
            synchronized(qd2.b) {
                val requests = qd2.c
                // The shared callback is registered only for the first listener.
                if (requests.isEmpty()) {
                    kd1.d().a(m13.a, "NetworkRequestConstraintController register shared callback")
                    try {
                        connectivityManager.registerDefaultNetworkCallback(sharedCallback)
                    } catch (e: SecurityException) {
                        kd1.d().c(m13.a, "NetworkRequestConstraintController couldn't register callback", e)
                        listener(s10(7))
                        // On failure the listener is told the constraint is unmet and is never
                        // added to the registry.
                        return@register NoOpAction(10)
                    }
                } else if (qd2.e && qd2.f != null) {
                    kd1.d().a(m13.a, "NetworkRequestConstraintController send initial capabilities")
                    val capabilities = qd2.d
                    val blocked = qd2.f!!
                    listener(
                        if (!blocked && networkRequest.canBeSatisfiedBy(capabilities)) r10.a else s10(7)
                    )
                }
                requests.put(listener, networkRequest)
            }
            SharedCallbackRelease(listener, connectivityManager, 5)
        }
    } else {
        val connectivityManager = controller.a
        val callback = l01(listener)
        val registered = r02()
        try {
            kd1.d().a(m13.a, "NetworkRequestConstraintController register callback")
            connectivityManager.registerNetworkCallback(networkRequest, callback)
            // The flag is set only after registration returns without throwing.
            registered.a = true
        } catch (e: SecurityException) {
            kd1.d().c(m13.a, "NetworkRequestConstraintController couldn't register callback", e)
            listener(s10(7))
        } catch (e: RuntimeException) {
            // Only TooManyRequestsException, matched by class name, is swallowed; any other
            // RuntimeException propagates.
            if (!ei2.P(e.javaClass.name, "TooManyRequestsException", false)) {
                throw e
            }
            val logger = kd1.d()
            val tag = m13.a
            if (logger.a <= 3) {
                Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
            }
            listener(s10(7))
        }
        CallbackRelease(registered, connectivityManager, callback, 0)
    }
    // Keeps the flow open until the channel closes, then runs the matching unregister.
    producer.awaitClose(CloseAction(unregister, 11))
}

/// Completes the deferred with the block's result or its failure.
suspend fun loadBranchSix(
    scope: CoroutineScope,
    deferred: CompletableDeferred<Any?>,
    block: suspend CoroutineScope.() -> Any?
) {
    // runCatching catches every throwable, cancellation included, so any failure completes the
    // deferred exceptionally instead of propagating.
    val result = runCatching { block(scope) }
    val error = result.exceptionOrNull()
    if (error == null) {
        deferred.complete(result.getOrNull())
    } else {
        deferred.completeExceptionally(error)
    }
}

/// ScreenTimeActivity – usage refresh
suspend fun loadBranchSeven(activity: ScreenTimeActivity) {
    val outcome = runCatching {
        val usage = runCatching {
            val (start, end) = activity.getPeriodRange()
            // heavy query off main thread
            withContext(Dispatchers.IO) { activity.queryUsage(start, end) }
        }.getOrElse {
            it.printStackTrace()
            UsageSummary(emptyList(), 0)
        }
        activity.usageCache[activity.DEFAULT_PERIOD] = usage
        activity.showUsage(usage)
    }
    outcome.exceptionOrNull()?.printStackTrace()
    // The refresh indicator is cleared even when the update above fails.
    activity.swipeScreenTime.isRefreshing = false
}

/// Picks the text for the "ro.treble.enabled" property value.
suspend fun loadBranchEight(
    disabled: String,
    enabled: String,
    other: String
): String =
    when (PropertyReader.getProperty("ro.treble.enabled")) {
        "true"      -> enabled
        "false", "" -> disabled
        else        -> other
    }

/// Shows the two charge values in mAh.
suspend fun loadBranchNine(
    tvCurrent: TextView,
    tvLast: TextView,
    fragment: BatteryFragment,
) {
    val (cur, last) = withContext(Dispatchers.IO) {
        fragment.readCharge()
    }
    tvCurrent.text = "$cur mAh"
    tvLast.text     = "$last mAh"
}

/// Checks Bluetooth LE off the main thread, then fills the layout or shows the button.
suspend fun loadBranchTen(
    fragment: ConnectivityTabFragment,
    layout: LinearLayout
) {
    val hasHw = withContext(Dispatchers.IO) {
        fragment.checkBluetoothLe()
    }
    // Stored before the branch below reads it back.
    fragment.ready = hasHw

    if (fragment.ready) {
        fragment.populateBluetoothLe(layout)
    } else {
        fragment.bluetoothButton?.visibility = View.VISIBLE
    }
}

///Device Info
suspend fun loadBranchEleven(
    fragment: DeviceInfoFragment,
    layout: LinearLayout,
    tm: TelephonyManager
) {
    fragment.loadNetworkInfo(layout, tm)
}

/// Binds the memory text while the fragment is at least started.
suspend fun loadBranchTwelve(
    fragment: MemoryFragment,
    monitor: MemoryMonitor,
    holder: TextView
) = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // bind runs each time the fragment reaches STARTED and is cancelled when it drops below it.
    monitor.bind(holder)
}

/// SensorFragment – layout-manager + adapter
suspend fun loadBranchThirteen(
    recycler: RecyclerView,
    fragment: SensorFragment,
    sm: SensorManager
) {
    val list = withContext(Dispatchers.Default) {
        fragment.listSensors(sm)
    }
    val adapter = ThermalAdapter(list, 3)
    // Only landscape gets the two-column grid; every other orientation gets a linear list.
    if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        recycler.layoutManager = fragment.context?.let { GridLayoutManager(it, 2) }
    } else {
        recycler.layoutManager = fragment.context?.let { LinearLayoutManager(it) }
    }

    recycler.adapter = adapter
}

/// Shows the supported version as major.minor, or "not supported".
suspend fun loadBranchFourteen(
    ver: TextView,
    fragment: PermissionBottomSheet,
    pm: PackageManager
) {
    val ps = withContext(Dispatchers.IO) {
        pm.systemAvailableFeatures
            .firstOrNull { it.name == PackageManager.FEATURE_VULKAN_HARDWARE_VERSION }
            ?.version ?: 0
    }
    // Major is bits 22 and up, minor is bits 12–21; the low 12 bits are dropped. E.g. (1 shl 22)
    // or (3 shl 12) = 4206592 shows "1.3". A missing feature gives 0 and shows "not supported".
    ver.text = if (ps > 0)
        "${fragment.getString(R.string.supported)} (${ps shr 22}.${(ps shr 12) and 0x3FF})"
    else fragment.getString(R.string.not_supported)
}

/// Combines the flows of all controllers that apply to the spec and collects their state.
suspend fun loadBranchFifteen(
    tracker: fy1,
    spec: i23,
    listener: nq1
) {
    val flows = tracker.b
        .filter { it.b(spec) }
        .map { it.a(spec.j) }
    val combined = w3.n(CombinedFlow(flows.toList().toTypedArray(), 3))
    combined.collect(StateCollector(listener, spec, 2))
}
