/*
 * Continuation frame for DashboardFragment.loadTestCounts: on resumption it stores the incoming
 * result, sets the top bit of label and re-enters loadTestCounts with itself as the continuation.
 */
package unnamed;

public final class HandlerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DashboardFragment owner;
    public DashboardFragment fragment;

    public HandlerContinuation(DashboardFragment fragment, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadTestCounts(this);
    }
}
