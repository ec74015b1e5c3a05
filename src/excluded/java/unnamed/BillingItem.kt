/*
 * Collects small helpers behind one class whose byte kind selects some behaviour; for example,
 * only kind 12 changes toString. The companion holds helpers that read no instance state: one
 * splices an ms value into an ad URI, one builds a cached hashed device id through md5Hex, one
 * checks a permission, and two extract regex groups. The instance side makes digests, runs a block
 * under a timeout and turns a timeout into a failure value, and stamps tasks with numbers from a
 * shared counter. It also creates StateHolder.instance lazily under a lock.
 */
package unnamed

import ads_mobile_sdk.at2
import ads_mobile_sdk.dt
import ads_mobile_sdk.p24
import ads_mobile_sdk.t41
import ads_mobile_sdk.u21
import ads_mobile_sdk.v21
import android.content.Context
import android.net.Uri
import android.provider.Settings
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Locale
import org.json.JSONObject

class BillingItem(@JvmField val kind: Byte) : EnumLookup, AlgorithmEngine, UiThreadStats, ItemProvider {
    /**
     * Always builds kind 9. optString, optLong and optInt return an empty string or 0 for absent
     * keys, so a partial object never throws here.
     */
    constructor(json: JSONObject) : this(9.toByte()) {
        val billingPeriod = json.optString("billingPeriod")
        val priceCurrencyCode = json.optString("priceCurrencyCode")
        val formattedPrice = json.optString("formattedPrice")
        val priceAmountMicros = json.optLong("priceAmountMicros")
        val recurrenceMode = json.optInt("recurrenceMode")
        val billingCycleCount = json.optInt("billingCycleCount")
    }

    override fun fromNumber(number: Int): Any {
        // A null lookup result falls back to USER_POPULATION_UNSPECIFIED, so callers always get a
        // non-null value.
        val value = at2.a(number)
        return value ?: at2.USER_POPULATION_UNSPECIFIED
    }

    override fun items(): List<*>? {
        return null
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String?, provider: Provider?): Any {
        // A null provider lets the platform choose among installed providers, while a given
        // provider is used alone. Either way, an unsupported algorithm throws
        // NoSuchAlgorithmException to the caller.
        return if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
    }

    override fun extraItems(): List<*>? {
        return null
    }

    // Runs the block under a timeout; on timeout the error is recorded and a failure result is returned.
    suspend fun runWithTimeout(timeoutMillis: Long, block: PackageInfoFunction): Any {
        return try {
            // On success the block's value is wrapped with u21. Only TimedOutException becomes a
            // failure value, so any other exception reaches the caller.
            val result = ContextHolder.withTimeout(timeoutMillis, dt(block, null, 2.toByte()))
            u21(result)
        } catch (e: TimedOutException) {
            val failure = v21(e, 1)
            val tracker = p24.a()
            tracker.e().m = false
            tracker.a(e)
            failure
        }
    }

    override fun getMaxTimePerTaskInUiThreadMillis(): Long? {
        return null
    }

    override fun getTotalTimeInUiThreadMillis(): Long? {
        return null
    }

    /**
     * The lock is shared by all instances, so no two calls hand out the same sequence.
     * Each task takes the current counter, and the counter then moves up by one.
     */
    @Synchronized
    fun newTask(id: Int, base: TaskBase): QueuedTask {
        val task = QueuedTask(id, base)
        // @Synchronized locks only this BillingItem, so the class-object lock is what makes the
        // read and increment of the counter atomic across instances.
        synchronized(QueuedTask::class.java) {
            task.sequence = QueuedTask.counter
            // A counter of 5 gives this task sequence 5 and leaves 6 for the next call.
            QueuedTask.counter = task.sequence + 1
        }
        return task
    }

    fun stateHolder(context: Context): StateHolder {
        // The first read, taken without the lock, is the fast path. The second null check inside
        // the lock keeps two racing callers from each creating a StateHolder. context is used only
        // by the call that creates it.
        val holder = StateHolder.instance
        return if (holder == null) {
            synchronized(this) {
                StateHolder.instance ?: StateHolder(context).also { StateHolder.instance = it }
            }
        } else {
            holder
        }
    }

    override fun toString(): String {
        // Only kind 12 gets the custom label. For example, a hashCode of 255 gives
        // 'CreationExtras.Key@ff<...>' with StateSource's qualified name.
        if (this.kind != 12.toByte()) return super.toString()
        val hex = hashCode().toString(16)
        return "CreationExtras.Key@$hex<${StateSource::class.qualifiedName}>"
    }

    companion object {
        @JvmField
        var instance: BillingItem? = null

        @JvmField
        val defaultInstance: BillingItem = BillingItem(29.toByte())

        @JvmStatic
        fun appendMsParam(uri: Uri, ms: String): Uri {
            // Example: for 'a?b=1&adurl=z' with ms 'abc', the search finds '&adurl' and keeps
            // 'a?b=1&', giving 'a?b=1&ms=abc&adurl=z'. When only '?adurl=' occurs, 'p?adurl=z'
            // becomes 'p?ms=abc&adurl=z'.
            val uriString = uri.toString()
            var index = uriString.indexOf("&adurl")

            if (index == -1) {
                index = uriString.indexOf("?adurl=")
            }

            if (index != -1) {
                // The capacity is only a size hint. ms is spliced in as given here, whereas the
                // fallback branch encodes it through appendQueryParameter.
                val sb = StringBuilder(uriString.length + 2 + ms.length + 2)
                val start = uriString.substring(0, index + 1)
                sb.append(start).append("ms=").append(ms).append("&").append(uriString.substring(index + 1))
                return Uri.parse(sb.toString())
            } else {
                // If adurl is not present, append as a query parameter.
                return uri.buildUpon().appendQueryParameter("ms", ms).build()
            }
        }

        @JvmStatic
        fun getDeviceId(context: Context): String? {
            val cache = t41.h
            var hashFunc: String? = cache.get() as String?

            if (hashFunc == null) {
                // Runs only when the cache is empty. The fixed fallback constant is replaced by
                // the MD5 hex of android_id only when EdgeToEdgeHelper.isEnabled() is false and
                // the id is non-empty. md5Hex itself may yield null.
                hashFunc = "B3EEABB8EE11C2BE770B684D95219ECB"
                if (!EdgeToEdgeHelper.isEnabled()) {
                    val deviceId = Settings.Secure.getString(context.contentResolver, "android_id")
                    if (!deviceId.isNullOrEmpty()) {
                        hashFunc = md5Hex(deviceId)
                    }
                }
                // The method returns whatever the cache holds after set, read back from the cache
                // rather than taken from the local value.
                cache.set(hashFunc)
                hashFunc = cache.get() as String?
            }

            return hashFunc
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            // 0 is PackageManager.PERMISSION_GRANTED.
            return context.checkSelfPermission(permission) == 0
        }

        @JvmStatic
        fun findGroup(pattern: String, input: String): String? {
            // The pattern is compiled on every call. Group 0, the whole match, is skipped, and the
            // first capture group that is not blank wins.
            val match = Regex(pattern).find(input)

            if (match != null) {
                val groups = match.groupValues
                if (groups.size >= 2) {
                    val size = groups.size

                    // Unmatched optional groups appear as empty strings and are skipped. Example:
                    // pattern '(a)?(b)' on 'b' gives ['b', '', 'b'] and returns 'b'. No match, or
                    // only blank groups, gives null.
                    for (i in 1 until size) {
                        if (!groups[i].isBlank()) {
                            return groups[i]
                        }
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun extractGroupOne(input: String): String? {
            var result: String? = null

            // Gives null when t41.j finds no match or when its group 1 did not take part in the
            // match.
            val match = t41.j.find(input)

            if (match != null) {
                val group = match.groups[1]
                if (group != null) {
                    result = group.value
                }
            }

            return result
        }

        @JvmStatic
        fun md5Hex(string: String): String? = (0 until 2)
            .firstNotNullOfOrNull {
                try {
                    val bytes: ByteArray = MessageDigest.getInstance("MD5")
                        .apply { update(string.toByteArray(Charsets.UTF_8)) }
                        .digest()
                    // BigInteger(1, bytes) reads the digest as a positive number, which drops
                    // leading zero bytes. %032X pads back to 32 uppercase hex digits, so a digest
                    // that starts with 0x00 still begins with '00'.
                    String.format(
                        Locale.US,
                        "%032X",
                        BigInteger(1, bytes)
                    )
                } catch (e: NoSuchAlgorithmException) {
                    null
                }
            }
    }
}
