package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.concurrent.ExecutionException
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Members moved out of the build from src/main/java/unnamed/WidgetSuspendCoroutine.kt: library copies
// (kotlinx Mutex, Room, WorkManager internals) and an HTTP/telephony helper that nothing calls.
class WidgetSuspendCoroutine {

    suspend fun fetchJson(
        urlProvider: UrlProvider,
        headers: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onError: suspend (message: String) -> Unit
    ) {
        try {
            val connection = urlProvider.url().openConnection() as HttpsURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Accept", "application/json")
            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }

            val responseCode = connection.responseCode

            // Only exactly 200 counts as success; other 2xx codes go to onError.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val response = StringBuilder()

                var line: String?
                try {
                    while (reader.readLine().also { line = it } != null) {
                        response.append(line)
                    }
                } finally {
                    reader.close()
                    inputStream.close()
                    connection.disconnect()
                }

                onSuccess(JSONObject(response.toString()))

            } else {
               onError("Bad response code: $responseCode")
            }

        } catch (e: Exception) {

            // This catches everything in the try, including a non-HTTPS URL failing the cast,
            // malformed JSON and exceptions thrown by onSuccess itself. The message falls back to
            // toString when it is null.
            onError(e.message ?: e.toString())

        }
    }

    /**
     * The lock is held until block and every coroutine it launched finish. The finally releases it
     * even when block throws or is cancelled.
     */
    suspend fun runLocked(lock: AsyncLock, block: suspend CoroutineScope.() -> Unit) {
        lock.lock()
        try {
            coroutineScope { block() }
        } finally {
            lock.unlock(null)
        }
    }

    suspend fun loadNetworkInfo(
        host: TelephonyInfoHost,
        button: MaterialButton,
        root: LinearLayout,
        manager: TelephonyManager
    ) {
        val result = withContext(Dispatchers.Main) {
            host.requestPermission("android.permission.READ_PHONE_STATE")
        }
        when (result) {
            is PermissionGranted -> {
                button.visibility = View.GONE
                host.loadTelephonyInfo(root, manager)
            }
            is PermissionDenied -> Unit
        }
    }

    suspend fun trackChanges(
        collector: TableChangeSink,
        holder: ChangedKeysCollector,
        keys: IntArray,
        names: Array<String>
    ) {
        val state = holder.tableState
        // Per-key observer counts. Only a 0 to 1 transition sets changed, so adding a second
        // observer to a table already watched skips the trigger sync below.
        val changed = state.lock.withLock {
            var any = false
            for (key in keys) {
                val count = state.counts[key]
                state.counts[key] = count + 1
                if (count == 0L) {
                    state.changed = true
                    any = true
                }
            }
            any
        }
        // Only the first observer of a table needs the triggers synced
        if (changed) {
            val context = PackageUtils.databaseContext(holder.database)
            withContext(context) { holder.syncTriggers() }
        }
        try {
            holder.invalidatedTables.collect(TableChangeForwarder(EmissionState(), collector, names, keys))
        } finally {
            // This runs whether collect ends, throws or is cancelled, so every increment above
            // gets its matching decrement. A count dropping from 1 to 0 sets changed again.
            state.lock.withLock {
                for (key in keys) {
                    val count = state.counts[key]
                    state.counts[key] = count - 1
                    if (count == 1L) {
                        state.changed = true
                    }
                }
            }
        }
    }

    suspend fun updateNotification(
        worker: ForegroundWorker,
        params: WorkerParams,
        notifier: ForegroundNotifier,
        context: Context
    ): Any? {
        val workSpecId = params.id

        // A worker that yields no ForegroundInfo fails here before any notification work is
        // queued.
        val foregroundInfo = FutureAwaiter.awaitWithin(worker.requestForegroundInfo(), worker)
            ?: throw IllegalStateException(
                "Worker was marked important ($workSpecId) but did not provide ForegroundInfo"
            )
        WorkLog.get().debug(ForegroundUpdates.TAG, "Updating notification for $workSpecId")
        val id = worker.parameters.id
        val executor = notifier.taskExecutor.serialExecutor
        val update = NotificationUpdate(notifier, id, foregroundInfo, context)
        val future = PackageUtils.launchFuture(ExecutorTask(executor, update, 6))
        val delegate = future.delegate
        // Fast path: an already finished future is returned without suspending. An
        // ExecutionException is unwrapped so callers see the task's own exception.
        try {
            if (delegate.isDone) {
                return FutureCore.getUninterruptibly(future)
            }
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
        // Suspend until the future completes; cancelling the coroutine cancels the future
        return suspendCancellableCoroutine<Any?> { cont ->
            delegate.addListener(FutureResumer(future, cont, 9), ImmediateExecutor.INSTANCE)
            cont.invokeOnCancellation(FutureCanceller(future, 1))
        }
    }
}
