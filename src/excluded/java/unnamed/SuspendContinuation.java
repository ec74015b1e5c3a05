package unnamed;

/**
 * Holds the state of a suspended performSuspend call and re-enters it when resumed.
 */
public final class SuspendContinuation extends ContinuationBase {
    public RecorderHolder recorder;
    public Object result;
    public int label;

    public SuspendContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering performSuspend with this object.
        this.label |= Integer.MIN_VALUE;
        return CloseableUtils.performSuspend(null, null, this);
    }
}
