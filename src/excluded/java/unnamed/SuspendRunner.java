/*
 * Continuation frame whose resumption saves the input in result, sets the sign bit of resumeFlags
 * and calls SuspendUtils.resume with null and this frame.
 */
package unnamed;

public final class SuspendRunner extends ContinuationImpl {
    public RecorderHolder recorder;
    public Object result;
    public int resumeFlags;
    public CoroutineState coroutineState;

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        this.resumeFlags |= Integer.MIN_VALUE;
        return SuspendUtils.resume(null, this);
    }

    public SuspendRunner(Continuation completion) {
        super(completion);
    }
}
