/*
 * Three-argument callback that passes its stored context and state, plus the third argument cast
 * to ExecutionContext, to AnimatorListener.deliver; the second argument is ignored and
 * UnitValue.INSTANCE is returned.
 */
package unnamed;

public final class CoroutineErrorHandler implements TriFunction {
    public final PackageInfoFunction context;
    public final Object state;

    public CoroutineErrorHandler(PackageInfoFunction packageInfoFunction, Object obj) {
        this.context = packageInfoFunction;
        this.state = obj;
    }

    @Override // unnamed.TriFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj;
        ExecutionContext executionContext = (ExecutionContext) obj3;
        AnimatorListener.deliver(this.context, this.state, executionContext);
        return UnitValue.INSTANCE;
    }
}
