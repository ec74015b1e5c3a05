/*
 * Continuation-based lambda base that keeps its arity as a byte and reports it. toString renders
 * the lambda through LambdaRenderer when there is no completion, and otherwise uses the superclass
 * text.
 */
package unnamed;

public abstract class SuspendLambda extends ContinuationImpl implements ArityProvider {
    private final byte arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = (byte) arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (this.getCompletion() == null) {
            ReflectionHolder.factory.getClass();
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }
}
