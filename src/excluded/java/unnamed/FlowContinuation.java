/*
 * Continuation frame for a WorkerHandler suspend call. Resuming stores the result in input, sets
 * the sign bit of state and re-enters the handler with this same frame.
 */
package unnamed;

public final class FlowContinuation extends ContinuationImpl {
    public Object input;
    public int state;
    public ProcessLock lock;

    public final WorkerHandler handler;

    public FlowContinuation(WorkerHandler handler, ContinuationImpl completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.state |= Integer.MIN_VALUE;
        return this.handler.invokeSuspend(this);
    }
}
