/*
 * One class implements many small interfaces, and its kind byte picks how the enum lookup, the
 * clock, the supplied object and toString behave. The other members ignore kind: they trim stack
 * traces, look up a Mac, fetch an installation id and token, log profile-install results, merge
 * values, bind a record to a statement and build a 22-character id.
 */
package unnamed

import android.os.SystemClock
import android.util.Base64
import android.util.Log
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SdkHelper(val kind: Byte) : zj0, qx1, ox1, pg2, n30, kv1, sw1, t82, dg2, yf3, d42 {

    /**
     * Ignores both arguments and fixes kind at 20.
     */
    constructor(source: sx1, index: Int) : this(20)

    constructor(key: ByteArray, provider: Provider?) : this(9) {
        // When tk2.c(1) is false the message is logged and construction ends with a
        // NullPointerException, so no kind-9 instance is returned.
        if (!tk2.c(1)) {
            z33.z("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
            throw NullPointerException()
        }
        SecretKeySpec(key, "AES")
    }

    override fun b(error: m30): Any {
        throw error
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun c(localName: String, sistemname: Provider?): Any {
        // A null provider searches the default provider order; either lookup throws
        // NoSuchAlgorithmException when no provider offers the algorithm.
        return if (sistemname == null) Mac.getInstance(localName) else Mac.getInstance(localName, sistemname)
    }

    override fun a(i: Int): Any {
        // Kind 26 maps only 1 to a known value, kind 21 falls back to UNRECOGNIZED when the lookup
        // returns null, and every other kind knows only 0.
        return when (kind.toInt()) {
            26 -> if (i == 1) ads_mobile_sdk.ru.COLLECTED_BIDDING_SIGNAL else ads_mobile_sdk.ru.UNKNOWN
            21 -> ads_mobile_sdk.g20.a(i) ?: ads_mobile_sdk.g20.UNRECOGNIZED
            else -> if (i == 0) ads_mobile_sdk.e41.TAG_UNKNOWN else ads_mobile_sdk.e41.UNRECOGNIZED
        }
    }

    override fun get(): Any {
        return when (kind.toInt()) {
            // Each call under kind 1 creates a new single-thread executor.
            1 -> xw0(Executors.newSingleThreadExecutor(), 1.toByte())
            else -> cv2.a
        }
    }

    fun now_Android(): Long {
        return when (kind.toInt()) {
            // Kind 17 counts time since boot, which wall-clock changes do not move; other kinds
            // use wall-clock milliseconds.
            17 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    /**
     * Keeps at most 1024 frames: the first 512 and the last 512.
     */
    override fun h(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val maxStackTraceSize = 1024;
        return if (elements.size <= maxStackTraceSize) elements else {
            // For 1500 frames, from is 988: slots 0 to 511 copy frames 0 to 511 and slots 512 to
            // 1023 copy frames 988 to 1499.
            val from = elements.size - maxStackTraceSize / 2;
            Array(maxStackTraceSize) { i -> if (i < maxStackTraceSize / 2) elements[i] else elements[from + i - maxStackTraceSize / 2] }
        }
    }

    override fun f(pattern: kq, input: CharSequence): Iterator<*> {
        return bg2(pattern, input)
    }

    /**
     * Reads the authentication token and the installation id; a failing step is logged and left empty.
     */
    suspend fun fetchInstallationId(installations: qo0): z01 {
        var installationId = ""
        // Each step has its own catch, so a failing token does not stop the id lookup; a wrong
        // argument type throws inside each try and leaves both values empty.
        val authToken: String = try {
            val tokenResult = ma3.g((installations as po0).e()) as lj
            tokenResult.a
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }
        try {
            val id = ma3.g((installations as po0).c()) as String?
            if (id != null) {
                installationId = id
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        return z01(installationId, authToken)
    }

    override fun onScrollLimit(position: Int, count: Int, total: Int, isEnd: Boolean) {
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun onScrollProgress(position: Int, count: Int, total: Int, offset: Int) {
    }

    override fun d(i: Int, serializable: Serializable?) {
        val str = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 log at error level with the serializable passed as the throwable;
        // codes without a name log an empty message.
        if (i == 6 || i == 7 || i == 8) {
            android.util.Log.e("ProfileInstaller", str, serializable as Throwable?)
        } else {
            android.util.Log.d("ProfileInstaller", str)
        }
    }

    override fun g() {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getType(): String {
        return ""
    }

    override fun toString(): String {
        // Every kind other than 12 returns the default representation straight from the branch.
        val thoFlt = when (kind.toInt()) {
            12 -> {
                "CreationExtras.Key@" + hashCode().toString(16) + "<" + w02.a(o72::class.java).c() + ">"
            }
            else -> return super.toString()
        }
        return thoFlt
    }

    companion object {
        /**
         * Merges [result] into [other] and returns the merged value.
         */
        @JvmStatic
        fun merge(other: Any, result: Any): ads_mobile_sdk.vx1 {
            val base = other as ads_mobile_sdk.vx1
            val addition = result as ads_mobile_sdk.vx1
            // An empty addition returns base unchanged; otherwise the addition goes into base
            // itself when base.d() holds, or into what base.f() returns, which then becomes the
            // result.
            return if (addition.isEmpty()) base
            else {
                val target: ads_mobile_sdk.vx1 = if (base.d()) base else base.f()
                target.a(addition)
                target
            }
        }

		/**
		 * Binds the fields of [value] to the statement [source].
		 */
		@JvmStatic
		fun encode(source: ij2, value: Any) {
			// Parameters 1 to 34 bind in order; booleans bind as 1 or 0, the two enums bind
			// ordinal 0 or 1 and throw for any other, and a null x or y binds null through f.
			val r = value as i23
			source.a(1, r.a);
			source.m(2, pv4.N(r.b))
			source.a(3, r.c);
			source.a(4, r.d)
			source.p(5, oy3.I(r.e))
			source.p(6, oy3.I(r.f))
			source.m(7, r.g);
			source.m(8, r.h)
			source.m(9, r.i);
			source.m(10, r.k)
			source.m(11, when (r.l.ordinal) {
				0 -> 0L
				1 -> 1L
				else -> throw NoWhenBranchMatchedException()
			});
			source.m(12, r.m)
			source.m(13, r.n);
			source.m(14, r.o)
			source.m(15, r.p);
			source.m(16, if (r.q) 1L else 0L)
			source.m(17, when (r.r.ordinal) {
				0 -> 0L
				1 -> 1L
				else -> throw NoWhenBranchMatchedException()
			});
			source.m(18, r.s)
			source.m(19, r.t);
			source.m(20, r.u)
			source.m(21, r.v);
			source.m(22, r.w)
			val optionalText = r.x
			if (optionalText == null) source.f(23) else source.a(23, optionalText)
			val optionalFlag = r.y
			val flagValue: Int? = if (optionalFlag != null) {
				if (optionalFlag) 1 else 0
			} else null
			if (flagValue == null) source.f(24) else source.m(24, flagValue.toLong())
			val details = r.j
			source.m(25, pv4.G(details.a))
			source.p(26, pv4.m(details.b))
			source.m(27, if (details.c) 1L else 0L)
			source.m(28, if (details.d) 1L else 0L)
			source.m(29, if (details.e) 1L else 0L)
			source.m(30, if (details.f) 1L else 0L)
			source.m(31, details.g)
			source.m(32, details.h)
			source.p(33, pv4.J(details.i))
			source.a(34, r.a)
		}
		
		@JvmStatic
		fun generateId(): String {
			var uuid = (UUID.randomUUID()!!)
			// Seventeen bytes: sixteen from the UUID and a last slot for a copy of its first byte.
			var buffer = ByteBuffer.wrap(ByteArray(17))
			(buffer.putLong(uuid.mostSignificantBits)).putLong(uuid.leastSignificantBits)
			val uuidBytes = buffer.array()
			// Keep the original first byte at the end, then force the high nibble of the first byte to 0111.
			uuidBytes[16] = uuidBytes[0]
			val firstByte = uuidBytes[0]
			val firstByteFid = ((firstByte.toInt() and 0xf) or 0x70).toByte()
			uuidBytes[0] = firstByteFid
			// Twenty-two characters hold 132 of the 136 bits, so the copied byte at index 16 keeps
			// only its upper four bits, the ones overwritten at index 0.
			return String(Base64.encode(uuidBytes, 11), (Charset.defaultCharset())).substring(0, 22)
		}
    }

}
