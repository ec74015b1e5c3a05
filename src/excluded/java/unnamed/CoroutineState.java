/*
 * Frame object holding emitAll's working fields across suspensions; resuming stores the result and
 * re-enters emitAll with this same frame.
 */
package unnamed;

public final class CoroutineState extends ContinuationImpl {
    public ValueCollector collector;
    public Emitter owner;
    public ChannelLock lock;
    public boolean started;
    public Object result;
    public int labelState;

    public CoroutineState(Continuation continuation) {
        super(continuation);
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit and keeps the lower state bits.
        this.labelState |= Integer.MIN_VALUE;
        return FlowEmitSupport.emitAll(null, null, false, this);
    }
}
