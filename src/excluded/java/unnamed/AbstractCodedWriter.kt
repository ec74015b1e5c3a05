/*
 * Declares an abstract base whose single untyped delegate is cast to a different type by each
 * concrete method, so the delegate passed in at construction decides which methods can work. A
 * ServiceOwner delegate supports the logger, flusher, config, scope and context accessors and
 * flush. A FragmentSource supports isHidden, a Map supports applyModifiers and a ConcurrentHashMap
 * supports getOrCreate. A delegate of any other type makes those methods fail on the cast. The
 * abstract write methods for tagged and untagged values, raw bytes and varints, together with
 * spaceLeft, are left to subclasses, and checkWrittenSize depends on spaceLeft.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level

abstract class AbstractCodedWriter(var delegate: Any?) : ComponentAccess {

    /**
     * A ConcurrentHashMap passed here can serve both applyModifiers and getOrCreate, since each
     * only casts the delegate.
     */
    constructor(map: Map<*, *>) : this(map as Any?)

    /**
     * The primary constructor has already stored serviceOwner as the delegate before checkNotNull
     * runs in this body.
     */
    constructor(serviceOwner: ServiceOwner) : this(serviceOwner as Any?) {
        AnimatableThemeVectorCloner.checkNotNull(serviceOwner)
    }

    constructor(target: DelegateTarget) : this(target as Any?)

    constructor(source: FragmentSource) : this(source as Any?)

    /**
     * Any null from the delegate's a(s, type) is replaced by defaultValue, so callers cannot tell
     * a null result from the default.
     */
    fun lookupOrDefault(s: String, defaultValue: Any?, type: ValueType): Any? {
        val o: Any? = (this.delegate as ads_mobile_sdk.cz0).a(s, type)
        return o ?: defaultValue
    }

    constructor(valueSource: ValueSource) : this(valueSource as Any?)

    @Throws(IOException::class)
    abstract fun writeInt64(p: Int, p1: Long)

    @Throws(IOException::class)
    abstract fun writeBool(p: Int, p1: Boolean)

    @Throws(IOException::class)
    abstract fun writeString(p: Int, p1: String)

    @Throws(IOException::class)
    abstract fun writeBytes(p: Int, p1: cr3)

    /**
     * Takes the same steps as getFlusher: ensureInitialized runs on the message service before
     * flush is called on it.
     */
    open fun flush() {
        val g: WidgetMessageService = (this.delegate as ServiceOwner).messageService
        ServiceOwner.ensureInitialized(g)
        g.flush()
    }

    @Throws(IOException::class)
    abstract fun writeRawBytes(p: cr3)

    @Throws(IOException::class)
    abstract fun writeByteArray(p: Int, p1: ByteArray)

    @Throws(IOException::class)
    abstract fun writeMessageNoTag(p: vq3)

    @Throws(IOException::class)
    abstract fun writeRawByte(p: Byte)

    @Throws(IOException::class)
    abstract fun writeInt32(p: Int)

    @Throws(IOException::class)
    abstract fun writeFixed32(p: Int)

    @Throws(IOException::class)
    abstract fun writeUInt32(p: Int)

    @Throws(IOException::class)
    abstract fun writeUInt64NoTag(p: Long)

    @Throws(IOException::class)
    abstract fun writeFixed64NoTag(p: Long)

    @Throws(IOException::class)
    abstract fun writeStringNoTag(p: String)

    /**
     * checkWrittenSize calls this, so on a subclass that does not override it, checkWrittenSize
     * throws UnsupportedOperationException.
     */
    open fun spaceLeft(): Int {
        throw UnsupportedOperationException("spaceLeft() can only be called on CodedOutputStreams that are writing to a flat array or ByteBuffer.")
    }

    /**
     * Modifiers are applied in the map's iteration order, and each key is logged before its
     * configure call. An exception from one configure stops the loop, leaving the earlier
     * modifiers already applied.
     */
    suspend fun applyModifiers(scriptContext: ScriptContext): Any? {
        @Suppress("UNCHECKED_CAST")
        for (entry in (this.delegate as Map<String, ModifierValue>)) {
            val str = entry.key
            LogOutlines.logJoined("Configuring JsContext with modifier [", str, "]", null)
            entry.value.configure(scriptContext)
        }

        return Unit
    }

    override fun getConfig(): ViewabilityBridge {
        return (this.delegate as ServiceOwner).config
    }

    override fun getDelegateScope(): ShapeCorner {
        return (this.delegate as ServiceOwner).delegateScope
    }

    fun destroy() {
        (this.delegate as DestroyableSource).destroy()
    }

    /**
     * ensureInitialized runs on the logger before it is returned.
     */
    override fun getServiceLogger(): ServiceLogger {
        val f: ServiceLogger = (this.delegate as ServiceOwner).serviceLogger
        ServiceOwner.ensureInitialized(f)
        return f
    }

    override fun getFlusher(): WidgetMessageService {
        val g: WidgetMessageService = (this.delegate as ServiceOwner).messageService
        ServiceOwner.ensureInitialized(g)
        return g
    }

    override fun getContext(): Context {
        return (this.delegate as ServiceOwner).context
    }

    /**
     * Returns false only when the view's current visibility differs from the source's target and
     * one of the two is VISIBLE. A null view gives a null current visibility. Examples: current
     * VISIBLE with target INVISIBLE gives false, a null current with target VISIBLE gives false,
     * and equal values give true.
     */
    fun isHidden(): Boolean {
        val source: FragmentSource = this.delegate as FragmentSource
        val view: View? = source.owner.view
        val current: Visibility? = if (view != null) {
            ViewabilityBridge.visibilityOf(view)
        } else {
            null
        }
        val target = source.visibility
        if (current !== target) {
            if (current === Visibility.VISIBLE || target === Visibility.VISIBLE) {
                return false
            }
        }
        return true
    }

    abstract fun onAttach(p: AttachTarget)

    abstract fun onDetach(p: AttachTarget)

    abstract fun onApplyInsets(p: InsetsValue, p1: List<*>): InsetsValue

    abstract fun onPerformAction(p: AttachTarget, p1: ActionResult): ActionResult

    /**
     * A spaceLeft of 0 passes. A positive value means the buffer was underfilled, and a negative
     * value means it was overrun.
     */
    fun checkWrittenSize() {
        if (spaceLeft() <= 0) {
            if (spaceLeft() >= 0) {
                return
            }
            throw IllegalStateException("Wrote more data than expected.")
        }
        throw IllegalStateException("Did not write as much data as expected.")
    }

    abstract fun createValue(): Any?

    @Throws(IOException::class)
    abstract fun writeRawBytesRange(p: ByteArray, p1: Int, p2: Int)

    /**
     * The fast path returns an existing value without calling createValue. Otherwise putIfAbsent
     * settles a race: a null result means this call's value was stored, and a non-null result is
     * the value another caller stored first, which is returned while the new one is dropped.
     * ConcurrentHashMap rejects null values, so createValue must not return null here.
     */
    fun getOrCreate(key: SiteKey, entries: KeyedValues): Any? {
        @Suppress("UNCHECKED_CAST")
        val concurrentMap: ConcurrentHashMap<Any?, Any?> =
            this.delegate as ConcurrentHashMap<Any?, Any?>
        val existing: Any? = concurrentMap.get(key)
        if (existing != null) {
            return existing
        }
        val createValue: Any? = createValue()
        val putIfAbsent: Any? = concurrentMap.putIfAbsent(key, createValue)
        return if (putIfAbsent == null) {
            val count = entries.count()
            var i = 0
            while (i < count) {
                if (KnownKeys.matchKey == entries.keyAt(i)) {
                    entries.valueAt(i)
                }
                i++
            }
            createValue
        } else {
            putIfAbsent
        }
    }

    @Throws(IOException::class)
    abstract fun writeTagBits(p: Int, p1: Int)

    /**
     * By default every level counts as loggable.
     */
    open fun isLoggable(level: Level): Boolean {
        return true
    }

    @Throws(IOException::class)
    abstract fun writeFixed32Pair(p: Int, p1: Int)

    abstract fun setListener(entry: LogEntry)

    @Throws(IOException::class)
    abstract fun writeVarInt32(p: Int, p1: Int)

    open fun logInternalError(e: RuntimeException, entry: LogEntry) {
        Log.e("AbstractAndroidBackend", "Internal logging error", e)
    }

    @Throws(IOException::class)
    abstract fun writeSInt32(p: Int, p1: Int)

    @Throws(IOException::class)
    abstract fun writeSInt64(p: Int, p1: Long)

    /**
     * Leaves delegate null, so every method that casts the delegate to a non-null type fails until
     * delegate is set.
     */
    constructor() : this(null)
}
