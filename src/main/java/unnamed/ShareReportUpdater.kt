/*
 * Builds the request JSON off the main thread, posts it to a configurable server and shows the
 * outcome in a share bottom sheet. run first computes the body on Dispatchers.IO, turning any
 * failure except cancellation into a build error. It then suspends on a Volley request whose
 * listeners receive the continuation. Once the fragment is confirmed still attached, a success
 * stores and displays the returned link. Each rejection or error passes its own CreationState and
 * message to ShareBottomSheet.updateUi. The updater holds all the views and hands them unchanged
 * to every updateUi call.
 */
package unnamed

import android.content.Context
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.obdevia.deviceinfo.R
import androidx.preference.PreferenceManager
import com.android.volley.DefaultRetryPolicy

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ShareReportUpdater(
    val fragment: ShareBottomSheet,
    val urlView: TextView,
    val hiddenViews: List<android.view.View>,
    val visibleViews: List<android.view.View>,
    val statusView: TextView,
    val progressBar: LinearProgressIndicator,
    val labelView: TextView,
    val valueView: TextView,
    val extraView: TextView,
    val summaryView: TextView,
    val reportView: TextView,
    val shareButton: MaterialButton,
) {
    suspend fun run() {
        val requestObject = try {
            // The background job's result is cast to JSONObject; a null result also leads to the
            // build error below.
            withContext(Dispatchers.IO, BackgroundJob(fragment.requireActivity(), null) as suspend CoroutineScope.() -> Any?) as JSONObject?
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so that a stopped coroutine is not reported as a build
            // failure.
            throw ce
        } catch (ex: Exception) {
            null
        }

        val result = if (requestObject == null) {
            ShareReportError("build")
        } else {
            // If the fragment has lost its context, run ends without any UI update.
            val applicationContext = fragment.context?.applicationContext ?: return
            // The URL is read from the default shared preferences under URL_PREF, with a built-in
            // default when the setting is unset.
            val url = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString(URL_PREF, "https://reports.example/web-services/report.php")
            suspendCancellableCoroutine<ShareReportResult> { continuation ->
                val listener = ReportResponseListener(continuation)
                val errorListener = ReportErrorListener(continuation)
                // Method 1 is Volley's POST, with the JSON object as the body.
                val req = JsonHeadersRequest(
                    1,
                    url,
                    requestObject,
                    listener,
                    errorListener,
                )
                // The initial timeout is 15000 ms with one retry and a backoff multiplier of 1.0,
                // so the retry's timeout grows to 15000 + 15000 × 1.0 = 30000 ms.
                req.retryPolicy = DefaultRetryPolicy(15000, 1, 1.0F)
                req.tag = "ShareReport"
                // Cancelling the coroutine also cancels the request, so a late response is not
                // delivered to the listeners.
                continuation.invokeOnCancellation { req.cancel() }
                RequestQueueHolder.getRequestQueue(applicationContext).add(req)
            }
        }

        // The response can arrive after the sheet is detached, when requireContext would throw, so
        // the result is dropped.
        if (!fragment.isAdded) {
            return
        }

        when (result) {
            is ShareReportSuccess -> {
                val prefs = fragment.requireContext().getSharedPreferences(
                    "ShareReport",
                    Context.MODE_PRIVATE,
                )
                // The link is saved asynchronously with apply, under last_url in a separate
                // ShareReport preferences file.
                prefs.edit().putString("last_url", result.url).apply()
                fragment.link = result.url
                urlView.text = result.url
                    .removePrefix("https://")
                    .removePrefix("www.")
                // This branch passes 0 instead of a message resource, unlike every other state.
                ShareBottomSheet.updateUi(
                    fragment,
                    hiddenViews,
                    visibleViews,
                    statusView,
                    progressBar,
                    labelView,
                    valueView,
                    extraView,
                    summaryView,
                    reportView,
                    shareButton,
                    CreationState.DONE,
                    0,
                )
            }

            // The NOT_VERIFIED and REMOVED rejections both lock the sheet and differ only in their
            // message.
            ShareReportRejection.NOT_VERIFIED -> {
                ShareBottomSheet.updateUi(
                    fragment,
                    hiddenViews,
                    visibleViews,
                    statusView,
                    progressBar,
                    labelView,
                    valueView,
                    extraView,
                    summaryView,
                    reportView,
                    shareButton,
                    CreationState.LOCKED,
                    R.string.share_report_not_verified,
                )
            }

            ShareReportRejection.REMOVED -> {
                ShareBottomSheet.updateUi(
                    fragment,
                    hiddenViews,
                    visibleViews,
                    statusView,
                    progressBar,
                    labelView,
                    valueView,
                    extraView,
                    summaryView,
                    reportView,
                    shareButton,
                    CreationState.LOCKED,
                    R.string.share_report_removed,
                )
            }

            // TOO_MANY uses the LIMIT state rather than LOCKED.
            ShareReportRejection.TOO_MANY -> {
                ShareBottomSheet.updateUi(
                    fragment,
                    hiddenViews,
                    visibleViews,
                    statusView,
                    progressBar,
                    labelView,
                    valueView,
                    extraView,
                    summaryView,
                    reportView,
                    shareButton,
                    CreationState.LIMIT,
                    R.string.share_report_too_many,
                )
            }

            is ShareReportError -> {
                // This branch also covers the build error created above when no JSON body was
                // produced.
                ShareBottomSheet.updateUi(
                    fragment,
                    hiddenViews,
                    visibleViews,
                    statusView,
                    progressBar,
                    labelView,
                    valueView,
                    extraView,
                    summaryView,
                    reportView,
                    shareButton,
                    CreationState.ERROR,
                    R.string.share_report_failed,
                )
            }
        }
    }

    companion object {
        /** Setting that points the report upload at another server; the default is the service the app uses. */
        const val URL_PREF = "report_server_url"
    }
}
