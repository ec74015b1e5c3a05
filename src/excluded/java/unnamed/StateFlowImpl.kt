package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class StateFlowImpl(initialState: Any?) :
    AbstractSharedFlow(), Flow, MutableStateFlow,
    CancellableFlow, FusibleFlow {
    @Volatile
    private var `_state$volatile`: Any? = initialState // value or NULL, accessed through STATE_OFFSET
    @JvmField
    var sequence = 0 // serializes updates, value update is in process when sequence is odd

    var value: Any?
        get() {
            val nullSymbol = FlowSymbols.NULL
            val state = UnsafeAccess.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
            return if (state === nullSymbol) null else state
        }
        set(value) { updateState(null, value ?: FlowSymbols.NULL) }

    @Suppress("UNCHECKED_CAST")
    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var currentSlots: Array<StateFlowSlot?>?
        var currentSequence: Int
        synchronized(this) {
            val unsafe = UnsafeAccess.UNSAFE
            val oldState = unsafe.getObjectVolatile(this, STATE_OFFSET)
            if (expectedState != null && oldState != expectedState) return false // CAS support
            if (oldState == newState) return true // Don't do anything if state is the same
            unsafe.putObjectVolatile(this, STATE_OFFSET, newState)
            currentSequence = sequence
            if (currentSequence and 1 == 0) { // even sequence means no ongoing update
                currentSequence++ // make it odd
                sequence = currentSequence
                currentSlots = slots as Array<StateFlowSlot?>? // read current reference to collectors under lock
            } else {
                sequence = currentSequence + 2 // change sequence to notify slots to update
                return true // nothing to do, there is (concurrent) ongoing update already
            }
        }
        /*
           Notify the slots outside of the lock and loop until no further update
           arrived in the meantime, so concurrent updates are fired one after another.
         */
        while (true) {
            val toNotify = currentSlots
            if (toNotify != null) {
                for (slot in toNotify) {
                    if (slot != null) {
                        val slotState = slot.state
                        update@ while (true) {
                            val current = slotState.get() ?: break // free slot
                            if (current === SlotSymbols.PENDING) break // already pending
                            if (current === SlotSymbols.NONE) {
                                while (!slotState.compareAndSet(current, SlotSymbols.PENDING)) {
                                    if (slotState.get() !== current) continue@update
                                }
                                break
                            }
                            // a collector is waiting: clear the slot and resume it
                            do {
                                if (slotState.compareAndSet(current, SlotSymbols.NONE)) {
                                    (current as WaiterContinuation).resumeWith(Result.success(Unit))
                                    break@update
                                }
                            } while (slotState.get() === current)
                        }
                    }
                }
            }
            // check if more updates happened
            synchronized(this) {
                if (sequence == currentSequence) { // nothing changed, we are done
                    sequence = currentSequence + 1 // make sequence even again
                    return true // done, updated
                }
                // reread everything for the next loop under the lock
                currentSequence = sequence
                currentSlots = slots as Array<StateFlowSlot?>?
            }
        }
    }

    override fun fuse(capacity: Int, onBufferOverflow: BufferOverflow): Flow =
        // a state flow is already conflated: capacity 0, 1 or -2 with DROP_OLDEST changes nothing
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this
        else FlowFusion.fuseShared(this, capacity, onBufferOverflow)

    override suspend fun emit(value: Any?) {
        this.value = value
    }

    override fun tryEmit(value: Any?): Boolean {
        this.value = value
        return true
    }

    override suspend fun collect(collector: Collector): Nothing {
        val slot = allocateSlot() as StateFlowSlot
        try {
            val collectorJob = coroutineContext.get(JobKey.KEY) as Job?
            var oldState: Any? = null // previously emitted state (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                val newState = UnsafeAccess.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
                // always check for cancellation
                if (collectorJob != null && !collectorJob.isActive) {
                    throw collectorJob.getCancellationException()
                }
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === FlowSymbols.NULL) null else newState)
                    oldState = newState
                }
                // take a pending update without suspending, otherwise wait for the next one
                val previous = slot.state.getAndSet(SlotSymbols.NONE)!!
                if (previous !== SlotSymbols.PENDING) {
                    suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                        val cont = WaiterContinuation(1, uCont.intercepted())
                        cont.initCancellability()
                        val slotState = slot.state
                        while (!slotState.compareAndSet(SlotSymbols.NONE, cont)) {
                            if (slotState.get() !== SlotSymbols.NONE) {
                                // an update arrived meanwhile, do not wait
                                cont.resumeWith(Result.success(Unit))
                                break
                            }
                        }
                        val result = cont.getResult()
                        if (result === COROUTINE_SUSPENDED) result else Unit
                    }
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override fun createSlot() = StateFlowSlot()
    override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)

    companion object {
        @JvmField
        val STATE_OFFSET: Long = UnsafeAccess.UNSAFE.objectFieldOffset(
            StateFlowImpl::class.java.getDeclaredField("_state\$volatile")
        )
    }
}
