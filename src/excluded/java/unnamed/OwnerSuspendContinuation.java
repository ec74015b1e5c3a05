/*
 * Continuation for a suspend method of SuspendOwner. Its fields hold saved values and labelBits
 * across suspensions, and invokeSuspend stores the result, sets the sign bit of labelBits and
 * calls owner.resume with itself.
 */
package unnamed;

public final class OwnerSuspendContinuation extends ContinuationImpl {
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public Object suspendResult;
    public int labelBits;
    public final SuspendOwner owner;
    public OwnerSuspendContinuation(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.resume(this, null);
    }
}
