/*
 * Gathers unrelated small implementations behind one class whose byte kind selects behaviour in
 * get() and toString. One group serves OMID attestation: the listener name, dispatch of 'attest'
 * messages to AttestationRunner, and createMechanism. Other members do the following: get() either
 * returns a shared time source factory or builds a ScheduleConfig. wrapAdView puts an ad view into
 * a frame on the main thread. A runtime permission is requested through a tagged fragment with a
 * 30-second wait. The companion's send() maps a NetworkRequest onto HttpURLConnection, with
 * helpers for header pairs and view visibility.
 */
package unnamed

import ads_mobile_sdk.ck
import ads_mobile_sdk.d21
import ads_mobile_sdk.eu0
import ads_mobile_sdk.pk1
import ads_mobile_sdk.ra3
import ads_mobile_sdk.rp
import ads_mobile_sdk.um1
import ads_mobile_sdk.vh0
import ads_mobile_sdk.wo
import ads_mobile_sdk.yh2
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.obdevia.deviceinfo.R
import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import org.json.JSONObject

class ViewabilityBridge(@JvmField val kind: Byte) : SlotValue, ClientFactory, ByteRangeCopier, AttestationListener,
    PreferenceSummary, EventLogger, ValueProvider, ProgressCallback, LifecycleHooks {
    /**
     * Both secondary constructors ignore their arguments and only fix kind: 10 for Origin and 8
     * for the config pair.
     */
    constructor(origin: Origin) : this(10.toByte())

    constructor(source: ConfigSource, helper: SdkHelper) : this(8.toByte())

    override fun listenerName(): String {
        return "omidJsAttestationListener"
    }

    override fun onMessage(command: String?, payload: JSONObject?) {
        // Commands other than 'attest' are ignored. A null payload, or a missing mechanism,
        // version or attestationArgs key, throws inside the try and is only logged under OMIDLIB.
        if ("attest" == command) {
            try {
                val mechanism: String = payload!!.getString("mechanism")
                val version: String = payload.getString("version")
                val args = yh2.a(payload.getJSONObject("attestationArgs"))
                // The top-level version is copied into the argument map before the map is wrapped
                // and started with the application context from pk1.b.a.
                args["version"] = version
                AttestationRunner.start(pk1.b.a.applicationContext, mechanism, wo(args))
            } catch (e: Exception) {
                Log.e("OMIDLIB", "Error processing attestation request", e)
            }
        }
    }

    override fun begin() {
    }

    override fun create(config: OpenConfig): Client {
        // Each config field is cast to its expected type, so a wrong type fails with
        // ClassCastException before any client is built.
        return ContextClient(config.context as Context, config.name as String, config.callback as ClientCallback, config.firstFlag, config.secondFlag)
    }

    override fun deliver(code: Int, payload: Serializable?) {
    }

    override fun copyRange(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        // Example: a 10-byte array with offset 2 and length 3 returns bytes 2, 3 and 4. A negative
        // length, or a range past the end, throws from the allocation or from System.arraycopy.
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    override fun finish() {
    }

    override fun get(): Any? {
        when (this.kind.toInt()) {
            // Kind 1 returns the shared TimeSourceFactory.INSTANCE. Every other kind builds a
            // fresh ScheduleConfig on each call.
            1 -> return TimeSourceFactory.INSTANCE
            else -> {
                // Builds the per-priority scheduling entries; only idle-time work is restricted by flags.
                val helper = SdkHelper(18.toByte())
                val map = HashMap<ContextKind, ScheduleEntry>()
                val set = Collections.EMPTY_SET as Set<SchedulerFlag>?
                var config: ScheduleConfig? = null
                if (set != null) {
                    // DEFAULT and HIGHEST carry no flags, and only VERY_LOW gets DEVICE_IDLE. The
                    // numeric arguments are passed to ScheduleEntry as given.
                    val defaultEntry = ScheduleEntry(30000L, 86400000L, set)
                    map[ContextKind.DEFAULT] = defaultEntry
                    if (set != null) {
                        val highestEntry = ScheduleEntry(1000L, 86400000L, set)
                        map[ContextKind.HIGHEST] = highestEntry
                        if (set != null) {
                            val list = Arrays.asList(SchedulerFlag.DEVICE_IDLE)
                            val idleFlags: Set<SchedulerFlag>? = Collections.unmodifiableSet(HashSet(list))
                            if (idleFlags != null) {
                                val veryLowEntry = ScheduleEntry(86400000L, 86400000L, idleFlags)
                                map[ContextKind.VERY_LOW] = veryLowEntry
                                // The map gets three priorities, so a config is built only if
                                // ContextKind has at most three values. Otherwise the error is
                                // logged and null is returned.
                                if (map.keys.size >= ContextKind.values().size) {
                                    config = ScheduleConfig(helper, map)
                                } else {
                                    Logger.stateError("Not all priorities have been configured")
                                }
                            } else {
                                Logger.nullError("Null flags")
                            }
                        } else {
                            Logger.nullError("Null flags")
                        }
                    } else {
                        Logger.nullError("Null flags")
                    }
                } else {
                    Logger.nullError("Null flags")
                }
                return config
            }
        }
    }

    suspend fun wrapAdView(ad: um1): AdViewResult {
        val dispatcher = (d21.a() as vh0).x.get() as DispatcherContext
        val frame: ra3
        // On the main thread, ad.m is added directly to a new ra3 built from its context and
        // ad.l(). On other threads the ck block runs through withContext on the dispatcher
        // instead. addView throws IllegalStateException if the view already has a parent.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            val adSize = ad.l()
            val view: View = ad.m
            val context: Context = view.context
            val layout = ra3(Objects.requireNonNull(context), adSize)
            frame = layout
            layout.addView(view)
        } else {
            frame = CoroutineLauncher.withContext(dispatcher, ck(ad, null, 19.toByte())) as ra3
        }

        val nnUnsafeAccess = rp(ad)
        return AdViewResult(nnUnsafeAccess)
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        val entries = listPreference.T
        val index = listPreference.y(listPreference.V)
        // Falls back to the not_set string when y(V) is negative, T is null or the selected entry
        // is empty; TextUtils.isEmpty treats null as empty. Otherwise the entry at the recomputed
        // index is returned.
        if (TextUtils.isEmpty(if (index >= 0 && entries != null) entries[index] else null)) {
            return listPreference.a.getString(R.string.not_set)
        }
        val index1 = listPreference.y(listPreference.V)
        if (index1 >= 0 && entries != null) {
            return entries[index1]
        }
        return null
    }

    override fun logEvent(params: Bundle?) {
        // Level 3 is Log.DEBUG. params is never read, so the call only writes this debug line when
        // that level is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null as Throwable?)
        }

    }

    suspend fun requestPermission(host: Any?, permission: String): Any? {
        if (host == null) {
            Logger.argumentError("Must be AppCompatActivity or Fragment")
            return null
        } else {
            // Only HostActivity and HostFragment hosts are accepted. Any other non-null host is
            // logged the same way as a null one and gives null.
            val manager: FragmentRegistry = when (host) {
                is HostActivity -> {
                    host.hostManager()
                }
                is HostFragment -> {
                    host.fragmentManager()
                }
                else -> {
                    Logger.argumentError("Must be AppCompatActivity or Fragment")
                    return null
                }
            }

            // An existing fragment under the 'PermissionManager' tag is reused. Each call still
            // gives the fragment a new ResultChannel, which replaces the previous one.
            val existing = manager.findByTag("PermissionManager")
            val found: PermissionFragment? = existing as? PermissionFragment
            val fragment: PermissionFragment = found ?: PermissionFragment()

            try {
                fragment.resultChannel = ResultChannel()
                // Only a newly created fragment is added, and only while isStateSaved() is false.
                if (found == null && !manager.isStateSaved()) {
                    val transaction = AddTransaction(manager)
                    transaction.addOperation(0, fragment, "PermissionManager", 1)
                    // The transaction is refused if it is already marked for the back stack. It is
                    // then barred from the back stack and run through executeAction with true.
                    if (transaction.addedToBackStack) {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                    transaction.backStackAllowed = false
                    transaction.manager.executeAction(transaction, true)
                }

                // The request code is the current time in milliseconds truncated to Int, so it can
                // be negative.
                fragment.request(System.currentTimeMillis().toInt(), permission)
                // Waits at most 30000 ms. A timeout yields null, which leads to PermissionFailure
                // for this permission.
                val outcome = ContextHolder.withTimeoutOrNull(30000L.milliseconds, FragmentAwait(fragment, null, 14.toByte()))
                val result = outcome as PermissionResult?
                return result ?: PermissionFailure(permission)
            } catch (e: Exception) {
                // CancellationException is rethrown so that cancelling the caller's coroutine
                // still takes effect. Any other exception falls through to PermissionFailure.
                if (e is CancellationException) throw e
            }

            return PermissionFailure(permission)
        }
    }

    override fun toString(): String {
        if (this.kind != 17.toByte()) return super.toString()
        val hex = hashCode().toString(16)
        return "CreationExtras.Key@$hex<${String::class.qualifiedName}>"
    }

    companion object {
        @JvmField
        var instance: ViewabilityBridge? = null

        @JvmField
        var secondary: ViewabilityBridge? = null

        @JvmStatic
        fun createMechanism(context: Context?, id: String?): eu0? {
            try {
                // Only the exact id compared here, with a non-null context, yields a mechanism.
                // Every other id gives null, and an exception from the constructor is logged and
                // also gives null.
                if (id != null && context != null && "FireTVFOSDAT" == id) {
                    return eu0(context)
                }
                return null
            } catch (e: Exception) {
                Log.e("OMIDLIB", "Error creating attestation mechanism: " + id, e)
                return null
            }
        }

        @JvmStatic
        fun stateOf(view: View): ViewVisibility? {
            // A fully transparent view whose visibility is VISIBLE counts as INVISIBLE. Otherwise
            // visibility alone decides; for example, alpha 0 with GONE still maps to GONE.
            if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
                return ViewVisibility.INVISIBLE
            }
            return visibilityOf(view.getVisibility())
        }

        @JvmStatic
        fun toPairs(map: Map<String?, List<String>>): ArrayList<HeaderEntry> {
            val arrayList = ArrayList<HeaderEntry>(map.size)
            for (entry in map.entries) {
                // HttpURLConnection reports the status line under a null key, so that entry is
                // skipped. Example: {'A': ['1', '2']} gives (A, 1) and (A, 2).
                if (entry.key != null) {
                    for (value in entry.value) {
                        arrayList.add(HeaderEntry(entry.key as String, value))
                    }
                }
            }
            return arrayList
        }

        // A response with a body keeps the connection open for its stream; otherwise it is closed here.
        @JvmStatic
        @Throws(IOException::class)
        fun send(request: NetworkRequest, extraHeaders: Map<String, String>): HttpResponse {
            val method: Int = if (request.usePost) 1 else 0
            val address: String = request.url
            // extraHeaders go in first, so a header of the same name from request.headers()
            // replaces it. One timeout is used for both connecting and reading.
            val headers = HashMap<String, String>()
            headers.putAll(extraHeaders)
            headers.putAll(request.headers())
            val url = URL(address)
            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects())
            val timeout: Int = request.timeoutPolicy.timeoutMs
            connection.setConnectTimeout(timeout)
            connection.setReadTimeout(timeout)
            var keepOpen = false
            connection.setUseCaches(false)
            connection.setDoInput(true)
            val isHttps: Boolean = "https" == url.getProtocol()

            val response: HttpResponse = try {
                for (name in headers.keys) {
                    connection.setRequestProperty(name, headers[name])
                }

                if (method != 0) {
                    if (method != 1) {
                        throw IllegalStateException("Unknown method type.")
                    }

                    connection.setRequestMethod("POST")
                    val body: ByteArray? = request.body()
                    if (body != null) {
                        connection.setDoOutput(true)
                        // A Content-Type already present in the headers is kept, and
                        // bodyContentType() is used only when none was set. A POST with a null
                        // body sends no output.
                        if (!connection.getRequestProperties().containsKey("Content-Type")) {
                            connection.setRequestProperty("Content-Type", request.bodyContentType())
                        }

                        val stream: OutputStream = DataOutputStream(connection.getOutputStream())
                        stream.write(body)
                        stream.close()
                    }
                } else {
                    connection.setRequestMethod("GET")
                }

                val responseCode: Int = connection.getResponseCode()
                // getResponseCode returns -1 when the response is not valid HTTP.
                if (responseCode == -1) {
                    throw IOException("Could not retrieve response code from HttpUrlConnection.")
                }

                // Statuses outside 100-199, other than 204 and 304, carry a body. A 200 or a 404,
                // for example, returns here with the connection left open for ConnectionStream,
                // which skips the disconnect below. A 204 falls through with length -1 and no
                // stream.
                if (method != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                    keepOpen = true
                    return HttpResponse(responseCode, toPairs(connection.getHeaderFields()), connection.getContentLength(), ConnectionStream(connection))
                }
                HttpResponse(responseCode, toPairs(connection.getHeaderFields()), -1, null)
            } catch (e: Throwable) {
                // keepOpen is set just before the return for a body-bearing response, so a failure
                // before that point closes the connection and then rethrows.
                if (!keepOpen) {
                    connection.disconnect()
                }
                throw e
            }

            connection.disconnect()
            return response
        }

        @JvmStatic
        fun visibilityOf(visibility: Int): ViewVisibility? = when (visibility) {
            // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. Any other value is logged and gives
            // null.
            0 -> ViewVisibility.VISIBLE
            4 -> ViewVisibility.INVISIBLE
            8 -> ViewVisibility.GONE
            else -> {
                Logger.argumentError("Unknown visibility $visibility")
                null
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
