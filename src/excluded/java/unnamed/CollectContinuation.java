/*
 * Resumes a suspended flow collect call, holding its result and saved values between suspensions.
 */
package unnamed;

public final class CollectContinuation extends j20 {
    public final dq0 flow;
    public wp0 savedCollector;
    public u62 savedSlot;
    public Object result;
    public int labelState;

    public CollectContinuation(dq0 flow, h20 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call to collect as a resumption.
        this.labelState |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
