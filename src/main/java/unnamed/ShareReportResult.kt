package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

/** Outcome of posting a report: the link, a refusal the server gives a reason for, or an error. */
sealed interface ShareReportResult

class ShareReportSuccess(val url: String) : ShareReportResult

class ShareReportError(val reason: String) : ShareReportResult

enum class ShareReportRejection : ShareReportResult {
    NOT_VERIFIED,
    REMOVED,
    TOO_MANY,
}

/** The server answers {"url": ...} for a stored report. */
class ReportResponseListener(private val continuation: CancellableContinuation<ShareReportResult>) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val url = response.optString("url").trim()
        if (continuation.isActive) {
            continuation.resume(if (url.isNotEmpty()) ShareReportSuccess(url) else ShareReportError("response"))
        }
    }
}

/** A refusal carries {"error": "not_verified" | "removed" | "too_many" | ...}; anything else is an error. */
class ReportErrorListener(private val continuation: CancellableContinuation<ShareReportResult>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        val code = try {
            JSONObject(String(error.networkResponse?.data ?: ByteArray(0))).optString("error")
        } catch (e: Exception) {
            ""
        }
        val result: ShareReportResult = when (code) {
            "not_verified" -> ShareReportRejection.NOT_VERIFIED
            "removed" -> ShareReportRejection.REMOVED
            "too_many" -> ShareReportRejection.TOO_MANY
            else -> ShareReportError(if (code.isEmpty()) "network" else code)
        }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
